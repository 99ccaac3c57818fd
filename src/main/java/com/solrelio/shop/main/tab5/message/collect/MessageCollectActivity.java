/*
 * Shows a paged list of received likes and favorites in a pull-to-refresh list. The activity asks
 * its presenter for one page at a time by number. The reply comes back through
 * message_get_comment_like_list or getError, which fill or clear the adapter and end the refresh
 * or load-more indicator. pageNo and pageTotal are the shared paging state: pull-down resets
 * pageNo to 1, pull-up moves it forward, and a failed later page moves it back.
 */
package com.solrelio.shop.main.tab5.message.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.MessageCollectEntity;
import com.solrelio.shop.main.tab5.adapter.MessageCollectAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 收到的赞和收藏
 */
public class MessageCollectActivity extends BaseActivity<MessageCollectContract.View, MessageCollectContract.Presenter> implements MessageCollectContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageCollectAdapter mAdapter;
    /**
     * Page currently requested or last loaded, starting at 1; it is sent to the server as text.
     */
    private int pageNo = 1;
    /**
     * Total page count taken from the last non-empty reply; while it is still 1, load-more sends
     * no request.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;

    @Override
    public MessageCollectContract.Presenter createPresenter() {
        return new MessageCollectPresenter(mContext);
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
        mTvTitle.setText("收到的赞和收藏");
    }

    @Override
    public void initViews() {
        // Starts with no rows; rows arrive through setList or addData in the list callback.
        mAdapter = new MessageCollectAdapter(null);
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
                // Refresh always restarts at page 1, and pageTotal keeps its old value until the
                // reply updates it.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with tp 3, pulls move pageNo 1 to 2 to 3, and the next pull at 3 sends
                // no request.
                if(pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });


    }

    @Override
    public void initData() {
        // The first load uses the initial pageNo of 1.
        initList();
    }

    //获取消息列表
    private void initList() {
        // The reply arrives asynchronously in message_get_comment_like_list or getError.
        mPresenter.message_get_comment_like_list(pageNo+"");
    }

    @Override
    public void message_get_comment_like_list(BaseListEntity entity) {
        List<MessageCollectEntity> datalist = entity.getData().getDatalist();
        // A null or empty page 1 clears the list and shows the no-data view; a later one keeps the
        // list and ends the load-more. pageTotal is left unchanged.
        if(datalist == null || datalist.size() == 0) {
            if(pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }else {
            // Example: a first page with tp 3 sets pageTotal to 3, which allows two more load-more
            // requests.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces the rows and any later page appends to them; each path ends its own
            // indicator.
            if(pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its request to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed load-more keeps the list and steps pageNo back to the last loaded page.
        if(pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1, sent by the presenter for a failed request, shows the error view; type 2, for a
        // non-zero code or a JSON syntax error, shows the no-data view.
        if(type == 1) {
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public MessageCollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the toolbar, title, recycler and refresh views that are bound
        // by id.
        return R.layout.activity_list_appbg;
    }


}
