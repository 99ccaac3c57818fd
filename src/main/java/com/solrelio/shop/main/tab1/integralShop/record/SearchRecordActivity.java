/*
 * Shows a searchable, paged list of the user's exchange orders and runs per-row actions on them
 * through IntegralShopRecordPresenter. A search or pull-down calls refreshLayout.autoRefresh, the
 * refresh listener resets pageNo and calls initList, and the presenter answers through
 * integral_get_user_integral_order_list or getError. keywords, pageNo and pageTotal are shared
 * between the listeners and those callbacks. A confirm or delete passes through an InfoDialog
 * before the request. Its success callback updates this list and asks the record screen held in
 * IntegralShopRecordActivity's static field to refresh.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.solrelio.shop.entity.IntegralShopRecordEntity;
import com.solrelio.shop.main.tab1.adapter.InteRecordAdapter;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 搜索兑换记录: exchange records of every status matching a keyword, with the same row actions as
 * IntegralShopRecordFragment.
 */
public class SearchRecordActivity extends BaseActivity<IntegralShopRecordContract.View, IntegralShopRecordContract.Presenter> implements IntegralShopRecordContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews with no data. initListeners registers its click listener, so initViews
     * must run first.
     */
    private InteRecordAdapter mAdapter;

    /**
     * The trimmed search text sent with every list request. closeKeyboard resets it to "" without
     * reloading, so the next refresh searches with "".
     */
    private String keywords = "";
    /**
     * A 1-based page index. A refresh sets it to 1, a load-more adds 1, and getError steps it back
     * after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a load-more before any reply arrives asks for nothing. It is only updated
     * when a reply brings rows.
     */
    private int pageTotal = 1;
    /**
     * The row of the last child click. integral_delete_order removes this row, so it must still
     * point at the deleted record when the reply arrives.
     */
    private int selectPosition = 0;
    /**
     * Only the detail-row case reads and writes this. It drops a second tap that comes within
     * FAST_CLICK_DELAY_TIME milliseconds.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    public IntegralShopRecordContract.Presenter createPresenter() {
        return new IntegralShopRecordPresenter(mContext);
    }

    @Override
    public IntegralShopRecordContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_integral_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new InteRecordAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearch();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the adapter's rows rather than append to them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3 and pageNo 3, no request is sent. With pageNo 2, pageNo becomes
                // 3 and page 3 is requested.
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
                List<IntegralShopRecordEntity> datas = adapter.getData();
                // This is set on every child click, including the ones that only open another
                // screen.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayBuy://立即购买
                        startActivity(new Intent(mContext, IntegralShopExchangeActivity.class)
                                .putExtra("order_id", datas.get(position).getId()));
                        break;
                    case R.id.mLayLogistics://查看/物流
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url", datas.get(position).getLogistics_url()));
                        break;
                    case R.id.mTvConfirm://确认收货
                        showDialog("2", "确认收货吗？", datas.get(position).getId());
                        break;
                    case R.id.mTvDelete://删除
                        showDialog("1", "确认删除该记录吗？", datas.get(position).getId());
                        break;
                    case R.id.mLayout:
                        // Taps 400 ms apart open the detail page once. A tap 1200 ms after the
                        // previous one opens it again.
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url", datas.get(position).getDetail_url()));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            case R.id.mTvSearchText:
                // Clearing the text and calling closeKeyboard brings back the edit box. The rows
                // already shown stay until the next search.
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mLaySearch:
                closeKeyboard();
                break;
        }
    }

    private void setSearch() {
        // An empty keyword still falls through to autoRefresh below, so it reloads the list with
        // no filter text.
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
        // Triggers the refresh listener, which resets pageNo and calls initList with the new
        // keywords.
        refreshLayout.autoRefresh();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void closeKeyboard() {
        // Resets the keyword and puts the edit box back in view. It then focuses the box and shows
        // the soft keyboard, and no request is sent.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        // The view must be focusable and hold focus before showSoftInput can open the keyboard for
        // it.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        ((InputMethodManager) mEtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEtSearch, 0);
    }

    /**
     * A status of "1" deletes and "2" confirms receipt.
     */
    private void showDialog(String status, String text, String order_id) {
        // The dialog has an empty title. Its message is the text passed in.
        InfoDialog dialog = new InfoDialog(mContext, "", text);
        dialog.setCancelButtonText("取消");
        dialog.setConfirmButtonText("确认");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request. A status other than "1" or "2" sends
                // nothing.
                dialog.dismiss();
                if (status.equals("1")) {
                    mPresenter.integral_delete_order(order_id);
                } else if (status.equals("2")) {
                    mPresenter.integral_confirm_order(order_id);
                }
            }
        });
        dialog.show();
    }

    //全部状态（"0"）下按关键词搜索
    private void initList() {
        // The "0" status asks for orders of every status, and the page index is sent as text.
        mPresenter.integral_get_user_integral_order_list(keywords, "0", pageNo + "");
    }

    @Override
    public void integral_get_user_integral_order_list(BaseListEntity listEntity) {
        List<IntegralShopRecordEntity> list = listEntity.getData().getDatalist();
        // A null or empty list is treated as no rows. Which branch runs depends on whether this
        // was the first page.
        if (list != null && list.size() > 0) {
            pageTotal = listEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            // An empty first page clears the list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void integral_confirm_order() {
        // Reloads from page 1, so the confirmed row is redrawn from the server's data.
        refreshLayout.autoRefresh();
        // The record tabs below show the same orders.
        if (IntegralShopRecordActivity.integralShopRecordActivity != null) {
            IntegralShopRecordActivity.integralShopRecordActivity.setRefresh();
        }
    }

    @Override
    public void integral_delete_order() {
        // Removes the row locally, without a reload, at the position saved when its delete button
        // was tapped.
        mAdapter.removeAt(selectPosition);
        if (IntegralShopRecordActivity.integralShopRecordActivity != null) {
            IntegralShopRecordActivity.integralShopRecordActivity.setRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int flag) {
        // A failed later page steps pageNo back, so pageNo 3 becomes 2 and the next load-more asks
        // for page 3 again. The loaded rows are kept.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // After a failed first page, flag 1 shows the error view. Any other flag shows the no-data
        // view.
        if (flag == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
