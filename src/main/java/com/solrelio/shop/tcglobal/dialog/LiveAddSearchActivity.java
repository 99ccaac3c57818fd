/*
 * Lets the user search goods by keyword and mark them as selected for the live room given by the
 * "room_id" extra. A search or pull-down sets pageNo to 1 and asks the presenter for a page.
 * room_get_goods_list then replaces or appends the adapter data and finishes the refresh layout,
 * and load-more walks pages up to pageTotal. Tapping an item sends a select request and remembers
 * the position and the prior is_select value. room_select_goods uses these to flip that item and
 * show the new selected count.
 */
package com.solrelio.shop.tcglobal.dialog;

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
import com.solrelio.shop.main.tab3.adapter.AddShopAdapter;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopContract;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopPresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class LiveAddSearchActivity extends BaseActivity<AddShopContract.View, AddShopContract.Presenter> implements AddShopContract.View, View.OnClickListener {
    private String TAG = LiveAddSearchActivity.class.getSimpleName();
    private AddShopAdapter mAdapter;

    /**
     * keywords is the trimmed query sent with every page request; setSearch sets it and
     * closeKeyboard resets it to empty. room_id is read from the intent in initData.
     */
    private String keywords = "", room_id = "";
    /**
     * pageNo is the page last requested, starting at 1. pageTotal comes from the last non-empty
     * response and bounds load-more. selectPosition is the adapter index of the item whose select
     * request is in flight.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    /**
     * Selection state of the tapped item, read before the request, so room_select_goods can set
     * the opposite value once the answer arrives.
     */
    private String is_select = "";
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted item taps.
     */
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
    public AddShopContract.Presenter createPresenter() {
        return new AddShopPresenter(mContext);
    }

    @Override
    public AddShopContract.View createView() {
        return this;
    }


    @Override
    public void getError(int resultCode) {
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; rows arrive through room_get_goods_list. initListeners registers on
        // this adapter, so initViews must run before it.
        mAdapter = new AddShopAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearch();

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both a pull-down and setSearch's autoRefresh end up here, so every new search
                // restarts at page 1 and room_get_goods_list replaces the rows rather than
                // appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pageNo 2 becomes 3 and is fetched. The next pull
                // finds 3 >= 3 and shows the no-more-data footer without a request.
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
                List<AddShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Ignore repeated taps within the delay window
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        // Only an accepted tap moves the window. With taps at 1000 and 1300 ms the
                        // second is dropped (300 < 500), and a tap at 1600 ms passes (600 after
                        // the last accepted one).
                        lastClickTime = System.currentTimeMillis();
                        selectPosition = position;

                        // The position and current is_select are kept in fields because the
                        // response callback gets only the count, not the item.
                        is_select = data.get(position).getIs_select();
                        mPresenter.room_select_goods(room_id, data.get(position).getId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        room_id = getIntent().getStringExtra("room_id");
        // Shows the current selected count; the goods list itself loads through the refresh
        // listener.
        mPresenter.room_get_select_goods(room_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
            case R.id.mIvBack:
                finish();
                break;
            // Both the search bar and the keyword label reopen editing; the label also empties the
            // input first.
            case R.id.mLaySearch:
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

    /**
     * Shows a non-empty query as a label, whose tap reopens the input, or restores the input for
     * an empty one. Either way autoRefresh fires onRefresh for a fresh page-1 load, and then the
     * soft keyboard is hidden.
     */
    private void setSearch() {
        keywords = mEtSearch.getText().toString().trim();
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

    /**
     * Clears keywords and the label, puts focus back on the input and shows the soft keyboard. It
     * sends no request, so the shown list stays until the next search or pull-down, which then
     * uses an empty keyword.
     */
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

    private void initList() {
        // Requests one page of the room's goods; the page number is sent as a string and "4" is
        // passed unchanged on every call.
        mPresenter.room_get_goods_list(room_id, "4", keywords, pageNo + "");
    }

    @Override
    public void room_get_goods_list(BaseListEntity entity) {
        // A null or empty first page clears the whole list and shows the empty view; an empty
        // later page ends load-more. pageTotal keeps its last value.
        List<AddShopEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // setList replaces all rows, so results of a previous keyword are dropped; later
                // pages are appended below.
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void room_select_goods(NumEntity entity) {
        if (entity != null) {
            // Flips the remembered value: "1" becomes "0" and any other value becomes "1". The
            // item is found by selectPosition, so the list must not change between the tap and the
            // response.
            mAdapter.getItem(selectPosition).setIs_select(is_select.equals("1") ? "0" : "1");
            mAdapter.notifyDataSetChanged();
            // The count returned in the response replaces the shown one; it is not computed
            // locally.
            mTvSelectCount.setText(entity.getSelect_nums());
        }
    }

    @Override
    public void room_get_select_goods(NumEntity entity) {
        if (entity != null) {
            mTvSelectCount.setText(entity.getSelect_nums());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer from the base class's bindToLifecycle, so its
        // streams are tied to this activity's lifecycle.
        return bindToLifecycle();
    }
}
