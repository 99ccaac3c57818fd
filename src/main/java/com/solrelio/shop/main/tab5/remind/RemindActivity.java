/*
 * Shows a pull-to-refresh list, titled 我的提醒, whose rows come from the app-wide list returned by
 * App.getList(). Load-more is switched off, so a refresh is the only way the list is filled.
 * initData starts an automatic refresh. Its listener calls initList, which swaps the whole adapter
 * list and then ends the refresh. No presenter or view is created: both factory methods return
 * null.
 */
package com.solrelio.shop.main.tab5.remind;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.main.tab5.adapter.RemindAdapter;

public class RemindActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RemindAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的提醒");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data. The first refresh supplies the rows.
        mAdapter = new RemindAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        //设置 Header 为经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initList();
            }
        });
    }

    @Override
    public void initData() {
        // Shows the refresh header and fires the OnRefreshListener after a 100 ms delay, which is
        // what first loads the list.
        refreshLayout.autoRefresh(100);
    }

    private void initList() {
        // setList replaces the whole list rather than appending. finishRefresh must follow, or the
        // header keeps spinning.
        mAdapter.setList(App.getList());
        refreshLayout.finishRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
