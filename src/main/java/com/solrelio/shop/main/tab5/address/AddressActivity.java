/*
 * Shows the user's saved addresses in a pull-to-refresh, paged list and lets the user set a
 * default, edit, delete or add one through the presenter and AddressDetailsActivity. Paging state
 * lives in pageNo and pageTotal; the refresh and load-more listeners, the list callback and
 * getError all read or change it. selectPosition records the row of the last child tap, so the
 * delete and set-default callbacks know which row to update. When opened with isSelect, tapping a
 * row returns the chosen address to the caller. If an order_id was passed, the tap instead asks
 * the presenter to attach the address to that order.
 */
package com.solrelio.shop.main.tab5.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.main.tab5.adapter.AddressAdapter;
import com.solrelio.shop.main.tab5.address.details.AddressDetailsActivity;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AddressActivity extends BaseActivity<AddressContract.View, AddressContract.Presenter> implements AddressContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AddressAdapter mAdapter;
    /**
     * pageNo is the page last requested. pageTotal is the page count from the last non-empty
     * response and stays 1 until then, so load-more stops at page 1 before any page arrives.
     */
    private int pageNo=1,pageTotal=1;
    /**
     * Set on every child tap and read later by the delete and set-default success callbacks.
     */
    private int selectPosition=0;
    private String order_id="";
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_address;
    }

    @Override
    public AddressContract.View createView() {
        return this;
    }

    @Override
    public AddressContract.Presenter createPresenter() {
        return new AddressPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("收货地址");
    }

    @Override
    public void initViews() {
        // The footer holds the add button. An empty id opens AddressDetailsActivity for a new
        // address, and request code 1026 makes onActivityResult refresh the list afterwards.
        View view= LayoutInflater.from(mContext).inflate(R.layout.foot_address,null);
        view.findViewById(R.id.mTvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddressDetailsActivity.class)
                .putExtra("id","") ,1026);
            }
        });

        // Created empty; rows arrive through user_address_get_address_list.
        mAdapter = new AddressAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(view);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, which makes the list callback
                // replace rather than append.
                pageNo=1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with pageTotal 3, load-more requests pages 2 and 3, then stops at
                // pageNo 3 without another request.
                if(pageNo>=pageTotal){
                    layout.finishRefreshWithNoMoreData();
                }else{
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressEntity entity= (AddressEntity) adapter.getItem(position);
                selectPosition=position;
                switch (view.getId()){
                    case R.id.mLayDefault:
                        // Tapping the default marker of a row that is already default ("1") sends
                        // no request.
                        if(!entity.getIs_default().equals("1")){
                            mPresenter.user_address_set_address_default(entity.getId());
                        }
                        break;
                    case R.id.mTvEdit:
                        startActivityForResult(new Intent(mContext, AddressDetailsActivity.class)
                        .putExtra("id",entity.getId()) ,1026);
                        break;
                    case R.id.mTvDelete:
                        // Deletion waits for confirmation, and the row is removed only when the
                        // presenter reports success through user_address_delete_address.
                        InfoDialog mInfoDialog=new InfoDialog(mContext,"","确认删除该地址吗？");
                        mInfoDialog.setCancelButtonText("取消");
                        mInfoDialog.setConfirmButtonText("确认");
                        mInfoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mInfoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mPresenter.user_address_delete_address(entity.getId());
                            }
                        });
                        mInfoDialog.show();
                        break;
                    case R.id.mLayout:
                        // Row taps do nothing unless the screen was opened in select mode.
                        if(isSelect){
                            if(TextUtils.isEmpty(order_id)){
                                // The result reuses the launching intent, so the caller gets back
                                // its own extras plus id, name, phone and address.
                                Intent intent=getIntent();
                                intent.putExtra("id",entity.getId());
                                intent.putExtra("name",entity.getName());
                                intent.putExtra("phone",entity.getPhone());
                                intent.putExtra("address",entity.getAddress());
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }else{
                                mPresenter.order_address_action(order_id,entity.getId());
                            }
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        // A missing order_id is stored as empty, which the row tap treats as the mode that returns
        // the address to the caller.
        order_id=getIntent().getStringExtra("order_id");
        if(TextUtils.isEmpty(order_id)){
            order_id="";
        }
        isSelect=getIntent().getBooleanExtra("isSelect",false);
        // Relies on initViews having already created mAdapter.
        mAdapter.setSelect(isSelect);
        initList();
    }

    private void initList(){
        mPresenter.user_address_get_address_list(pageNo+"");
    }

    @Override
    public void user_address_get_address_list(BaseListEntity result) {
        // A page with data replaces the list on page 1 and is appended on later pages. An empty or
        // missing page clears the list on page 1 and keeps it on later pages.
        List list=result.getData().getDatalist();
        if(null!=list&&list.size()>0){
            pageTotal=result.getData().getPage().getTp();
            if(pageNo==1){
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            }else{
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }else if(pageNo==1){
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void user_address_delete_address() {
        // Uses the position saved when the delete button was tapped, so the list is not requested
        // again.
        mAdapter.removeAt(selectPosition);
    }

    @Override
    public void user_address_set_address_default() {
        // Updates rows locally instead of reloading: the saved position becomes "1" and every
        // other row "0", e.g. selectPosition 2 in three rows gives 0, 0, 1.
        List<AddressEntity> list=mAdapter.getData();
        for(int i=0;i<list.size();i++){
            list.get(i).setIs_default(i==selectPosition?"1":"0");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void order_address_action() {
        // The static reference to an open MyWebViewActivity is checked for null before it is asked
        // to reload, and then this screen closes.
        if(null!=MyWebViewActivity.sMyWebViewActivity){
            MyWebViewActivity.sMyWebViewActivity.loadUrl();
        }
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed load-more undoes its page increment, e.g. pageNo 3 returns to 2, and keeps the
        // rows already shown.
        if(refreshLayout.isLoading()){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // The list is cleared unless a load-more failed. Only type 1 shows the error view as the empty view.
        if(type==1){
            mAdapter.setEmptyView(mErrorView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the details screen refreshes, whatever the result code; autoRefresh
        // triggers onRefresh, which resets pageNo to 1.
        if(requestCode==1026){
            refreshLayout.autoRefresh();
        }
    }
}
