/*
 * The user types a keyword, and setSearch stores it, swaps the edit box for a label and starts an
 * auto-refresh. The refresh listener resets to page 1 and requests goods list type "4" for that
 * keyword. Load-more appends pages until pageNo reaches the total from the last reply. Tapping a
 * row sends a select request, and its reply flips that row's flag and updates the selected count,
 * both here and on RelevanceShopActivity. On start only the count is fetched.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.community.relevanceShop.RelevanceShopActivity;
import com.solrelio.shop.main.tab1.community.relevanceShop.RelevanceShopContract;
import com.solrelio.shop.main.tab1.community.relevanceShop.RelevanceShopPresenter;
import com.solrelio.shop.main.tab3.adapter.AddShopAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Searches goods by keyword to link to a community post (extra "community_id") and toggles each
 * tapped row's selection, as RelevanceShopFragment does for its tabs.
 */
public class SearchRelevanceActivity extends BaseActivity<RelevanceShopContract.View, RelevanceShopContract.Presenter> implements RelevanceShopContract.View, View.OnClickListener {
    private AddShopAdapter mAdapter;

    private String keywords = "", community_id = "";
    /**
     * pageTotal starts at 1 and is replaced by each non-empty reply. selectPosition holds the
     * tapped row until its select reply arrives and indexes the adapter at that time.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    /**
     * The tapped row's selection flag from before the request, so the reply can set the opposite.
     */
    private String is_select = "";
    /**
     * Time of the last accepted row tap, in milliseconds, checked against the 500 ms guard below.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 500;

    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.rvShop)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvSelectCount)
    TextView mTvSelectCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_live_add_search;
    }

    @Override
    public RelevanceShopContract.Presenter createPresenter() {
        return new RelevanceShopPresenter(mContext);
    }

    @Override
    public RelevanceShopContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data, and rows arrive only from search replies.
        mAdapter = new AddShopAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning false leaves the
                // event unconsumed.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh, including the one setSearch starts, restarts at page 1, so the
                // reply replaces the list.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, load-more asks for pages 2 and 3, and the third
                // attempt sends no request.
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
                List<AddShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout://选择、取消商品
                        // A tap less than 500 ms after the last accepted one is dropped. For
                        // example, taps at 1000 and 1300 ms send only one request.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        selectPosition = position;
                        // The row's current flag is saved before the request, and
                        // community_select_goods sets its opposite on the row at selectPosition.
                        is_select = data.get(position).getIs_select();
                        mPresenter.community_select_goods(community_id, data.get(position).getId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the selected count is fetched here. The list loads on the first search.
        community_id = getIntent().getStringExtra("community_id");
        mPresenter.community_get_select_goods(community_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mLaySearch:
                // Clears the stored keyword and reopens the edit box with the keyboard shown. The
                // list is not reloaded until the next search.
                closeKeyboard();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            case R.id.mTvSearchText:
                mEtSearch.setText("");
                closeKeyboard();
                break;
        }
    }

    private void setSearch() {
        keywords = mEtSearch.getText().toString().trim();
        // An empty keyword keeps the edit box visible, yet the refresh below still runs and
        // searches with an empty string.
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setVisibility(View.GONE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
        } else {
            mEtSearch.setVisibility(View.VISIBLE);
            mTvSearchText.setVisibility(View.GONE);
            mTvSearchText.setText(keywords);
        }

        refreshLayout.autoRefresh();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void closeKeyboard() {
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    //关键词搜索商品（type 4）
    private void initList() {
        // Uses the stored keyword, not the edit box's current text, and sends pageNo as a decimal
        // string.
        mPresenter.community_get_goods_list(community_id, "4", keywords, pageNo + "");
    }

    @Override
    public void community_get_goods_list(BaseListEntity entity) {
        List<AddShopEntity> datalist = entity.getData().getDatalist();
        // A page with rows sets the total and then either replaces the list (page 1) or appends to
        // it. An empty first page clears the list and shows the no-data view, while an empty later
        // page only ends the load-more.
        if (datalist != null && datalist.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_select_goods(NumEntity entity) {
        if (entity != null) {
            // The new flag is the opposite of the one saved at tap time: "1" becomes "0", and
            // anything else, including an empty string, becomes "1". The whole list is then
            // redrawn.
            mAdapter.getItem(selectPosition).setIs_select(is_select.equals("1") ? "0" : "1");
            mAdapter.notifyDataSetChanged();
            mTvSelectCount.setText(entity.getSelect_nums());
            // The add-goods screen below shows the same count.
            if (RelevanceShopActivity.relevanceShopActivity != null) {
                RelevanceShopActivity.relevanceShopActivity.setSelectCount(entity.getSelect_nums());
            }
        }
    }

    @Override
    public void community_get_select_goods(NumEntity entity) {
        if (entity != null) {
            mTvSelectCount.setText(entity.getSelect_nums());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // After a failed load-more, pageNo steps back so the next load-more asks for the same
        // page; for example, a failed page 3 leaves pageNo at 2. After a failed first page the
        // list is cleared, and type 1 shows the error view while any other type shows the no-data
        // view.
        if (pageNo > 1) {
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
}
