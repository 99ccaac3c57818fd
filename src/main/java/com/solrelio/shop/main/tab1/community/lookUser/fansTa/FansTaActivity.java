/*
 * Lists fans through the presenter: initData reads the extras, sets the title and the adapter's
 * mode, then asks for page 1, and the list answer replaces or appends rows by pageNo. A follow tap
 * stores its row and sends the fan's user id, and the answer rewrites that row's follow flag.
 * Errors on a later page step the page back; on page 1 they clear the list and pick the error or
 * no-data view.
 */
package com.solrelio.shop.main.tab1.community.lookUser.fansTa;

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
import com.solrelio.shop.main.tab1.adapter.FansAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Shows one user's fans, or the signed-in user's own fans, with pull-to-refresh and paging; a row's
 * button follows (or follows back) that fan. Expects "user_id" and "type" ("1" TA, "2" mine) intent
 * extras.
 */
public class FansTaActivity extends BaseActivity<FansTaContract.View, FansTaContract.Presenter> implements FansTaContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FansAdapter mAdapter;

    /**
     * Page last requested, raised before each load-more and stepped back on failure.
     */
    private int pageNo = 1;
    /**
     * From the last non-empty answer; load-more stops once pageNo reaches it.
     */
    private int pageTotal = 1;
    /**
     * Row whose follow button was tapped; the follow reply carries no position and is applied to
     * this row.
     */
    private int selectPosition = 0;

    /**
     * Whose fans to list; read from the intent and sent with every page request.
     */
    private String user_id = "";
    private String type = "";

    @Override
    public FansTaContract.Presenter createPresenter() {
        return new FansTaPresenter(mContext);
    }

    @Override
    public FansTaContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        mAdapter = new FansAdapter(null);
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
                // Page 1 again, so the answer replaces the rows.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is made once the last known page is loaded.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are AttentionEntity items, read by the tapped position.
                List<AttentionEntity> datas = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayAttention:
                    case R.id.mTvAttention:
                        // Sends the fan's user id; the row itself is updated only when the answer
                        // arrives.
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
        user_id = getIntent().getStringExtra("user_id");
        type = getIntent().getStringExtra("type");
        // type is dereferenced here, so the extra must be present; any value other than "2" gives
        // the TA title.
        mTvTitle.setText(type.equals("2") ? "我的粉丝" : "TA的粉丝");
        // On one's own fans the unfollowed rows offer 回粉 (follow back), elsewhere 关注.
        mAdapter.setType(type);

        initList();
    }

    private void initList() {
        mPresenter.community_get_his_fans(type, user_id, pageNo + "");
    }

    //获取TA/我的的粉丝列表
    @Override
    public void community_get_his_fans(BaseListEntity entity) {
        // Rows and paging are both read from the wrapper's data block.
        List<AttentionEntity> fans = entity.getData().getDatalist();

        if (fans != null && fans.size() > 0) {
            // pageTotal only changes on a non-empty answer.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // setList replaces on page 1; addData below appends on later pages.
                mAdapter.setList(fans);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(fans);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears old rows and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    //关注接口
    @Override
    public void community_community_follow(NumEntity entity) {
        if (entity != null) {
            // is_collect from the follow reply becomes the row's is_follow flag.
            mAdapter.getItem(selectPosition).setIs_follow(entity.getIs_collect());
            // Redraws all rows so the changed button shows.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed later page steps pageNo back, so the next pull retries it; for example failing
        // on page 2 returns pageNo to 1 with rows kept.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // errorType 1 selects the error view; any other value shows the no-data view.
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
        // keyboardEnable makes the bar library react to the soft keyboard.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes without setting a result.
                finish();
            }
        });
    }
}
