/*
 * Shows a paged list of group entries for the id passed in the starting intent, and returns the
 * chosen entry's id to the caller. initData reads the id and title and asks the presenter for page
 * 1; the presenter answers through group_user_group_goods_list on success or getError on failure.
 * Pull-to-refresh resets pageNo to 1, and load-more advances it while pageNo is below pageTotal.
 * The result callbacks check pageNo to decide whether to replace or append the adapter data.
 * Tapping an entry's group view sets result 1026 and finishes.
 */
package com.solrelio.shop.main.tab2.shop.group;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.GroupEntity;
import com.solrelio.shop.main.tab2.adapter.GroupAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class GroupActivity extends BaseActivity<GroupContract.View, GroupContract.Presenter> implements GroupContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GroupAdapter mAdapter;
    private int pageNo = 1;//当前的页数
    /**
     * Starting at 1 means load-more sends nothing until a non-empty page has stored the server's
     * total.
     */
    private int pageTotal = 1;//总页数
    private int selectPosition = 0;
    /**
     * Store id sent to the server; initData replaces it with the intent extra, and each page
     * request reuses it.
     */
    private String id = "";

    @Override
    public GroupContract.Presenter createPresenter() {
        return new GroupPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)//解决软键盘挡住输入框的问题
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow only finishes the activity and sets no result.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupActivity.this.finish();
            }
        });
    }


    /**
     * 获取布局Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //关闭item动画防止闪烁问题
        // Starts with no data; rows arrive from group_user_group_goods_list.
        mAdapter = new GroupAdapter(null, this);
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
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, load-more requests pages 2 and 3; on the next pull
                // pageNo equals 3, so no request is sent.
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
                List<GroupEntity> mList = adapter.getData();
                if(view.getId()==R.id.mTvGroup){
                    // This is the starting intent, so the result also carries its id and title
                    // extras along with group_id.
                    Intent intent=getIntent();
                    intent.putExtra("group_id",mList.get(position).getId());
                    // 1026 is the result code the caller receives for a chosen group.
                    setResult(1026,intent);
                    GroupActivity.this.finish();
                }
            }
        });

    }


    @Override
    public void initData() {
        // Must be set before initList, whose request reads this field.
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        initList();
    }


    private void initList() {
        // The page number is sent as a string, and the answer comes back asynchronously through
        // group_user_group_goods_list or getError.
        mPresenter.group_user_group_goods_list(id, pageNo + "");
    }


    @Override
    public void group_user_group_goods_list(BaseListEntity res) {
        List<GroupEntity> mList = res.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // Only a non-empty page updates the total; an empty response keeps the previous value.
            pageTotal = res.getData().getPage().getTp();
            // Page 1 comes from the first load or a refresh, so it replaces the list; later pages
            // are appended.
            if (pageNo == 1) {
                mAdapter.setList(mList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the list and ends the load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter a transformer bound to this activity's lifecycle, which is passed on
        // with the request.
        return this.bindToLifecycle();
    }


    @Override
    public void getError(int type) {
        // A failed load-more keeps the list and steps pageNo back to the last loaded page.
        // Otherwise type 1 shows the error view. Any other type shows the no-data view, and the
        // list is cleared in both cases.
        if (pageNo > 1) {
            // Example: a failed request for page 3 sets pageNo back to 2, so the next load-more
            // asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (1 == type) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public GroupContract.View createView() {
        return this;
    }
}
