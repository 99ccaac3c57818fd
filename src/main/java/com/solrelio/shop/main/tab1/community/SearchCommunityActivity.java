/*
 * Searches community posts by keyword and sort order and shows them in a two-column staggered grid
 * with pull-to-refresh and paged load-more. Typing a search, pressing the search button or picking
 * a sort tab updates keywords or sort_id and calls refreshLayout.autoRefresh. Its refresh listener
 * resets pageNo to 1 and calls initList, which asks the presenter for one page. The presenter
 * answers through community_get_community_list or getError, which replace or append adapter data
 * and end the refresh or load-more animation. Like taps go to the presenter and come back to
 * community_community_like, which updates the item at selectPosition.
 */
package com.solrelio.shop.main.tab1.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.CommunityAdapter;
import com.solrelio.shop.main.tab1.community.details.CommunityDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchCommunityActivity extends BaseActivity<CommunityContract.View, CommunityContract.Presenter> implements CommunityContract.View, View.OnClickListener {
    private static final int FAST_CLICK_DELAY_TIME = 1000;//快速点击间隔

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mTvSynthesize)
    TextView mTvSynthesize;
    @BindView(R.id.mTvHot)
    TextView mTvHot;
    @BindView(R.id.mTvNew)
    TextView mTvNew;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with no data in initViews; the click listener and the response callbacks all read or
     * change its list.
     */
    private CommunityAdapter mAdapter;

    private String keywords = "";//搜索关键词
    /**
     * One-based page sent to the presenter: load-more raises it, a refresh resets it to 1, and
     * getError steps it back after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty response; it starts at 1, so a load-more before any
     * response ends with no more data.
     */
    private int pageTotal = 1;
    /**
     * Index of the last tapped item, read by community_community_like when the like response
     * arrives.
     */
    private int selectPosition = 0;

    private String sort_id = "1";//1综合2热度最高3最新上架

    /**
     * Time of the last accepted item open, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;

    @Override
    public CommunityContract.Presenter createPresenter() {
        return new CommunityPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_search_community;
    }

    @Override
    public void initData() {
    }

    @Override
    public CommunityContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommunityAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Starts in edit mode with empty keywords, the edit box focused and the soft keyboard
        // requested.
        closeKeyboard();

    }

    @Override
    public void initListeners() {

        //监听编辑输入框返回按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearch();

                }
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the response replaces the list instead
                // of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // With pageTotal 3, pageNo 3 ends with no more data and sends no request, while
                // pageNo 2 becomes 3 and loads that page.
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
                // The data is read from the adapter at click time, so position indexes the list
                // currently shown.
                List<CommunityEntity> list = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:

                        //如果快速点击
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        // The time is stored only when a tap is accepted: taps at 0 and 600 ms
                        // open once, and a third at 1100 ms opens again.
                        lastClickTime = System.currentTimeMillis();
                        // The details screen gets the post id; onActivityResult reloads when the
                        // result code is 1026.
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class)
                                .putExtra("id", list.get(position).getId()), 1026);
                        break;
                    case R.id.mLayZan:
                        // The like goes out with the post id, and the response is applied to the
                        // item at selectPosition set above.
                        mPresenter.community_community_like(list.get(position).getId());

                        break;
                }


            }
        });

        // First load on entry, with empty keywords, sort "1" and page 1.
        initList();
    }

    /**
     * 键盘搜索后
     */
    private void setSearch() {


        // Trimmed, so input of only spaces counts as empty.
        keywords = mEtSearch.getText().toString().trim();

        // A non-empty keyword replaces the edit box with a text label showing it; an empty one
        // keeps the edit box visible.
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setVisibility(View.GONE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
        } else {
            mEtSearch.setVisibility(View.VISIBLE);
            mTvSearchText.setVisibility(View.GONE);
            mTvSearchText.setText(keywords);
        }

        // The refresh listener reloads from page 1 with the new keywords and the current sort.
        refreshLayout.autoRefresh();

        //关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mLaySearch:
                closeKeyboard();
                break;
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            // Tapping the keyword label clears the edit box and returns to edit mode;
            // closeKeyboard also clears keywords, but no reload happens until the next search or
            // refresh.
            case R.id.mTvSearchText:
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mTvSynthesize:
                // Tapping the sort that is already active returns at once without a reload.
                if (sort_id.equals("1")) {
                    return;
                }
                sort_id = "1";
                // The chosen sort tab gets the c39c0e0 color and the other two get c_74.
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c39c0e0));
                mTvHot.setTextColor(getResources().getColor(R.color.c_74));
                mTvNew.setTextColor(getResources().getColor(R.color.c_74));


                refreshLayout.autoRefresh();
                break;
            case R.id.mTvHot:
                if (sort_id.equals("2")) {
                    return;
                }
                sort_id = "2";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_74));
                mTvHot.setTextColor(getResources().getColor(R.color.c39c0e0));
                mTvNew.setTextColor(getResources().getColor(R.color.c_74));

                refreshLayout.autoRefresh();
                break;
            case R.id.mTvNew:
                if (sort_id.equals("3")) {
                    return;
                }
                sort_id = "3";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_74));
                mTvHot.setTextColor(getResources().getColor(R.color.c_74));
                mTvNew.setTextColor(getResources().getColor(R.color.c39c0e0));

                refreshLayout.autoRefresh();
                break;

        }
    }

    /**
     * 清空搜索并弹出软键盘
     */
    private void closeKeyboard() {

        // Clearing keywords here means the next refresh queries without a keyword, even though the
        // list is not reloaded now.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        //设置可获得焦点
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        //请求获得焦点
        mEtSearch.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    /**
     * 获取动态列表
     */
    private void initList() {
        // Sends the current keywords, sort_id and pageNo (as a string) to the presenter; the
        // result arrives in community_get_community_list or getError.
        mPresenter.community_get_community_list("", keywords, sort_id, pageNo + "");
    }

    @Override
    public void community_get_community_category_list(BaseListEntity baseListEntity) {

    }

    @Override
    public void community_get_community_list(BaseListEntity baseListEntity) {
        List<CommunityEntity> list = baseListEntity.getData().getDatalist();

        // An empty or null later page ends the footer load; an empty first page clears the list and
        // shows the no-data view. pageTotal keeps its previous value.
        if (list == null || list.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }

            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            return;
        }

        // pageTotal is updated only from non-empty pages.
        pageTotal = baseListEntity.getData().getPage().getTp();
        // Page 1 replaces the list and ends the refresh; a later page is appended and ends the
        // load-more, so page 2 of 10 items gives 20 rows.
        if (pageNo == 1) {
            mAdapter.setList(list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void community_community_like(NumEntity entity) {
        // A null response changes nothing.
        if (entity != null) {
            CommunityEntity entity1 = mAdapter.getItem(selectPosition);
            // The like state and count from the response are copied into the item at
            // selectPosition, and then the whole list is redrawn.
            entity1.setIs_count(entity.getIs_collect());
            entity1.setCount(entity.getCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the transformer from bindToLifecycle, so its request streams are
        // bound to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {

        // An error on a later page ends the footer load and steps back the page; otherwise the
        // error ends the refresh and clears the list; type 1 shows the error view, any other
        // type the no-data view.
        if (pageNo > 1) {
            // A failed page 3 steps pageNo back to 2, so the next load-more asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1026 reloads from page 1 and keeps the current keywords and sort.
        if (resultCode == 1026) {
            refreshLayout.autoRefresh();
        }
    }
}
