/*
 * Drives a product search and listing screen: a search bar with hot, history and hint suggestions,
 * a paged goods list with pull-to-refresh and load-more, sort tabs, and two filter panels whose
 * selections become a JSON string sent with each list request. User actions update shared fields
 * (keywords, type, isPrice, json, price bounds, pageNo) and then start a refresh, whose listener
 * resets pageNo to 1 and calls initList, which sends all of those fields to the presenter. The
 * presenter answers through the ShopContract.View callbacks, which fill the adapters and close the
 * refresh or load-more state. initViews has to run before initListeners and initData, because both
 * use the adapters it creates.
 */
package com.solrelio.shop.main.tab2.shop;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.solrelio.shop.entity.SearchEntity;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.main.tab2.adapter.ScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPrettyAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPriceAdapter;
import com.solrelio.shop.main.tab2.adapter.SearchHintAdapter;
import com.solrelio.shop.main.tab2.adapter.SearchHistoryAdapter;
import com.solrelio.shop.main.tab2.adapter.SearchHotAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopBrandAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopScreenSubAdapter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that acts as the contract's view: requests go out through mPresenter, and results come
 * back through the goods_get_* and getError callbacks, which fill adapters and settle the refresh
 * layout. Clicks routed to onClick are dispatched by view id.
 */
