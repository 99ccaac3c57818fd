/*
 * Shows one tab's paged list of group-buy orders for a single status code set by setStatus.
 * Pull-to-refresh and load-more adjust pageNo and call initList, which asks the presenter for that
 * page. Results come back through group_get_group_list and failures through getError. Row buttons
 * open a detail page, confirm and delete a group, or hand share data to the activity. A successful
 * delete removes the row at selectPosition and asks the activity to refresh every tab.
 */
package com.solrelio.shop.main.tab5.myGroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.MyGroupEntity;
import com.solrelio.shop.main.tab5.adapter.MyGroupAdapter;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyGroupFragment extends BaseFragment<MyGroupContract.View, MyGroupContract.Presenter> implements MyGroupContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyGroupAdapter mAdapter;

    /**
     * pageNo is the page last requested, starting at 1. pageTotal is the server's page count from
     * the last non-empty result.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Stores the tapped row between confirming a delete and the server's reply, because the reply
     * carries no position.
     */
    private int selectPosition = 0;
    /**
     * Empty until the activity calls setStatus. Requests send whatever value is set when they run.
     */
    private String status = "";

    /**
     * Taps on a row's body within 1000 ms of the previous accepted tap are ignored, which stops
     * the detail page from opening twice.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public MyGroupContract.Presenter createPresenter() {
        return new MyGroupPresenter(mContext);
    }

    @Override
    public MyGroupContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_appbg;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts with no data. The first response fills it.
        mAdapter = new MyGroupAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the response replaces the list instead
                // of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last known page is loaded. For example, with pageTotal 3
                // and pageNo 3 the footer shows no more data and no request is sent.
                if(pageNo >= pageTotal){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                final List<MyGroupEntity> mList = (List<MyGroupEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Opens the group's H5 introduction page in the in-app web view.
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", mList.get(position).getH5_introduce()));
                        break;
                    case R.id.mTvDelete:
                        InfoDialog dialog = new InfoDialog(mContext, "", "确认删除该拼团吗？");
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("确认");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The position is stored only on confirm, so cancelling leaves the
                                // last stored value in place.
                                selectPosition = position;
                                mPresenter.group_group_delete(mList.get(position).getId());
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.mTvInvite:
                        // Sharing is skipped if the activity has been destroyed.
                        if(MyGroupActivity.myGroupActivity!=null)
                            MyGroupActivity.myGroupActivity.showShare(mList.get(position).getShare_title(),
                                    mList.get(position).getShare_content(),
                                    mList.get(position).getShare_img(),
                                    mList.get(position).getShare_url());
                        break;
                }
            }
        });

        // The first page loads here, once the listeners are set.
        initList();
    }

    //刷新
    public void setRefresh(){
        // autoRefresh shows the header and fires onRefresh, which resets to page 1 and reloads.
        refreshLayout.autoRefresh();
    }

    private void initList() {
        // The keyword is always empty here. pageNo is sent as text.
        mPresenter.group_get_group_list("", status, pageNo + "");
    }

    public void setStatus(String s) {
        status = s;
    }

    @Override
    public void group_get_group_list(BaseListEntity data) {
        // Casts the response's data list to group entities. The server's total page count is read
        // only when that list is non-empty.
        List<MyGroupEntity> list = (List<MyGroupEntity>) data.getData().getDatalist();
        // A non-empty result replaces the list on page 1 and is appended on later pages. An empty
        // result on page 1 clears the list and shows the no-data view; on later pages it ends load-more.
        if (list != null && list.size() > 0) {
            // Updated on every non-empty page, so load-more stops at the latest count.
            pageTotal = data.getData().getPage().getTp();
            if(pageNo == 1){
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            }else{
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }else if(pageNo > 1){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }

    }

    @Override
    public void group_group_delete() {
        // Removes the confirmed row at once. The activity's refresh then reloads all four tabs, so
        // a group that moves between status tabs shows up correctly.
        mAdapter.removeAt(selectPosition);
        if(MyGroupActivity.myGroupActivity != null)
            MyGroupActivity.myGroupActivity.setRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    //1：接口报错   2：没有数据
    @Override
    public void getError(int type) {
        // A failed later page keeps the loaded rows. On page 1, type 1 shows the error view; any
        // other type shows the no-data view.
        if(pageNo > 1){
            // Steps back to the page that failed, so the next load-more requests it again instead
            // of skipping it.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1, a request error, shows the error view. Type 2, or any other value, shows the
        // no-data view.
        if(type == 1)
            mAdapter.setEmptyView(mErrorView);
        else
            mAdapter.setEmptyView(mNoDataView);
    }
}
