/*
 * Runs a keyword search over a goods list and shows the results in a two-column staggered grid
 * with pull-to-refresh and load-more paging. Submitting a search, from the keyboard's search
 * action or the mTvSearch button, stores the trimmed text in keywords and starts an auto-refresh.
 * The refresh listener then resets pageNo to 1 and asks the presenter for that page. The presenter
 * answers through integral_get_integral_goods_list or getError, and both read pageNo to decide
 * whether to replace or append the rows and which refresh state to close. keywords, pageNo,
 * pageTotal and type are the shared state that every request is built from.
 */
package com.solrelio.shop.main.tab1.integralShop.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.IntegralShopAdapter;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopContract;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopPresenter;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

//搜索
public class SearchIntegralActivity extends BaseActivity<IntegralShopContract.View, IntegralShopContract.Presenter> implements IntegralShopContract.View, View.OnClickListener {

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
     * Starts with no data; rows arrive only through setList and addData in the result callback.
     */
    private IntegralShopAdapter mAdapter;

    /**
     * Search text sent with each request; empty until a search is submitted, and cleared again by
     * closeKeyboard.
     */
    private String keywords="";
    /**
     * pageNo is the 1-based page being requested; pageTotal is the page count from the most recent
     * non-empty result. With pageTotal 3, load-more asks for pages 2 and 3, and the next pull
     * stops with no more data.
     */
    private int pageNo=1;
    private int pageTotal=1;
    private int selectPosition =0;
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted item tap in milliseconds, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime=0;
    private String type="";
    @Override
    public IntegralShopContract.Presenter createPresenter() {
        return new IntegralShopPresenter(mContext);
    }

    @Override
    public IntegralShopContract.View createView() {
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
        mEtSearch.setHint("输入金砂商品名称搜索");

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter=new IntegralShopAdapter(null);
        // Two columns scrolling vertically; staggered so items of different heights pack without
        // row gaps.
        StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; returning false leaves the event to
                // default handling as well.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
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
                // Pull-to-refresh, and the autoRefresh in setSearch, always restart from page 1 so
                // the result callback replaces the list instead of appending.
                pageNo=1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the requested page has reached pageTotal no request is made; otherwise
                // pageNo moves forward before the request, so the callback knows the page is to be
                // appended.
                if(pageNo>=pageTotal){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<IntegralShopEntity> data= adapter.getData();
                // Only taps on the item's mLayout child open the details screen with the item's id
                // as the "id" extra. A tap within 1000 ms of the last accepted one is dropped:
                // taps at 0 ms and 600 ms open one screen, and a third at 1200 ms opens another.
                if(view.getId()==R.id.mLayout){
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(mContext, IntegralShopDetailsActivity.class).putExtra("id",data.get(position).getId()));
                }
            }
        });
    }

    /**
     * Reads and trims the field. With text, the field is swapped for mTvSearchText showing that
     * text; with blank input the field stays visible. A refresh starts either way, so a blank
     * search asks for the list with an empty keyword.
     */
    private void setSearch() {
        //点击搜索的时候隐藏软键盘
        keywords=mEtSearch.getText().toString().trim();
        if(!TextUtils.isEmpty(keywords)){
            mEtSearch.setVisibility(View.GONE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
        }else {
            mEtSearch.setVisibility(View.VISIBLE);
            mTvSearchText.setVisibility(View.GONE);
            mTvSearchText.setText(keywords);
        }
        // autoRefresh goes through the refresh listener, which resets pageNo to 1 before
        // requesting.
        refreshLayout.autoRefresh();
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtSearch.getWindowToken(),0);
    }

    @Override
    public void initData() {
        // The type extra is passed unchanged into every list request; getStringExtra gives null
        // when the launching Intent carries no such extra.
        type=getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the title icon closes the screen, mTvSearch submits the search,
        // and mTvSearchText or mLaySearch return to editing.
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            case R.id.mTvSearchText:
                // Clearing the field makes editing start from empty text.
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mLaySearch:
                closeKeyboard();
                break;
        }
    }

    /**
     * Resets the screen to editing: it clears keywords, hides the label, shows and focuses the
     * edit field and opens the soft keyboard. No request is made, so the current results stay
     * until the next search.
     */
    private void closeKeyboard(){
        keywords="";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);

        // showSoftInput acts on the focused view, so the field is made focusable and focused
        // first.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        ((InputMethodManager)mEtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEtSearch,0);
    }

    private void initList(){
        // Requests the current page with type, two empty strings, keywords and pageNo as text.
        mPresenter.integral_get_integral_goods_list(type,"","",keywords,pageNo+"");
    }
    @Override
    public void integral_get_integral_goods_list(BaseListEntity entity) {
        List<IntegralShopEntity> datalist=entity.getData().getDatalist();
        // pageTotal is updated only from a non-empty page. On page 1 the rows are replaced and the
        // refresh ends; later pages are appended and the load-more ends.
        if(datalist!=null&&datalist.size()>0){
            pageTotal=entity.getData().getPage().getTp();
            if(pageNo==1){
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }else {
            // An empty result on page 1 clears the list and shows the no-data view. An empty
            // load-more page ends loading and keeps the list.
            if(pageNo==1){
                refreshLayout.finishRefresh();
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void integral_get_integral_banner_list(BaseListEntity entity) {

    }

    @Override
    public void user_get_data(UserEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        // A failed load-more rolls pageNo back so the next pull asks for the same page again. A
        // failure on page 2 leaves pageNo at 1, and the next load-more raises it back to 2. The
        // existing rows stay.
        if(pageNo>1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // The list is cleared on a page 1 error. Code 1 shows the error view, and every other code
        // shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if(error==1){
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
