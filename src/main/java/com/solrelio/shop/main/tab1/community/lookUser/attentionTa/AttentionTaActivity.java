/*
 * Shows one user's following list with pull-to-refresh, paging and a follow button on each row.
 * initData reads user_id and type from the intent and asks the presenter for page 1. Refresh
 * resets pageNo to 1, and load-more advances it until it reaches pageTotal. Each reply comes back
 * through community_get_his_follow or getError, which read pageNo, pageTotal and selectPosition as
 * they stand when the reply arrives.
 */
package com.solrelio.shop.main.tab1.community.lookUser.attentionTa;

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
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.AttentionAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AttentionTaActivity extends BaseActivity<AttentionTaContract.View, AttentionTaContract.Presenter> implements AttentionTaContract.View{

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AttentionAdapter mAdapter;

    /**
     * pageNo is the page last requested, starting at 1, and pageTotal is the page count from the
     * last non-empty reply; with both at 1, a load-more before any reply ends with no more data.
     */
    private int pageNo=1;
    private int pageTotal=1;
    /**
     * Row index of the most recently tapped follow button; the follow reply updates whichever row
     * this holds when it arrives.
     */
    private int selectPosition=0;

    private String user_id="";
    private String type="";

    @Override
    public AttentionTaContract.Presenter createPresenter() {
        return new AttentionTaPresenter(mContext);
    }

    @Override
    public AttentionTaContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        // The adapter starts with no data; rows arrive only through community_get_his_follow.
        mAdapter = new AttentionAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 2, the page becomes 3 and is requested; at
                // pageNo 3 the footer shows no more data and no request is made.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttentionEntity> datas = adapter.getData();
                selectPosition=position;
                // The follow button's container and its text both send the same follow request for
                // that row's user_id; other child views do nothing.
                switch (view.getId()) {
                    case R.id.mLayAttention:
                    case R.id.mTvAttention:
                        mPresenter.community_community_follow(datas.get(position).getUser_id());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        user_id=getIntent().getStringExtra("user_id");
        type=getIntent().getStringExtra("type");
        // The intent must carry type, since equals is called on it; "2" selects the 我的关注 title and
        // any other value the TA的关注 title.
        mTvTitle.setText(type.equals("2")?"我的关注":"TA的关注");

        initList();
    }

    private void initList() {
        mPresenter.community_get_his_follow(type,user_id,pageNo+"");
    }

    //获取TA/我的的关注列表
    @Override
    public void community_get_his_follow(BaseListEntity entity) {
        List<AttentionEntity> follows = entity.getData().getDatalist();

        if (follows != null && follows.size() > 0) {
            // pageTotal is taken only from a non-empty reply, so an empty page keeps the previous
            // total.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // Page 1 replaces the whole list for both the first load and a pull-to-refresh;
                // later pages are appended.
                mAdapter.setList(follows);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(follows);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page ends the load-more and keeps the rows already shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    //关注接口
    @Override
    public void community_community_follow(NumEntity entity) {
        if (entity!=null){
            // The reply's is_collect value becomes the row's is_follow flag, and
            // notifyDataSetChanged redraws the list so the button shows the new state.
            mAdapter.getItem(selectPosition).setIs_follow(entity.getIs_collect());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this transformer into the model's subscribe, which ties the request
        // to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more keeps the list and steps pageNo back to the last loaded page.
        // Otherwise the list is cleared; errorType 1 shows the error view and any other value
        // shows the no-data view.
        if (refreshLayout.isLoading() && pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_appbg;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        // The back arrow closes the activity.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
