/*
 * Shows community posts in a two-column staggered grid, filtered by a category chosen either from
 * a horizontal tab strip or from a flow-layout panel (mRlyWindow) that is_open and change() show
 * and hide. initData asks the presenter for the categories. Their callback marks the entry at
 * selectPosition, copies its id into select_id and then calls initList, so the first post page is
 * requested only once that callback runs. Pull-to-refresh resets pageNo to 1 and load-more steps
 * it up to pageTotal, and each reply either replaces or appends to the grid. Choosing a category
 * closes the panel and triggers a refresh; tapping the like area sends a like and writes the
 * returned counts back into the row at listPosition.
 */
package com.solrelio.shop.main.tab1.community;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.CommunityAdapter;
import com.solrelio.shop.main.tab1.adapter.GroupBookingTab2Adapter;
import com.solrelio.shop.main.tab1.adapter.GroupBookingTabAdapter;
import com.solrelio.shop.main.tab1.community.addCommunity.AddCommunityActivity;
import com.solrelio.shop.main.tab1.community.details.CommunityDetailsActivity;
import com.solrelio.shop.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 描述：社区
 */
public class CommunityActivity extends BaseActivity<CommunityContract.View, CommunityContract.Presenter> implements CommunityContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.mRlyWindow)
    LinearLayout mRlyWindow;
    @BindView(R.id.mRecyclerViewTab2)
    RecyclerView mRecyclerViewTab2;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True while the category panel should be visible; every path that changes it calls change()
     * to apply it to mRlyWindow.
     */
    private boolean is_open = false;
    private GroupBookingTabAdapter groupBookingTabAdapter;
    private GroupBookingTab2Adapter groupBookingTab2Adapter;
    /**
     * Index of the category last tapped in either adapter. The category reply uses it to choose
     * which entry starts selected; it is 0 on first load.
     */
    private int selectPosition = 0;
    /**
     * Category id that initList sends as category_id. It stays empty until the category reply or a
     * category tap sets it.
     */
    private String select_id = "";
    /**
     * Page that initList requests, starting at 1. pageTotal holds the page count from the last
     * non-empty reply and bounds load-more.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private CommunityAdapter mAdapter;
    /**
     * Row of the post whose child view was tapped last; the like reply updates this row.
     */
    private int listPosition = 0;

    @Override
    public CommunityContract.View createView() {
        return this;
    }

    @Override
    public CommunityContract.Presenter createPresenter() {
        return new CommunityPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_group_booking;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar) //解决状态栏和布局重叠问题
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("社区");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchCommunityActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
        mIvAdd.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(manager);
        // Both category adapters start with null data and receive their items in
        // community_get_community_category_list.
        groupBookingTabAdapter = new GroupBookingTabAdapter(null);
        mRecyclerViewTab.setAdapter(groupBookingTabAdapter);

        // The panel lays category chips out in wrapping rows, and nested scrolling is turned off
        // for it.
        mRecyclerViewTab2.setLayoutManager(new FlowLayoutManager(mContext, true));
        mRecyclerViewTab2.setNestedScrollingEnabled(false);
        groupBookingTab2Adapter = new GroupBookingTab2Adapter(null);
        mRecyclerViewTab2.setAdapter(groupBookingTab2Adapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//解决数据加载完成后，图片闪动
        mAdapter = new CommunityAdapter(null);
        // Two columns, with items stacked vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);//交错网格布局管理器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so its reply replaces the grid
                // instead of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last known page the footer is told there is nothing left. For example,
                // with pageTotal 3, pageNo 3 stops here, while pageNo 2 moves to 3 and loads.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
        groupBookingTabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                selectPosition = position;
                // Only taps on the item's mLayout child change the category.
                if (view.getId() == R.id.mLayout) {
                    // Clears every selection flag and then sets only the tapped entry, so exactly
                    // one entry in this list is marked; both adapters are then redrawn.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);

                    select_id = data.get(position).getId();

                    groupBookingTabAdapter.notifyDataSetChanged();
                    groupBookingTab2Adapter.notifyDataSetChanged();

                    // Hides the panel. autoRefresh then fires the refresh listener after 100 ms,
                    // which resets pageNo and reloads with the new select_id.
                    is_open = false;
                    change();
                    refreshLayout.autoRefresh(100);
                }
            }
        });

        groupBookingTab2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                selectPosition = position;
                if (view.getId() == R.id.mTvText) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);

                    select_id = data.get(position).getId();

                    // Scrolls the tab strip to the same index, so the category picked in the panel
                    // is visible there too.
                    mRecyclerViewTab.smoothScrollToPosition(position);
                    groupBookingTabAdapter.notifyDataSetChanged();
                    groupBookingTab2Adapter.notifyDataSetChanged();

                    is_open = false;
                    change();
                    refreshLayout.autoRefresh(100);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CommunityEntity> data = adapter.getData();
                listPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Ignores repeat taps within FAST_CLICK_DELAY_TIME. For example, a tap at
                        // 5000 ms followed by one at 5600 ms is dropped, because 600 < 1000.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) return;
                        lastClickTime = System.currentTimeMillis();
                        // Opens the post details. onActivityResult checks for result code 1026,
                        // not the request code, when it decides whether to refresh.
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", data.get(position).getId()), 1026);
                        break;
                    case R.id.mLayZan:
                        // Liking needs a logged-in user; otherwise the login screen opens and no
                        // request is sent.
                        if (App.isLoggedOut()) {
                            App.goLogin();
                            return;
                        }
                        mPresenter.community_community_like(data.get(position).getId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the categories with type "0"; the post list load waits for this reply.
        mPresenter.community_get_community_category_list("0");
    }

    /**
     * Time of the last accepted tap on a post, read by the debounce check in the post click
     * handler.
     */
    private long lastClickTime = 0L;
    private static final int FAST_CLICK_DELAY_TIME = 1000;//快速点击间隔

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Either icon toggles the panel, while a tap on mRlyWindow itself only closes it.
            case R.id.mIvUp:
            case R.id.mIvSwitch:
                is_open = !is_open;
                change();
                break;
            case R.id.mRlyWindow:
                is_open = false;
                change();
                break;
            case R.id.mIvAdd:
                // Posting requires login. The add screen opens with request code 1026, and a 1026
                // result refreshes the grid.
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                startActivityForResult(new Intent(mContext, AddCommunityActivity.class), 1026);
                break;
        }
    }

    private void change() {
        mRlyWindow.setVisibility(is_open ? View.VISIBLE : View.GONE);
    }

    private void initList() {
        // Title and sort id are sent empty, and pageNo is sent as a string.
        mPresenter.community_get_community_list(select_id, "", "", pageNo + "");
    }

    @Override
    public void community_get_community_category_list(BaseListEntity list) {
        List<CategoryEntity> datalist = list.getData().getDatalist();
        // With an empty or missing category list, the adapters keep their data and select_id keeps
        // its value, but initList still runs.
        if (datalist != null && datalist.size() > 0) {
            groupBookingTabAdapter.setList(datalist);
            // Marks the entry at selectPosition in each adapter and takes its id as the current
            // filter.
            groupBookingTabAdapter.getData().get(selectPosition).setSelect(true);
            select_id = groupBookingTabAdapter.getData().get(selectPosition).getId();

            groupBookingTab2Adapter.setList(datalist);
            groupBookingTab2Adapter.getData().get(selectPosition).setSelect(true);
        }
        initList();
    }

    @Override
    public void community_get_community_list(BaseListEntity list) {
        List<CommunityEntity> datalist = list.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is updated only from non-empty replies.
            pageTotal = list.getData().getPage().getTp();
            // Page 1 replaces the grid and ends the refresh; later pages append to it and end the
            // load-more.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded list and ends load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page ends the refresh and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_community_like(NumEntity numEntity) {
        if (numEntity != null) {
            // Takes the row at listPosition, which was set when the like area was tapped.
            CommunityEntity item = mAdapter.getItem(listPosition);

            // is_count takes the reply's is_collect value, and the whole grid is redrawn.
            item.setIs_count(numEntity.getIs_collect());
            item.setCount(numEntity.getCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer, which the presenter attaches to every
        // request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed later page undoes the load-more step and keeps the loaded rows, so the next
        // pull asks for the same page again. For example, if going from page 2 to 3 fails, pageNo
        // returns to 2.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A page 1 error ends the refresh and clears the list. errorType 1 shows the network-error
        // view; any other value shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);//网络错误
        } else {
            mAdapter.setEmptyView(mNoDataView);//数据错误
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns result code 1026 triggers a pull-to-refresh, whatever request
        // opened it.
        if (resultCode == 1026) {
            refreshLayout.autoRefresh();
        }
    }
}
