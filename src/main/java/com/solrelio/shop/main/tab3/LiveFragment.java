/*
 * Live tab that lists rooms in a two-column staggered grid with pull-to-refresh and paged
 * load-more. Logged-in users can open a room, and only anchors see the start-broadcast button.
 * Refresh resets pageNo to 1 and load-more increments it, and then initList asks the presenter for
 * that page. room_get_list replaces or appends rows depending on pageNo, and getError rolls pageNo
 * back when a load-more fails. A tapped room is kept in item so that room_join_room can build the
 * audience intent once the server accepts the join.
 */
package com.solrelio.shop.main.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.LiveEntity;
import com.solrelio.shop.main.tab3.adapter.LiveAdapter;
import com.solrelio.shop.main.tab3.openLive.OpenLiveActivity;
import com.solrelio.shop.tcglobal.TCAudienceActivity;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class LiveFragment extends BaseFragment<LiveContract.View, LiveContract.Presenter> implements LiveContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LiveAdapter mAdapter;
    /**
     * pageNo is the page last requested and pageTotal is the page count from the server. Both
     * start at 1, so load-more reports no more data until a non-empty page has set pageTotal.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;//点击位置
    /**
     * Together with lastClickTime this drops room taps that come within 1000 ms of the last
     * accepted one. For example, after a tap accepted at t=5000, a tap at 5800 is ignored and a
     * tap at 6000 goes through.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;
    /**
     * Holds the room last tapped. room_join_room reads it after the server replies, so it must be
     * set before a join succeeds.
     */
    private LiveEntity item;
    private static String TAG = LiveFragment.class.getSimpleName();
    /**
     * Guards loadData so the first page is requested only once per fragment instance.
     */
    private boolean isLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_live;
    }

    @Override
    public LiveContract.Presenter createPresenter() {
        return new LivePresenter(mContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        mTvTitle.setText("直播");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no rows, and data arrives only through room_get_list.
        mAdapter = new LiveAdapter(null);
        //进行两列
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新列表数据
                Log.e(TAG, "onRefresh");
                // Refresh always restarts at page 1 so that room_get_list replaces the rows
                // instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多列表数据
                Log.e(TAG, "onLoadMore");
                // For example, with pageTotal 3, load-more on page 3 ends with no more data, while
                // on page 2 it requests page 3.
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mLayout) {
                    if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The tapped room is recorded even when the user is then sent to login.
                    item = (LiveEntity) adapter.getItem(position);
                    //判断是否登录
                    boolean loggedOut = App.isLoggedOut();
                    if (loggedOut) {
                        App.goLogin();
                    } else {
                        mPresenter.room_join_room(item.getRoomID());
                    }
                }
            }
        });
    }

    public void loadData() {
        // isLoad is never reset in this class, so later calls return at once. Refresh and
        // load-more reach initList directly instead.
        if (isLoad) {
            return;
        } else {
            isLoad = true;
        }
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedOut = App.isLoggedOut();
        // When logged out, the button keeps whatever visibility it last had.
        if (loggedOut) {
            return;
        }
        //判断当前用户是否能开播
        String is_anchor = PreferencesManager.getInstance().getIs_anchor();
        // Only the value "1" shows the button. TextUtils.equals also accepts null, which hides it.
        if (TextUtils.equals(is_anchor, "1")) {
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mTvConfirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.mTvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm://开播
                startActivity(OpenLiveActivity.class);
                break;
        }
    }

    //列表数据
    private void initList() {
        mPresenter.room_get_list(pageNo + "");
    }

    @Override
    public void room_get_list(BaseListEntity entity) {
        List<LiveEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal changes only on a non-empty page, so an empty reply keeps the previous
            // total.
            pageTotal = entity.getData().getPage().getTp();
            // pageNo 1 means this answers a refresh or the first load, so the rows are replaced
            // and the refresh indicator is ended. Any later page is appended and ends load-more.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded rows and ends load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows mLiveView.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mLiveView);
        }
    }


    @Override
    public void room_join_room() {
        Intent intent = new Intent(getActivity(), TCAudienceActivity.class);
        intent.putExtra("play_url", item.getPlayUrl());//拉流地址
        // A missing user id is sent as "", and the anchor name falls back to the user id when the
        // nickname is empty.
        intent.putExtra("pusher_id", item.getUserId() != null ? item.getUserId() : "");//主播id
        intent.putExtra("pusher_name", TextUtils.isEmpty(item.getNickname()) ? item.getUserId() : item.getNickname());//主播昵称
        intent.putExtra("pusher_avatar", item.getPortrait()); //主播头像
        // Concatenating with "" turns the counts into strings before they are put in the intent.
        intent.putExtra("heart_count", "" + item.getLikeCount());//点赞数量
        intent.putExtra("member_count", "" + item.getAudienceCount()); //观众数量
        intent.putExtra("group_id", item.getRoomID());//房间id号
        intent.putExtra("cover_pic", item.getFrontcover());//封面图
        // The audience screen is started with request code 1026.
        startActivityForResult(intent, 1026);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // An error during load-more keeps the list and steps back to the last loaded page. Any
        // other error clears the list. errorType 1 shows mErrorView, and any other value shows
        // mLiveView.
        if (refreshLayout.isLoading()) {
            // This undoes the pageNo++ from onLoadMore, so the next load-more asks for the same
            // page again. For example, if page 3 fails, pageNo goes back to 2 and the next
            // load-more requests 3.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Reaching here means the failure came from a refresh or the first load, not from
        // load-more.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mLiveView);
        }
    }

    @Override
    public LiveContract.View createView() {
        return this;
    }
}
