/*
 * One tab of the user-profile screen: a two-column staggered list of a user's community posts,
 * filled page by page through LookUserPresenter. The owning activity calls setState with a status
 * and user id before the fragment loads; initListeners then sets refresh and load-more handlers
 * and requests page 1. List replies come back to community_community_homepage_list, failures to
 * getError, and like replies to community_community_like, which updates the item remembered in
 * selectPosition. Returning from a post's details with result code 1026 triggers a full refresh.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.entity.LookUserEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.LookUserAdapter;
import com.solrelio.shop.main.tab1.community.details.CommunityDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class LookUserFragment extends BaseFragment<LookUserContract.View, LookUserContract.Presenter> implements LookUserContract.View {

    /**
     * Page being requested, starting at 1; pageTotal starts at 1, so load-more stops until a
     * non-empty page has reported a larger value.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Taps on the card area within 1000 ms of the last accepted tap are dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime;
    /**
     * Position of the last tapped item, read when a like reply arrives to know which item to
     * update.
     */
    private int selectPosition = 0;
    private LookUserAdapter mAdapter;
    private String status = "";
    private String user_id = "";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public LookUserContract.Presenter createPresenter() {
        return new LookUserPresenter(mContext);
    }

    @Override
    public LookUserContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_user;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new LookUserAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pageNo 2 asks for page 3, and pageNo 3 ends load-more
                // with no further request.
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List data = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        // lastClickTime moves only when a tap gets through, so rapid taps keep
                        // being dropped until 1000 ms after the accepted one.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class)
                                .putExtra("id", ((CommunityEntity) data.get(position)).getId()), 1026);
                        break;
                    case R.id.mLayZan:
                        mPresenter.community_community_like(((CommunityEntity) data.get(position)).getId());
                        break;
                }
            }
        });
        initList();
    }

    public void setState(String status, String user_id) {
        this.status = status;
        this.user_id = user_id;
    }

    private void initList() {
        // The user id is passed as the presenter's first parameter, which the contract names type;
        // pageNo goes as a string.
        mPresenter.community_community_homepage_list(user_id, status, pageNo + "");
    }


    @Override
    public void community_community_homepage(LookUserEntity entity) {
    }

    @Override
    public void community_community_homepage_list(BaseListEntity entity) {
        List<CommunityEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is updated only when a page has items; tp is used as the last page number.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces the list and ends the refresh; later pages append and end the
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
            // An empty first page clears the whole list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_community_follow(NumEntity entity) {
    }

    @Override
    public void community_community_like(NumEntity entity) {
        //点赞数据更新
        if (entity != null) {
            // The item at selectPosition takes the reply's is_collect as its is_count, along with
            // the new count.
            CommunityEntity item = mAdapter.getItem(selectPosition);
            item.setIs_count(entity.getIs_collect());
            item.setCount(entity.getCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed later page steps pageNo back so the next load-more asks for the same page
        // again; for example a failed page 3 leaves pageNo at 2. The loaded items stay.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list; errorType 1 shows the error view and any other
        // value the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1026) {
            // autoRefresh runs the refresh listener, which reloads from page 1.
            refreshLayout.autoRefresh();
        }
    }
}
