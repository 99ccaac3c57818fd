/*
 * Shows the group-buying screen: a horizontal category strip, a pop-up flow grid of the same
 * categories, and a two-column staggered product list with pull-to-refresh and paging. initData
 * asks the presenter for categories. group_get_group_category marks the entry at selectPosition
 * selected, stores its id in select_id, then calls initList, which requests page pageNo of that
 * category. Results return through group_get_list, which replaces the list on page 1 and appends
 * on later pages, or through getError, which steps back a failed page. Picking a category in
 * either strip updates select_id, hides the pop-up and triggers an automatic refresh from page 1.
 */
package com.solrelio.shop.main.tab1.groupBooking;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.GroupBookingEntity;
import com.solrelio.shop.main.tab1.adapter.GroupBookingAdapter;
import com.solrelio.shop.main.tab1.adapter.GroupBookingTab2Adapter;
import com.solrelio.shop.main.tab1.adapter.GroupBookingTabAdapter;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 拼团
 */
public class GroupBookingActivity extends BaseActivity<GroupBookingContract.View, GroupBookingContract.Presenter> implements GroupBookingContract.View, View.OnClickListener {

    /**
     * These view fields are filled from the layout ids by GroupBookingActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;
    /**
     * Pop-up panel holding the second category grid; its visibility is set only in change(), from
     * is_open.
     */
    @BindView(R.id.mRlyWindow)
    LinearLayout mRlyWindow;
    @BindView(R.id.mRecyclerViewTab2)
    RecyclerView mRecyclerViewTab2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GroupBookingAdapter mAdapter;//拼团列表适配器
    private GroupBookingTabAdapter groupBookingTabAdapter;
    private GroupBookingTab2Adapter groupBookingTab2Adapter;

    /**
     * Whether mRlyWindow is shown; every assignment is followed by change() so the panel matches
     * it.
     */
    private boolean is_open = false;
    /**
     * Index of the last clicked category in either strip, 0 before any click;
     * group_get_group_category uses it as the initial selection, so it must index into the loaded
     * category list.
     */
    private int selectPosition = 0;
    /**
     * Category id sent as category_one_id with every list request; reset to empty when no
     * categories come back.
     */
    private String select_id = "";//选中id

    /**
     * 1-based page of the current or last list request; refresh resets it to 1, load-more raises
     * it before requesting, and getError lowers it again if that later page fails.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty result; for example with tp 3, pages 1 to 3 load and a
     * fourth pull ends with no more data.
     */
    private int pageTotal = 1;

    @Override
    public GroupBookingContract.Presenter createPresenter() {
        return new GroupBookingPresenter(mContext);
    }

