/*
 * Shows the current user's new followers as a paged list with pull-to-refresh and load-more, and
 * lets the user follow or unfollow a row. Refresh and load-more change pageNo and call initList,
 * which asks the presenter for that page. The presenter answers through message_get_new_fans_list
 * or getError, which either replace or extend the adapter's rows and close the refresh or
 * load-more state. pageNo, pageTotal and selectPosition are shared between these listeners and
 * callbacks.
 */
package com.solrelio.shop.main.tab5.message.newFans;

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
import com.solrelio.shop.main.tab5.adapter.NewFansAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class NewFansActivity extends BaseActivity<NewFansContract.View, NewFansContract.Presenter> implements NewFansContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewFansAdapter mAdapter;
    /**
     * One-based page last requested; 1 means the next result replaces the list instead of
     * appending to it.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty response; it starts at 1, so load-more reports no
     * more data until a first page has arrived.
     */
    private int pageTotal = 1;
    /**
     * Row whose follow button was tapped, read back when the follow result arrives.
     */
    private int selectPosition = 0;

    @Override
    public NewFansContract.View createView() {
        return this;
    }

    @Override
    public NewFansContract.Presenter createPresenter() {
        // The presenter gets mContext, which it passes to every model request.
        return new NewFansPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_appbg;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("新的粉丝");
    }

    @Override
    public void initViews() {
        // Starts with no data; rows arrive only through message_get_new_fans_list.
        mAdapter = new NewFansAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the current rows.
                pageNo = 1;
                initList();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageTotal 3, pageNo 3 stops here, while pageNo 2 advances to 3
                // and requests that page.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttentionEntity> list = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayAttention: //关注
                    case R.id.mTvAttention:
                        // Both the layout and the text toggle the follow state of the row's user
                        // through the presenter.
                        mPresenter.community_community_follow(list.get(position).getUser_id());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        mPresenter.message_get_new_fans_list(pageNo + "");
    }

    @Override
    public void message_get_new_fans_list(BaseListEntity mEntity) {
        List<AttentionEntity> list = mEntity.getData().getDatalist();
        if (null != list && list.size() > 0) {
            // pageTotal only updates on a non-empty page, so an empty reply keeps the previous
            // total.
            pageTotal = mEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // A null or empty later page keeps the loaded rows and ends load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A null or empty first page clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets requests be tied to this activity's lifecycle through the base class's
        // bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        if (pageNo > 1) {
            // A failed load-more keeps the loaded rows and steps back to the last loaded page.
            pageNo -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On the first page any failure clears the list; code 1 shows the error view and any other
        // code the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_community_follow(NumEntity mEntity) {
        if (null != mEntity) {
            // The returned is_collect value becomes the row's follow flag, and the whole list is
            // redrawn.
            mAdapter.getItem(selectPosition).setIs_follow(mEntity.getIs_collect());
            mAdapter.notifyDataSetChanged();
        }
    }
}