public class ShopActivity extends BaseActivity<ShopContract.View, ShopContract.Presenter> implements ShopContract.View, View.OnClickListener {
    private String TAG = ShopActivity.class.getSimpleName();
    /**
     * Views bound from activity_tab2_shop by ButterKnife. mEtSearch and mTvSearchText swap
     * visibility, so a committed keyword shows as plain text while the edit field stays INVISIBLE
     * and keeps its space in the toolbar.
     */
    @BindView(R.id.mToolbar)            Toolbar            mToolbar;
    @BindView(R.id.mIvTitle)            ImageView          mIvTitle;
    @BindView(R.id.mEtSearch)           EditText           mEtSearch;
    @BindView(R.id.mTvCancel)           TextView           mTvCancel;
    @BindView(R.id.mLayHistory)         LinearLayout       mLayHistory;
    @BindView(R.id.rvSearchHot)         RecyclerView       rvSearchHot;
    @BindView(R.id.rvSearchHistory)     RecyclerView       rvSearchHistory;
    @BindView(R.id.mLaySearch)          LinearLayout       mLaySearch;
    @BindView(R.id.mLaySearchNoText)    LinearLayout       mLaySearchNoText;
    @BindView(R.id.mLaySearchHint)      LinearLayout       mLaySearchHint;
    @BindView(R.id.rvSearchHint)        RecyclerView       rvSearchHint;
    @BindView(R.id.mRlyMore)            RelativeLayout     mRlyMore;
    @BindView(R.id.mTvSynthesize)       TextView           mTvSynthesize;//综合排序
    @BindView(R.id.mIvSynthesize)       ImageView          mIvSynthesize;//综合箭头
    @BindView(R.id.mTvSales)            TextView           mTvSales;//销量优先
    @BindView(R.id.mTvNew_product)      TextView           mTvNew_product;//新品优先
    @BindView(R.id.mTvPrice)            TextView           mTvPrice;//价格排序
    @BindView(R.id.mIvPrice)            ImageView          mIvPrice;//价格箭头
    @BindView(R.id.mIvMore)             ImageView          mIvMore;//筛选
    @BindView(R.id.refreshLayout)       SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)       RecyclerView       mRecyclerView;
    @BindView(R.id.mTvSearchText)       TextView           mTvSearchText;
    @BindView(R.id.rvPrice)             RecyclerView       rvPrice;
    @BindView(R.id.mLayShop)            LinearLayout       mLayShop;
    @BindView(R.id.mIvTitleChange)      ImageView          mIvTitleChange;
    @BindView(R.id.mEtMinPrice)         EditText           mEtMinPrice;//最低价格
    @BindView(R.id.mEtMaxPrice)         EditText           mEtMaxPrice;//最高价格
    @BindView(R.id.rvPretty)            RecyclerView       rvPretty;//美美为您筛选
    @BindView(R.id.mIvCleanSearch)      ImageView          mIvCleanSearch;//清空搜索
    @BindView(R.id.mTvScreen)           TextView           mTvScreen;//筛选
    @BindView(R.id.mIvScreen)           ImageView          mIvScreen;//筛选
    @BindView(R.id.mLayScreenWindow)    LinearLayout       mLayScreenWindow;// 筛选选择框
    @BindView(R.id.mLayScreenHead)      LinearLayout       mLayScreenHead;
    @BindView(R.id.rvScreen)            RecyclerView       rvScreen;
    @BindView(R.id.rvScreenSub)         RecyclerView       rvScreenSub;
    @BindView(R.id.rvScreenWindow)      RecyclerView       rvScreenWindow;
    /**
     * Header inflated from head_shop_brand and added above the goods list; it holds rvBrand, so
     * the brand chips scroll with the list.
     */
    private View               headView;
    private RecyclerView       rvBrand;

    private SearchHotAdapter searchHotAdapter;//热搜
    private SearchHistoryAdapter searchHistoryAdapter;//历史搜索
    private SearchHintAdapter searchHintAdapter;//搜索提示
    private ShopAdapter shopAdapter;//商品列表
    private ShopScreenAdapter shopScreenAdapter;//商品筛选
    private ShopScreenSubAdapter shopScreenSubAdapter;//商品筛选子选择
    private ShopBrandAdapter      shopBrandAdapter;//品牌
    private ScreenPriceAdapter    priceAdapter;//价格
    private ScreenPrettyAdapter   prettyAdapter;// 美美为您筛选
    private ScreenAdapter         screenAdapter;// 滑动筛选

    /**
     * Current search term sent with every goods and tab-bar request. closeKeyboard clears it, and
     * mTvCancel restores it from lastSearch when it is empty.
     */
    private String   keywords      = "";//搜索内容
    /**
     * Last committed keyword, kept so that cancelling an edit can put it back; only mIvTitle
     * clears it while editing.
     */
    private String   lastSearch    = "";
    /**
     * Newest-first search history, mirrored to PreferencesManager as a JSON string array.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Holds "1" when the screen is opened from a search button: it then opens in edit mode, and
     * both cancel and back finish the activity. Each initList call resets it to "0", so after any
     * list load those buttons fall back to their normal handling.
     */
    private String   isSearch      = "0";//是否点击搜索按钮跳转
    /**
     * Filled in initData with two CategoryEntity sort options.
     */
    private List<CategoryEntity> synthesizeList   = new ArrayList<>();//弹窗列表
    private PopupWindow          synthesizePopupWindow;//综合排序弹窗
    private int                  synthesizePosition = 0;
    /**
     * Toggled by mLayMore; it shows or hides the rvPrice preset grid and flips the mIvMore arrow.
     */
    private boolean              isShow             = false;
    /**
     * True for the two-column staggered grid and false for the single-column list. Each ShopEntity
     * is tagged with field type 1 or 2 to match, so item views follow the current layout manager.
     */
    private boolean              isVertical         = true;
    /**
     * 1-based page to request. Refresh resets it to 1, load-more increments it before the request,
     * and getError steps it back when a load-more fails.
     */
    private int                  pageNo             = 1;//第几页
    /**
     * Page count taken from the last non-empty response; load-more stops once pageNo reaches it.
     */
    private int                  pageTotal          = 1;//总页数
    private int                  selectPosition     = 0;
    private List<ShopEntity>     beanList           = new ArrayList<>();
    /**
     * Price bounds are copied from the edit fields only when mTvConfirm is pressed, so typing
     * alone does not change the query.
     */
    private String               min_price          = "";//最低价格
    private String               max_price          = "";//最高价格
    /**
     * JSON array of {name, title} objects, where title is a comma-terminated list of the selected
     * option titles. Example: picking options A and C in group G gives
     * [{"name":"G","title":"A,C,"}]. Brand clicks and both confirm buttons rebuild it, and
     * mTvResit sets it to "".
     */
    private String               json               = "";//筛选条件
    /**
     * Taken from the "three_id" intent extra and set to "" when that extra is absent.
     */
    private String   category_three_id = "";//三级分类id
    private String   brand_id          = "";//品牌
    /**
     * Passed unchanged to every goods_get_list call.
     */
    private String   type_zong         = "1";
    /**
     * Empty until a sort tab is tapped, so the first requests carry an empty sort type.
     */
    private String   type              = "";//排序：4综合排序 1销量 2新品 3价格
    /**
     * Flipped on each mLayPrice tap. With type "3", initList sends sort_type "2" when this is true
     * and "1" when it is false. The other sort tabs reset it to false, so the next price tap
     * starts at true.
     */
    private boolean  isPrice           = false;//价格是否倒叙
    /**
     * Shared by item clicks, the layout toggle and the four sort tabs, and updated only on
     * accepted taps. Example: a tap at 5000 ms is accepted, one at 5600 ms is ignored (600 <
     * 1000), and one at 6100 ms is accepted.
     */
    private long     lastClickTime     = 0;//最终点击时间
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔



    /**
     * Index of the tab-bar group last tapped in rvScreen; mViewScreenHead uses it to deselect that
     * group. It is 0 before any tap.
     */
    private int    screenPosition;


    /**
     * The presenter is built on mContext, and its results arrive through the ShopContract.View
     * callbacks below.
     */
    @Override
    public ShopContract.Presenter createPresenter() {
        return new ShopPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, lets the window adjust for the soft keyboard, and
        // keeps light status-bar text.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false,0.2f)
                .init();
    }

    @Override
    public void initViews() {
        // Inflated without a parent. The adapter hosts it as a header, and rvBrand is looked up
        // inside it further down.
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_shop_brand, null);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Every adapter starts with null data and is filled later by presenter callbacks or by
        // setList calls.
        shopAdapter = new ShopAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(shopAdapter);
        shopAdapter.addHeaderView(headView);

        LinearLayoutManager screenManager = new LinearLayoutManager(mContext);
        screenManager.setOrientation(RecyclerView.HORIZONTAL);
        rvScreen.setLayoutManager(screenManager);
        shopScreenAdapter = new ShopScreenAdapter(null);
        rvScreen.setAdapter(shopScreenAdapter);

        // Sub-options of the tapped tab-bar group are laid out five per row.
        rvScreenSub.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        shopScreenSubAdapter = new ShopScreenSubAdapter(null);
        rvScreenSub.setAdapter(shopScreenSubAdapter);



        // Found in the header rather than the activity layout, so it must be looked up after
        // headView is inflated.
        rvBrand = headView.findViewById(R.id.rvBrand);
        shopBrandAdapter = new ShopBrandAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvBrand.setLayoutManager(linearLayoutManager);
        rvBrand.setAdapter(shopBrandAdapter);

        rvSearchHot.setLayoutManager(new FlowLayoutManager(mContext, true));
        rvSearchHot.setNestedScrollingEnabled(false);
        searchHotAdapter = new SearchHotAdapter(null);
        rvSearchHot.setAdapter(searchHotAdapter);

        rvSearchHistory.setLayoutManager(new FlowLayoutManager(mContext, true));
        rvSearchHistory.setNestedScrollingEnabled(false);
        searchHistoryAdapter = new SearchHistoryAdapter(null);
        rvSearchHistory.setAdapter(searchHistoryAdapter);
        // History is stored as a JSON string array. An empty string, which mIvDeleteHistory
        // writes, hides the history block and leaves historyList as a fresh empty list. The local
        // string shadows the field, which is why the assignment below uses this.historyList.
        String historyList = PreferencesManager.getInstance().getHistoryList();
        if (!TextUtils.isEmpty(historyList)) {
            mLayHistory.setVisibility(View.VISIBLE);
            this.historyList=new Gson().fromJson(historyList, new TypeToken<List<String>>(){}.getType());
            searchHistoryAdapter.setList(this.historyList);
        } else {
            mLayHistory.setVisibility(View.GONE);
        }

        rvSearchHint.setLayoutManager(new LinearLayoutManager(mContext));
        searchHintAdapter = new SearchHintAdapter(null);
        rvSearchHint.setAdapter(searchHintAdapter);

        StaggeredGridLayoutManager prettyManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPretty.setLayoutManager(prettyManager);
        rvPretty.setNestedScrollingEnabled(false);
        prettyAdapter = new ScreenPrettyAdapter(null);
        rvPretty.setAdapter(prettyAdapter);

        // Starts hidden; mLayMore toggles it through isShow.
        rvPrice.setVisibility(View.GONE);
        StaggeredGridLayoutManager priceManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPrice.setLayoutManager(priceManager);
        rvPrice.setNestedScrollingEnabled(false);
        priceAdapter = new ScreenPriceAdapter(null);
        rvPrice.setAdapter(priceAdapter);

        rvScreenWindow.setLayoutManager(new LinearLayoutManager(mContext));
        rvScreenWindow.setNestedScrollingEnabled(false);
        screenAdapter = new ScreenAdapter(null);
        rvScreenWindow.setAdapter(screenAdapter);

    }

    @Override
    public void initListeners() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Every refresh, whether pulled by the user or started by setRefresh or autoRefresh,
        // restarts at page 1 with the current field values.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh");
                pageNo = 1;
                initList();
            }
        });
        // Asks for the next page only while pages remain. Example: with pageNo 2 and pageTotal 3
        // it requests page 3; a later load-more then takes the first branch.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore");
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        // Commits the typed text only on the IME search action. Returning false leaves the event
        // to the default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        // The commit steps shared with the hot, hint and store entries: show the
                        // term as text, remember it, record it in history, reload the tab-bar
                        // filters, leave edit mode, then refresh the goods list.
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        lastSearch = keywords;
                        addHistory(keywords);//添加历史记录
                        getScreenList(keywords,"");//获取筛选列表
                        changeUI(false);
                        setRefresh();
                    } else {
                        ToastUtil.showShortToast("请输入商品或品牌进行搜索");
                    }
                }
                return false;
            }
        });

        // Every edit switches between the hint list and the hot/history panel and asks the
        // presenter for hints on each non-blank change, so each keystroke sends one request.
        // Programmatic setText calls also land here.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    mLaySearchHint.setVisibility(View.VISIBLE);
                    mLaySearchNoText.setVisibility(View.GONE);
                    mIvCleanSearch.setVisibility(View.VISIBLE);
                    mPresenter.goods_get_search_list(editable.toString().trim());
                } else {
                    mLaySearchHint.setVisibility(View.GONE);
                    mLaySearchNoText.setVisibility(View.VISIBLE);
                    mIvCleanSearch.setVisibility(View.GONE);
                }
                // Hides the layout toggle and shows cancel on any change, even a change to empty,
                // so editing text always means edit mode.
                mRlyMore.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
            }
        });

        // Focus alone switches modes: gaining focus enters edit mode, and losing it hides the
        // suggestion panels and the keyboard.
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange--" + hasFocus);
                if (hasFocus) {
                    changeUI(true);
                } else {
                    changeUI(false);
                }
            }
        });

        // A hot-search chip commits its content as the keyword.
        searchHotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchEntity> data = adapter.getData();
                keywords = data.get(position).getContent();
                lastSearch = data.get(position).getContent();
                if (view.getId() == R.id.mLayout) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    // Writing the term into mEtSearch fires the text watcher, which sets edit-mode
                    // visibility and requests hints. changeUI(false) on the next line overrides
                    // that visibility, so this order matters.
                    mEtSearch.setText(keywords);
                    changeUI(false);
                    addHistory(keywords);
                    getScreenList(keywords,"");//获取筛选列表
                    setRefresh();
                }
            }
        });

        // Same steps as the hot-search path, but without addHistory, since the term is already
        // stored.
        searchHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                keywords = data.get(position);
                lastSearch = data.get(position);
                if (view.getId() == R.id.mLayout) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    mEtSearch.setText(keywords);
                    changeUI(false);
                    getScreenList(keywords,"");//获取筛选列表
                    setRefresh();
                }
            }
        });

        // A hint commits the suggestion's goods name rather than the typed text.
        searchHintAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchEntity> data = adapter.getData();
                keywords = data.get(position).getGoods_name();
                lastSearch = data.get(position).getGoods_name();
                if (view.getId() == R.id.mTvText) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    mEtSearch.setText(keywords);
                    addHistory(keywords);//添加历史记录
                    getScreenList(keywords,"");//获取筛选列表
                    changeUI(false);
                    setRefresh();
                }
            }
        });

        // Replaces json with a single brand entry, dropping any tab-bar or panel selections, then
        // refreshes. The entry's name is the same group title that goods_get_tabbar_list matches
        // for brands. The title has no trailing comma, unlike the entries the confirm buttons
        // build.
        shopBrandAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    JSONArray array=new JSONArray();
                    JSONObject object=new JSONObject();
                    try {
                        object.put("name", "品牌");
                        object.put("title", data.get(position).getTitle());
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    json=array.toString();
                    setRefresh();//刷新
                }
            }
        });

        // Debounced through lastClickTime, then opens ShopDetailsActivity with the tapped item's
        // id in the "id" extra.
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    long currentClickTime = System.currentTimeMillis();
                    long elapsedTime = currentClickTime - lastClickTime;//两次点击间隔时间
                    if (elapsedTime < FAST_CLICK_DELAY_TIME) return;
                    lastClickTime = currentClickTime;
                    startActivity(new Intent(mContext, ShopDetailsActivity.class)
                            .putExtra("id", data.get(position).getId()));
                }
            }
        });

        // Single-select toggle over the tab-bar groups. Tapping the open group closes the
        // sub-panel and deselects it. Tapping another group clears every flag, selects that group
        // and loads its options into rvScreenSub.
        shopScreenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity> data = adapter.getData();
                screenPosition=position;
                if (view.getId() == R.id.mLayout) {
                    if (data.get(screenPosition).isSelect()) {
                        mLayScreenHead.setVisibility(View.GONE);
                        data.get(screenPosition).setSelect(false);
                    } else {
                        mLayScreenHead.setVisibility(View.VISIBLE);
                        for (int i=0;i<data.size();i++){
                            data.get(i).setSelect(false);
                        }
                        data.get(screenPosition).setSelect(true);
                        // The option objects are shared with the tab-bar data, so flags set in the
                        // sub-panel are the ones both confirm handlers read.
                        shopScreenSubAdapter.setList(data.get(screenPosition).getList());
                    }
                    shopScreenAdapter.notifyDataSetChanged();
                }
            }
        });

        // Multi-select: each tap flips one option's flag; nothing is applied until a confirm
        // button is pressed.
        shopScreenSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (data.get(position).isSelect()) {
                        data.get(position).setSelect(false);
                    } else {
                        data.get(position).setSelect(true);
                    }
                    shopScreenSubAdapter.notifyDataSetChanged();
                }
            }
        });

        // Multi-select toggle for the pretty grid; its picks are read only by mTvConfirm.
        prettyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (data.get(position).isSelect()) {
                        data.get(position).setSelect(false);
                    } else {
                        data.get(position).setSelect(true);
                    }
                    prettyAdapter.notifyDataSetChanged();
                }
            }
        });

        // Single-select preset: it clears every flag, marks the tapped one and copies its bounds
        // into the edit fields. min_price and max_price change only when mTvConfirm reads those
        // fields.
        priceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    for (int i=0;i<data.size();i++){
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    mEtMinPrice.setText(data.get(position).getMin_price());
                    mEtMaxPrice.setText(data.get(position).getMax_price());
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 添加搜索历史
     */
    private void addHistory(String content) {
        // Returns early for a term already present, so the history holds no duplicates and an old
        // term keeps its place. New terms go to the front.
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (content.equals(historyList.get(i))) {
                    return;
                }
            }
        }
        historyList.add(0, content);
        String json;
        Gson gson = new Gson();
        // Past 20 entries, only subList(0, 19), the newest 19, is saved and shown. historyList
        // itself keeps every entry, so this branch runs on each later add. Example: a 21st term
        // saves indexes 0 to 18.
        if (historyList.size() > 20) {
            List<String> list = historyList.subList(0, 19);
            json = gson.toJson(list);
            searchHistoryAdapter.setList(list);
        } else {
            json = gson.toJson(historyList);
            searchHistoryAdapter.setList(historyList);
        }
        // Persisted on every accepted add, so history survives leaving the screen; initViews reads
        // it back.
        PreferencesManager.getInstance().setHistoryList(json);
        mLayHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // A category entry loads the tab-bar filters for that category right away.
        category_three_id = getIntent().getStringExtra("three_id");//三级分类id
        if (TextUtils.isEmpty(category_three_id)) {
            category_three_id = "";
        }else {
            getScreenList("",category_three_id);//获取筛选列表
        }
        // A non-empty "is_store" extra is committed as a search immediately, and the isSearch
        // check is skipped.
        keywords = getIntent().getStringExtra("is_store");//店铺商品搜索关键字
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setVisibility(View.INVISIBLE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
            lastSearch = keywords;
            addHistory(keywords);//添加历史记录
            getScreenList(keywords,"");//获取筛选列表
            changeUI(false);
            setRefresh();
        } else {
            isSearch = getIntent().getStringExtra("isSearch");//是否点击搜索按钮跳转
            // Otherwise, "isSearch" equal to "1" opens straight into edit mode with no list
            // request. Any other value leaves edit mode and loads page 1 directly, without the
            // refresh animation.
            if (TextUtils.equals(isSearch, "1")) {
                changeUI(true);
            } else {
                changeUI(false);
                pageNo = 1;
                initList();
            }
        }

        // Both requests run on every entry path; the price call passes empty arguments.
        mPresenter.goods_get_hot_search_list();//获取热门搜索list
        mPresenter.goods_get_price_list("","");//获取筛选价格

        synthesizeList.add(new CategoryEntity("综合排序", "1"));
        synthesizeList.add(new CategoryEntity("新品优先", "2"));
    }

    // 请求始终使用当前的 keywords 与 category_three_id 字段
    private void getScreenList(String keyword, String threeId) {
        mPresenter.goods_get_tabbar_list(keywords, "", "", category_three_id, "", "", "","","");
    }

    /**
     * Switches between edit mode (suggestion panels and cancel button) and list mode (layout
     * toggle shown, keyboard hidden). Edit mode picks the hint list or the hot/history panel by
     * whether the field holds non-blank text, as the text watcher does.
     */
    private void changeUI(boolean isEdit) {
        if (isEdit) {
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mLaySearchHint.setVisibility(View.VISIBLE);
                mLaySearchNoText.setVisibility(View.GONE);
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mLaySearchHint.setVisibility(View.GONE);
                mLaySearchNoText.setVisibility(View.VISIBLE);
                mIvCleanSearch.setVisibility(View.GONE);
            }
            mRlyMore.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);

        } else {
            mLaySearchNoText.setVisibility(View.GONE);
            mLaySearchHint.setVisibility(View.GONE);
            mRlyMore.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * Starts the refresh animation after a 100 ms delay; its listener then calls initList with
     * pageNo reset. Callers change the fields first, and the refresh picks them up.
     */
    private void setRefresh() {
        refreshLayout.autoRefresh(100);
    }

    /**
     * One dispatcher for the clickable views, chosen by id. The layout toggle and the sort tabs
     * share the click debounce.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayScreen:
                // Opens the slide-out filter panel; nothing is applied until mTvConfirm or
                // mTvResit.
                mLayScreenWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mViewScreenHead:
                // Tapping outside the sub-panel closes it and deselects the group at
                // screenPosition.
                mLayScreenHead.setVisibility(View.GONE);
                if (TextUtils.isEmpty(screenPosition+"")) return;
                shopScreenAdapter.getData().get(screenPosition).setSelect(false);
                shopScreenAdapter.notifyDataSetChanged();
                break;
            // Builds json from the tab-bar groups, with one entry per group even when nothing is
            // picked (title ""), and closes every group.
            case R.id.mTvScreenConfirm:
                JSONArray array=new JSONArray();
                for (int i=0;i<shopScreenAdapter.getData().size();i++){
                    shopScreenAdapter.getData().get(i).setSelect(false);//滑动筛选与大列表筛选同步
                    JSONObject object=new JSONObject();
                    String content="";
                    for (int j=0;j<shopScreenAdapter.getData().get(i).getList().size();j++){
                        if (shopScreenAdapter.getData().get(i).getList().get(j).isSelect()){
                            content+=shopScreenAdapter.getData().get(i).getList().get(j).getTitle()+",";
                        }
                    }
                    try {
                        object.put("name", shopScreenAdapter.getData().get(i).getTitle());
                        object.put("title", content);
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shopScreenAdapter.notifyDataSetChanged();//大列表
                screenAdapter.notifyDataSetChanged();//滑动筛选
                json=array.toString();
                Log.e(TAG, json);
                refreshLayout.autoRefresh();
                mLayScreenHead.setVisibility(View.GONE);
                break;
            // Clears sub-options only in the group currently selected, which is the open one. It
            // then rebuilds json the same way confirm does, so picks in other groups survive the
            // reset.
            case R.id.mTvScreenResit:
                for (int i=0;i<shopScreenAdapter.getData().size();i++){
                    if (shopScreenAdapter.getData().get(i).isSelect()){
                        for (int j=0;j<shopScreenAdapter.getData().get(i).getList().size();j++){
                            shopScreenAdapter.getData().get(i).getList().get(j).setSelect(false);
                        }
                    }
                }

                JSONArray selectArray=new JSONArray();
                for (int i=0;i<shopScreenAdapter.getData().size();i++){
                    shopScreenAdapter.getData().get(i).setSelect(false);//滑动筛选与大列表筛选同步
                    JSONObject object=new JSONObject();
                    String content="";
                    for (int j=0;j<shopScreenAdapter.getData().get(i).getList().size();j++){
                        if (shopScreenAdapter.getData().get(i).getList().get(j).isSelect()){
                            content+=shopScreenAdapter.getData().get(i).getList().get(j).getTitle()+",";
                        }
                    }
                    try {
                        object.put("name", shopScreenAdapter.getData().get(i).getTitle());
                        object.put("title", content);
                        selectArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shopScreenAdapter.notifyDataSetChanged();//大列表
                shopScreenSubAdapter.notifyDataSetChanged();
                screenAdapter.notifyDataSetChanged();//滑动筛选
                json=selectArray.toString();
                Log.e(TAG, json);
                refreshLayout.autoRefresh();
                mLayScreenHead.setVisibility(View.GONE);
                break;
            // Builds json from the slide-out panel: one entry per screenAdapter group, then one
            // for the pretty grid's picks. The loop bound comes from screenAdapter, but the flags
            // cleared belong to shopScreenAdapter's items; goods_get_tabbar_list fills both from
            // the same list.
            case R.id.mTvConfirm:
                JSONArray filterArray=new JSONArray();
                for (int i=0;i<screenAdapter.getData().size();i++){
                    shopScreenAdapter.getData().get(i).setSelect(false);//滑动筛选与大列表筛选同步
                    JSONObject object=new JSONObject();
                    String content="";
                    for (int j=0;j<screenAdapter.getData().get(i).getList().size();j++){
                        if (screenAdapter.getData().get(i).getList().get(j).isSelect()){
                            content+=screenAdapter.getData().get(i).getList().get(j).getTitle()+",";
                        }
                    }
                    try {
                        object.put("name", screenAdapter.getData().get(i).getTitle());
                        object.put("title", content);
                        filterArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The pretty entry's name matches the group title that goods_get_price_list looks
                // up.
                JSONObject object = new JSONObject();
                String content = "";
                for (int i=0;i<prettyAdapter.getData().size();i++){
                    if (prettyAdapter.getData().get(i).isSelect()){
                        content+=prettyAdapter.getData().get(i).getTitle()+",";
                    }
                }
                try {
                    object.put("name", "美美为您筛选");
                    object.put("title", content);
                    filterArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                shopScreenAdapter.notifyDataSetChanged();//大列表
                json=filterArray.toString();
                Log.e(TAG, json);
                // The bounds take effect only here and are sent as trimmed strings, which may be
                // empty.
                min_price = mEtMinPrice.getText().toString().trim();
                max_price = mEtMaxPrice.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0); //隐藏键盘
                mLayScreenWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            // Clears every filter source (price fields, pretty and price presets, all tab-bar
            // groups and their options) and sets json to "" rather than an empty array, then
            // closes the panel and refreshes.
            case R.id.mTvResit:
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                min_price = "";
                max_price = "";
                json = "";
                for (int i=0;i<prettyAdapter.getData().size();i++){
                    prettyAdapter.getData().get(i).setSelect(false);
                }
                prettyAdapter.notifyDataSetChanged();

                for (int i=0;i<priceAdapter.getData().size();i++){
                    priceAdapter.getData().get(i).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();

                for (int i=0;i<shopScreenAdapter.getData().size();i++){
                    shopScreenAdapter.getData().get(i).setSelect(false);
                    for (int j=0;j<shopScreenAdapter.getData().get(i).getList().size();j++){
                        shopScreenAdapter.getData().get(i).getList().get(j).setSelect(false);
                    }
                }
                shopScreenAdapter.notifyDataSetChanged();
                shopScreenSubAdapter.notifyDataSetChanged();
                screenAdapter.notifyDataSetChanged();
                InputMethodManager immReset = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                immReset.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0); //隐藏键盘
                mLayScreenWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            // Closes the panel without rebuilding json, so toggles made since the last confirm
            // stay marked in the adapters but are not sent.
            case R.id.mView:
                mLayScreenWindow.setVisibility(View.GONE);
                break;

            // When the screen was opened for search, cancel closes it. Otherwise, if keywords was
            // cleared while editing, lastSearch comes back as the shown term, or the text view
            // hides when there is none. setText fires the text watcher, whose edit-mode visibility
            // changeUI(false) then overrides. No new list request is made.
            case R.id.mTvCancel:
                if (TextUtils.equals(isSearch, "1")) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(keywords)) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(lastSearch)) {
                        mTvSearchText.setVisibility(View.GONE);
                        mTvSearchText.setText("");
                        mEtSearch.setText("");
                    } else {
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(lastSearch);
                        mEtSearch.setText(lastSearch);
                    }
                    keywords = lastSearch;
                }
                changeUI(false);
                break;
            // Replaces the layout manager and re-tags each item's field type so rows rebind with
            // the matching item layout; goods_get_list gives new pages the same tag.
            case R.id.mRlyMore:
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;//两次点击间隔时间
                if (elapsedTime < FAST_CLICK_DELAY_TIME) return;
                lastClickTime = currentClickTime;
                isVertical = !isVertical;
                if (isVertical) {
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                mLayShop.setBackgroundResource(isVertical ? R.drawable.shop_list_bg_blue : R.drawable.shop_list_bg_pink);
                mIvTitleChange.setImageResource(isVertical ? R.mipmap.icon_list_horizontal : R.mipmap.icon_list_vertical);
                for (int i = 0; i < shopAdapter.getData().size(); i++) {
                    shopAdapter.getData().get(i).setFieldType(isVertical ? 1 : 2);
                }
                shopAdapter.notifyDataSetChanged();
                break;
            // Each of the three plain sort tabs ignores a repeat tap on the active sort, resets
            // the price direction and arrow, highlights itself and refreshes page 1.
            case R.id.mLaySynthesize:
                long currentClickTime1 = System.currentTimeMillis();
                long elapsedTime1 = currentClickTime1 - lastClickTime;//两次点击间隔时间
                if (elapsedTime1 < FAST_CLICK_DELAY_TIME) return;
                lastClickTime = currentClickTime1;
                if (type.equals("4")) return;
                type = "4";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c39c0e0));
                mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                isPrice = false;
                setRefresh();
                break;
            case R.id.mLaySales:
                long currentClickTime2 = System.currentTimeMillis();
                long elapsedTime2 = currentClickTime2 - lastClickTime;//两次点击间隔时间
                if (elapsedTime2 < FAST_CLICK_DELAY_TIME) return;
                lastClickTime = currentClickTime2;
                if (type.equals("1")) return;
                type = "1";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                mTvSales.setTextColor(getResources().getColor(R.color.c39c0e0));
                mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                isPrice = false;
                setRefresh();
                break;
            case R.id.mLayNew_product:
                long currentClickTime3 = System.currentTimeMillis();
                long elapsedTime3 = currentClickTime3 - lastClickTime;//两次点击间隔时间
                if (elapsedTime3 < FAST_CLICK_DELAY_TIME) return;
                lastClickTime = currentClickTime3;
                if (type.equals("2")) return;
                type = "2";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                mTvNew_product.setTextColor(getResources().getColor(R.color.c39c0e0));
                mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                isPrice = false;
                setRefresh();
                break;
            // Price has no early return for a repeat tap; each accepted tap flips the direction.
            // Example: the first tap from another sort turns isPrice from false to true, shows
            // icon_classify_down2, and initList sends sort_type "2".
            case R.id.mLayPrice:
                long currentClickTime4 = System.currentTimeMillis();
                long elapsedTime4 = currentClickTime4 - lastClickTime;//两次点击间隔时间
                if (elapsedTime4 < FAST_CLICK_DELAY_TIME) return;
                lastClickTime = currentClickTime4;
                type = "3";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                mTvPrice.setTextColor(getResources().getColor(R.color.c39c0e0));
                isPrice = !isPrice;
                mIvPrice.setImageResource(isPrice ? R.mipmap.icon_classify_down2 : R.mipmap.icon_classify_down3);
                setRefresh();
                break;
            // Tapping the search area returns to editing through closeKeyboard, which clears
            // keywords and raises the keyboard.
            case R.id.mLaySearch:
                Log.e(TAG, "重新输入");
                closeKeyboard();//重新输入
                break;
            // Clearing the field fires the watcher back to the hot/history panel, then editing
            // reopens with an empty keyword.
            case R.id.mIvCleanSearch:
            case R.id.mTvSearchText:
                mEtSearch.setText("");
                closeKeyboard();//取消搜索
                break;
            case R.id.mLayMore:
                isShow = !isShow;
                mIvMore.setImageResource(isShow ? R.mipmap.icon_screen_up : R.mipmap.icon_screen_down);
                rvPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            // Back button. It finishes when the screen was opened for search or when not editing.
            // While editing, it drops the search entirely, clearing the field, keywords and
            // lastSearch, and reloads page 1. closeKeyboard shows the keyboard, and
            // changeUI(false) hides it again.
            case R.id.mIvTitle:
                if (TextUtils.equals(isSearch, "1")) {
                    finish();
                    return;
                }
                if (mTvCancel.getVisibility() == View.VISIBLE) {
                    mEtSearch.setText("");
                    closeKeyboard();
                    lastSearch = "";
                    setRefresh();
                    changeUI(false);
                } else {
                    finish();
                }
                break;
            // Writes an empty string, which initViews reads as no history.
            case R.id.mIvDeleteHistory:
                PreferencesManager.getInstance().setHistoryList("");
                historyList.clear();
                searchHistoryAdapter.setList(null);
                mLayHistory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the bar to an editable state: keywords is cleared while lastSearch stays for cancel,
     * the text view gives way to the edit field, and the field is focused with the caret at the
     * end and the keyboard shown. Requesting focus can fire the focus listener, which enters edit
     * mode.
     */
    private void closeKeyboard() {
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    /**
     * Builds the goods request from the shared fields. sort_type is set only for the price sort:
     * "2" when isPrice is true, "1" when false, and "" for every other type. pageNo is sent as a
     * decimal string.
     */
    private void initList() {
        isSearch = "0";
        String sort_type = "";
        if (type.equals("3")) {
            sort_type = isPrice ? "2" : "1";
        }
        mPresenter.goods_get_list(keywords, type, sort_type, category_three_id, min_price, max_price, json, brand_id, type_zong, pageNo + "");
    }

    @Override
    public void goods_get_list(BaseListEntity data) {
        // Each returned item is tagged with the current layout's field type before it is shown, so
        // new pages match the toggle state.
        beanList = data.getData().getDatalist();
        for (int i = 0; beanList != null && i < beanList.size(); i++) {
            beanList.get(i).setFieldType(isVertical ? 1 : 2);
        }
        // An empty page 1 clears the adapter and shows the no-data view; a later one keeps the
        // list and ends load-more. pageTotal is left unchanged.
        if (beanList == null || beanList.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            shopAdapter.setList(null);
            shopAdapter.setEmptyView(mNoDataView);
        } else {
            // pageTotal is read only from non-empty pages. Page 1 replaces the adapter data, and
            // later pages are appended.
            pageTotal = data.getData().getPage().getTp();
            if (pageNo == 1) {//下拉刷新
                shopAdapter.setList(beanList);
                refreshLayout.finishRefresh();
            } else {//加载更多
                shopAdapter.addData(beanList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * A null or empty list clears the hot-search chips.
     */
    @Override
    public void goods_get_hot_search_list(BaseListEntity data) {
        List<SearchEntity> hotList = data.getData().getDatalist();
        if (hotList != null && hotList.size() > 0) {
            searchHotAdapter.setList(hotList);
        } else {
            searchHotAdapter.setList(null);
        }
    }

    /**
     * Hints are shown only when the second argument is "0"; any other value clears them.
     */
    @Override
    public void goods_get_search_list(BaseListEntity data, String searchContent) {
        if (searchContent.equals("0")) {
            List<SearchEntity> hintList = data.getData().getDatalist();
            if (hintList != null && hintList.size() > 0) {
                searchHintAdapter.setList(hintList);
            } else {
                searchHintAdapter.setList(null);
            }
        } else {
            searchHintAdapter.setList(null);
        }
    }

    /**
     * One list feeds both the tab bar and the slide-out panel, so their option objects and
     * selection flags are shared. The group titled as the brand group also feeds the header's
     * brand chips; a non-empty response without that group leaves the previous chips in place.
     */
    @Override
    public void goods_get_tabbar_list(BaseListEntity data) {
        List<ShopScreenEntity> shopScreenList = data.getData().getDatalist();
        if (shopScreenList != null && shopScreenList.size() > 0) {
            shopScreenAdapter.setList(shopScreenList);
            screenAdapter.setList(shopScreenList);//滑动筛选

            for (int i=0;i<shopScreenList.size();i++){
                if (shopScreenList.get(i).getTitle().equals("品牌")){
                    shopBrandAdapter.setList(shopScreenList.get(i).getList());
                }
            }
        } else {
            shopScreenAdapter.setList(null);
            shopBrandAdapter.setList(null);
            screenAdapter.setList(null);//滑动筛选
        }
    }

    /**
     * Fills the pretty grid and the price presets from the groups matched by title. Other groups
     * are ignored, and an empty response changes nothing.
     */
    @Override
    public void goods_get_price_list(BaseListEntity data) {
        List<ShopScreenEntity> priceList = data.getData().getDatalist();
        if (priceList != null && priceList.size() > 0) {
            for (int i=0;i<priceList.size();i++){
                if (priceList.get(i).getTitle().equals("美美为您筛选")){
                    prettyAdapter.setList(priceList.get(i).getList());
                }else if (priceList.get(i).getTitle().equals("价格")){
                    priceAdapter.setList(priceList.get(i).getList());
                }
            }

        }
    }

    @Override
    public void getError(int type) {
        // Type 3 clears only the tab-bar adapters, the same ones an empty tab-bar response clears,
        // and leaves the goods list alone. A failed load-more keeps the goods list and steps pageNo
        // back to the last loaded page. Other types end the refresh and empty the goods list:
        // type 1 shows the error view, anything else the no-data view.
        if (type == 3) {
            shopScreenAdapter.setList(null);
            shopBrandAdapter.setList(null);
            screenAdapter.setList(null);//滑动筛选
        } else if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh();
            shopAdapter.setList(null);
            if (type == 1) {
                shopAdapter.setEmptyView(mErrorView);
            } else {
                shopAdapter.setEmptyView(mNoDataView);
            }
        }
    }

    /**
     * Gives the presenter a transformer tied to this activity's lifecycle, so its streams end at
     * the matching lifecycle event.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public ShopContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_shop;
    }
}