    @Override
    public GroupBookingContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("拼团");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_group_booking;
    }

    @Override
    public void initViews() {
        // The top category strip scrolls sideways.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(mLayoutManager);
        // Both category adapters start empty and are filled when group_get_group_category delivers
        // the categories.
        groupBookingTabAdapter = new GroupBookingTabAdapter(null);
        mRecyclerViewTab.setAdapter(groupBookingTabAdapter);

        // The pop-up grid wraps categories into rows; nested scrolling is off so it does not take
        // part in the outer scrolling.
        mRecyclerViewTab2.setLayoutManager(new FlowLayoutManager(mContext, true));
        mRecyclerViewTab2.setNestedScrollingEnabled(false);
        groupBookingTab2Adapter = new GroupBookingTab2Adapter(null);
        mRecyclerViewTab2.setAdapter(groupBookingTab2Adapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new GroupBookingAdapter(null);
        // Products lay out in two vertical staggered columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so group_get_list replaces the list instead
                // of appending.
                pageNo = 1;
                initList();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last reported page is loaded, the footer switches to its no-more-data
                // state without a request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The page is advanced before the request; if it fails, getError steps it back
                    // so the next pull retries the same page.
                    pageNo++;
                    initList();
                }
            }
        });
        groupBookingTabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the selection flag on every item in this strip, marks the tapped one,
                // stores its id, closes the pop-up and reloads the list for that category.
                List<CategoryEntity> mData = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout: {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setSelect(false);
                        }
                        mData.get(position).setSelect(true);
                        select_id = mData.get(position).getCategory_id();
                        groupBookingTabAdapter.notifyDataSetChanged();
                        groupBookingTab2Adapter.notifyDataSetChanged();
                        is_open = false;
                        change();
                        // autoRefresh fires the refresh listener, which resets pageNo to 1 before
                        // loading the new category.
                        setRefresh();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        groupBookingTab2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> mData = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvText: {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setSelect(false);
                        }
                        mData.get(position).setSelect(true);
                        select_id = mData.get(position).getCategory_id();
                        // Scrolls the top strip to the same index, which only matches when both
                        // strips hold the categories in the same order, as
                        // group_get_group_category loads both from one list.
                        mRecyclerViewTab.smoothScrollToPosition(position);
                        groupBookingTabAdapter.notifyDataSetChanged();
                        groupBookingTab2Adapter.notifyDataSetChanged();
                        is_open = false;
                        change();
                        setRefresh();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<GroupBookingEntity> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // A tap within FAST_CLICK_DELAY_TIME of the last accepted tap is ignored;
                        // for example taps at 0 ms and 600 ms open one details screen, and a tap
                        // at 1200 ms opens another.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {//防暴击
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The details screen receives the tapped item's id under the extra "id".
                        startActivity(new Intent(mContext, GroupBookingDetailsActivity.class).putExtra("id", mData.get(position).getId()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loading starts with the categories; the list request is chained from their callback so
        // select_id is set before the first page is fetched.
        mPresenter.group_get_group_category();
    }

    private void setRefresh() {
        // Starts the refresh animation after 100 ms, which also invokes the OnRefreshListener set
        // in initListeners.
        refreshLayout.autoRefresh(100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRlyWindow:
                is_open = false;
                change();
                break;
            case R.id.mIvSwitch:
            case R.id.mIvUp:
                is_open = !is_open;
                change();
                break;
            default:
                break;
        }
    }

    private void change() {
        mRlyWindow.setVisibility(is_open ? View.VISIBLE : View.GONE);
    }

    private void initList() {
        // The page goes out as a decimal string, for example pageNo 2 becomes "2".
        mPresenter.group_get_list(select_id, pageNo + "");
    }

    /**
     * Time of the last accepted product tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;//防暴击间隔(ms)

    @Override
    public void group_get_group_category(BaseListEntity entity) {
        // Non-empty categories fill both strips, mark the entry at selectPosition and take its id;
        // an empty result clears both strips and select_id. The list is requested either way.
        List<CategoryEntity> mData = entity.getData().getDatalist();
        if (mData != null && mData.size() > 0) {
            groupBookingTabAdapter.setList(mData);
            groupBookingTabAdapter.getData().get(selectPosition).setSelect(true);
            select_id = groupBookingTabAdapter.getData().get(selectPosition).getCategory_id();
            groupBookingTab2Adapter.setList(mData);
            groupBookingTab2Adapter.getData().get(selectPosition).setSelect(true);
        } else {
            groupBookingTabAdapter.setList(null);
            groupBookingTab2Adapter.setList(null);
            select_id = "";
        }
        initList();
    }

    @Override
    public void group_get_list(BaseListEntity entity) {
        List<GroupBookingEntity> mData = entity.getData().getDatalist();
        if (mData != null && mData.size() > 0) {
            // pageTotal is only updated from non-empty pages, so an empty page keeps the previous
            // count.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(mData);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mData);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded items and only ends the load-more.
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies BaseActivity's bindToLifecycle transformer, which the presenter passes into
        // every model request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page keeps the loaded items and marks the load-more as failed; for
        // example a failure on page 3 sets pageNo back to 2, so the next pull asks for page 3
        // again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failure on the first page clears the list; type 1 shows the error view and any other
        // type the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
