/*
 * Shows one brand's store page: a header with the brand picture, name, description and goods
 * count, a two-column product list with sort tabs and load-more paging, a horizontal attribute
 * bar, a side filter window with price and other option groups, and a share popup. initData reads
 * the brand id and asks the presenter for brand data, attribute groups, price groups and the first
 * product page, and the presenter answers through the brand_get_*, goods_get_price_list and
 * getError callbacks. Sort and filter clicks change the shared fields type, isPrice, min_price,
 * max_price and json, and then setRefresh restarts at page 1. initList sends all of these fields
 * together with pageNo, which load-more raises and getError lowers again. The share fields filled
 * from brand data feed the share buttons and the copy action.
 */
package com.solrelio.shop.main.tab2.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.entity.StoreEntity;
import com.solrelio.shop.main.tab2.adapter.ScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPrettyAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPriceAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopScreenSubAdapter;
import com.solrelio.shop.main.tab2.adapter.StoreAdapter;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own View for the presenter and handles clicks in a single onClick that
 * switches on the view id.
 */
public class StoreActivity extends BaseActivity<StoreContract.View, StoreContract.Presenter> implements StoreContract.View, View.OnClickListener {

    @Override
    public StoreContract.Presenter createPresenter() {
        return new StorePresenter(mContext);
    }

    @Override
    public StoreContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_store;
    }

    private String TAG = StoreActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mLayUnfold)
    LinearLayout mLayUnfold;
    @BindView(R.id.mTvUnfold)
    TextView mTvUnfold;
    @BindView(R.id.mIvUnfold)
    ImageView mIvUnfold;
    @BindView(R.id.rvScreen)
    RecyclerView rvScreen;

    @BindView(R.id.mIvPic)
    ImageView mIvPic;
    @BindView(R.id.mTvBrand_name)
    TextView mTvBrand_name;
    @BindView(R.id.mTvStoreContents)
    TextView mTvStoreContents;
    @BindView(R.id.mTvGoods_count)
    TextView mTvGoods_count;
    @BindView(R.id.mTvSynthesize)
    TextView mTvSynthesize;
    @BindView(R.id.mTvSales)
    TextView mTvSales;
    @BindView(R.id.mTvNew_product)
    TextView mTvNew_product;
    @BindView(R.id.mTvPrice)
    TextView mTvPrice;
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    ImageView mIvCleanSearch;
    @BindView(R.id.rvScreenSub)
    RecyclerView rvScreenSub;
    @BindView(R.id.mLayScreenHead)
    LinearLayout mLayScreenHead;
    @BindView(R.id.rvPretty)
    RecyclerView rvPretty;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R.id.rvScreenWindow)
    RecyclerView rvScreenWindow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLayScreenWindow)
    LinearLayout mLayScreenWindow;

    /**
     * shopScreenAdapter drives the horizontal attribute bar and shopScreenSubAdapter the options
     * of the opened attribute. screenAdapter lists the same attribute groups in the side window,
     * prettyAdapter and priceAdapter hold two groups taken from the price list response, and
     * mAdapter holds the products.
     */
    private ShopScreenAdapter shopScreenAdapter;
    private ShopScreenSubAdapter shopScreenSubAdapter;
    private ScreenPrettyAdapter prettyAdapter;
    private ScreenPriceAdapter priceAdapter;
    private ScreenAdapter screenAdapter;
    private StoreAdapter mAdapter;

    @BindView(R.id.mEtMinPrice)
    EditText mEtMinPrice;
    @BindView(R.id.mEtMaxPrice)
    EditText mEtMaxPrice;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    /**
     * Whether the brand description is expanded; toggled by mLayUnfold in onClick.
     */
    private boolean is_Unfold = false;
    private int screenPosition = 0;//属性筛选栏位置
    /**
     * Drives both the visibility of rvPrice and the up/down icon of mIvMore, toggled by mLayMore.
     */
    private boolean isShow = false;//是否展开
    /**
     * pageNo is the 1-based page last requested; pageTotal is the page count from the last
     * non-empty product response, and load-more stops once pageNo reaches it.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    /**
     * Filled by brand_get_brand_data and empty until that reply arrives; read by toShare and the
     * copy button.
     */
    private String share_title = "", share_img = "", share_content = "", share_url = "";
    /**
     * Brand id taken from the launching intent and sent with every brand request.
     */
    private String id = "";
    private String type = "4"; // 1：最多销量 2：上新 3：价格 4：综合
    /**
     * Derived in initList from type and isPrice just before each product request.
     */
    private String type_sort = "";
    /**
     * The committed price bounds sent with product requests; they change only on mTvConfirm or
     * mTvResit, not while the user types in the price boxes.
     */
    private String min_price = "", max_price = "";
    /**
     * JSON array of selected filters built in onClick, e.g. [{"name":"Size","title":"S,M,"}];
     * mTvResit sets it back to an empty string.
     */
    private String json = "";
    /**
     * Price sort direction; each tap on the price tab flips it, and switching to any other tab
     * sets it back to false.
     */
    private boolean isPrice = false;

    @Override
    public void initViews() {
        // The attribute bar scrolls horizontally, one chip per attribute group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvScreen.setLayoutManager(linearLayoutManager);
        shopScreenAdapter = new ShopScreenAdapter(null);
        rvScreen.setAdapter(shopScreenAdapter);

        // Options of the opened attribute are laid out in a five-column grid.
        rvScreenSub.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        shopScreenSubAdapter = new ShopScreenSubAdapter(null);
        rvScreenSub.setAdapter(shopScreenSubAdapter);

        // Both filter-window option groups use three-column grids and disable nested scrolling so
        // they scroll with the window content.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPretty.setLayoutManager(staggeredGridLayoutManager);
        rvPretty.setNestedScrollingEnabled(false);
        prettyAdapter = new ScreenPrettyAdapter(null);
        rvPretty.setAdapter(prettyAdapter);

        // Price options start hidden until mLayMore is tapped.
        rvPrice.setVisibility(View.GONE);
        StaggeredGridLayoutManager staggeredGridLayoutManage2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPrice.setLayoutManager(staggeredGridLayoutManage2);
        rvPrice.setNestedScrollingEnabled(false);
        priceAdapter = new ScreenPriceAdapter(null);
        rvPrice.setAdapter(priceAdapter);

        rvScreenWindow.setLayoutManager(new LinearLayoutManager(mContext));
        rvScreenWindow.setNestedScrollingEnabled(false);
        screenAdapter = new ScreenAdapter(null);
        rvScreenWindow.setAdapter(screenAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The product list is a two-column staggered grid; change animations are switched off
        // above so that notifying an item redraws it in place without a cross-fade.
        mAdapter = new StoreAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is disabled; fresh first pages come only from setRefresh, while the
        // footer handles load-more.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Once the last known page is loaded, e.g. pageNo 3 with pageTotal 3, the footer is marked
        // as having no more data; otherwise the next page is requested, and the reply appends to
        // the list, or getError steps pageNo back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG,"onLoadMore");
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        // The search key opens ShopActivity with the trimmed text under the "is_store" extra and
        // clears the box; blank input only shows a toast. Returning false leaves the event
        // unconsumed.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        startActivity(new Intent(mContext, ShopActivity.class).putExtra("is_store", content));
                        mEtSearch.setText("");
                    } else {
                        ToastUtil.showShortToast("请输入商品或品牌进行搜索");
                    }
                }
                return false;
            }
        });

        // The clear icon is shown only while the trimmed text is non-empty, so typing only spaces
        // keeps it hidden.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    mIvCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanSearch.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the open attribute closes the option panel and deselects it. Tapping another one
        // makes it the only selected attribute, opens the panel and loads its options.
        // screenPosition remembers it for mViewScreenHead.
        shopScreenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity> dataList = adapter.getData();
                screenPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (dataList.get(screenPosition).isSelect()) {
                            mLayScreenHead.setVisibility(View.GONE);
                            dataList.get(screenPosition).setSelect(false);
                        } else {
                            mLayScreenHead.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setSelect(false);
                            }
                            dataList.get(screenPosition).setSelect(true);
                            shopScreenSubAdapter.setList(dataList.get(screenPosition).getList());
                        }
                        shopScreenAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Options are multi-select; the flag lives on each ListBean and is read later when onClick
        // builds json.
        shopScreenSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (dataList.get(position).isSelect()) {
                            dataList.get(position).setSelect(false);
                        } else {
                            dataList.get(position).setSelect(true);
                        }
                        shopScreenSubAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Opens product details by id. A tap within FAST_CLICK_DELAY_TIME of the last accepted one
        // is ignored, e.g. a second tap after 600 ms does nothing.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopEntity> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (System.currentTimeMillis() - lastClickTime <FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", dataList.get(position).getId()));
                        break;
                }
            }
        });

        // Options in this group are multi-select toggles, read by mTvConfirm when it builds the
        // last json entry.
        prettyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (dataList.get(position).isSelect()) {
                            dataList.get(position).setSelect(false);
                        } else {
                            dataList.get(position).setSelect(true);
                        }
                        prettyAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Price options are single-select: all flags are cleared, the tapped one is set, and its
        // bounds are copied into the two price boxes. min_price and max_price themselves change
        // only on mTvConfirm.
        priceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopScreenEntity.ListBean> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvText:

                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setSelect(false);
                        }

                        dataList.get(position).setSelect(true);

                        mEtMinPrice.setText(dataList.get(position).getMin_price());
                        mEtMaxPrice.setText(dataList.get(position).getMax_price());
                        priceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    /**
     * The four requests go out together and their replies arrive through the callbacks below. The
     * first initList uses the default type "4" with pageNo 1 and empty filters.
     */
    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        mPresenter.brand_get_brand_data(id);
        mPresenter.brand_get_tabbar_list(id);
        mPresenter.goods_get_price_list("", "");
        initList();
    }

    /**
     * Minimum gap in milliseconds between accepted product taps, compared against lastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mIvCleanSearch:
                mEtSearch.setText("");
                mIvCleanSearch.setVisibility(View.GONE);
                break;
            // Expanding allows up to 100 lines of description; collapsing goes back to 2 lines,
            // the height checked for ellipsis in brand_get_brand_data.
            case R.id.mLayUnfold:
                is_Unfold = !is_Unfold;
                if (is_Unfold) {
                    mTvUnfold.setText("收起");
                    mIvUnfold.setImageResource(R.mipmap.icon_c_up);
                    mTvStoreContents.setMaxLines(100);
                } else {
                    mTvUnfold.setText("展开");
                    mIvUnfold.setImageResource(R.mipmap.icon_c_down);
                    mTvStoreContents.setMaxLines(2);
                }
                break;
            // Unlike the other tabs, the price tab reloads on every tap and flips isPrice each
            // time. From another tab the first tap sets isPrice to true, so initList sends
            // type_sort "2"; the next tap sends "1".
            case R.id.mLayPrice:
                type = "3";
                mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                mTvPrice.setTextColor(getResources().getColor(R.color.c39c0e0));
                isPrice = !isPrice;
                mIvPrice.setImageResource(isPrice ? R.mipmap.icon_classify_down2 : R.mipmap.icon_classify_down3);
                setRefresh();
                break;
            // Tapping the tab that is already active returns without reloading. Switching tabs
            // resets isPrice and the price icon, so the next price tap starts again from true.
            case R.id.mLaySynthesize:
                if (type.equals("4")) {
                    return;
                } else {
                    type = "4";
                    mTvSynthesize.setTextColor(getResources().getColor(R.color.c39c0e0));
                    mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                    mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                    mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                    isPrice = false;
                    mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                    setRefresh();
                }
                break;
            case R.id.mLaySales:
                if (type.equals("1")) {
                    return;
                } else {
                    type = "1";
                    mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                    mTvSales.setTextColor(getResources().getColor(R.color.c39c0e0));
                    mTvNew_product.setTextColor(getResources().getColor(R.color.c_666));
                    mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                    isPrice = false;
                    mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                    setRefresh();
                }
                break;
            case R.id.mLayNew_product:
                if (type.equals("2")) {
                    return;
                } else {
                    type = "2";
                    mTvSynthesize.setTextColor(getResources().getColor(R.color.c_666));
                    mTvSales.setTextColor(getResources().getColor(R.color.c_666));
                    mTvNew_product.setTextColor(getResources().getColor(R.color.c39c0e0));
                    mTvPrice.setTextColor(getResources().getColor(R.color.c_666));
                    isPrice = false;
                    mIvPrice.setImageResource(R.mipmap.icon_classify_down1);
                    setRefresh();
                }
                break;
            // Closes the option panel and deselects the attribute remembered in screenPosition,
            // leaving its chosen options as they are.
            case R.id.mViewScreenHead:
                mLayScreenHead.setVisibility(View.GONE);
                shopScreenAdapter.getData().get(screenPosition).setSelect(false);
                shopScreenAdapter.notifyDataSetChanged();
                break;

            // Builds json from every group of the filter window plus the group held by
            // prettyAdapter, which is appended last. Each group becomes {name, title}, with the
            // selected titles joined by commas and a trailing comma kept. For example, selecting S
            // and M gives "S,M,", and a group with nothing selected gives "".
            case R.id.mTvConfirm:
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < screenAdapter.getData().size(); i++) {
                    // The loop index walks screenAdapter's groups and clears the bar highlight at
                    // the same index in shopScreenAdapter.
                    shopScreenAdapter.getData().get(i).setSelect(false);
                    JSONObject jsonObject = new JSONObject();
                    String title = "";
                    for (int j = 0; j < screenAdapter.getData().get(i).getList().size(); j++) {
                        if (screenAdapter.getData().get(i).getList().get(j).isSelect()) {
                            title += screenAdapter.getData().get(i).getList().get(j).getTitle() + ",";
                        }
                    }
                    try {
                        jsonObject.put("name", screenAdapter.getData().get(i).getTitle());
                        jsonObject.put("title", title);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject prettyJsonObject = new JSONObject();
                String prettyTitle = "";
                for (int k = 0; k < prettyAdapter.getData().size(); k++) {
                    if (prettyAdapter.getData().get(k).isSelect()) {
                        prettyTitle += prettyAdapter.getData().get(k).getTitle() + ",";
                    }
                }
                try {
                    prettyJsonObject.put("name", "美美为您筛选");
                    prettyJsonObject.put("title", prettyTitle);
                    jsonArray.put(prettyJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json = jsonArray.toString();
                Log.e(TAG, json);

                // The price bounds are read from the boxes at this moment, whether a price option
                // filled them or the user typed them.
                min_price = mEtMinPrice.getText().toString().trim();
                max_price = mEtMaxPrice.getText().toString().trim();
                shopScreenAdapter.notifyDataSetChanged();
                mLayScreenWindow.setVisibility(View.GONE);
                setRefresh();
                break;

            // Closes the window without applying anything; selections made in it remain set.
            case R.id.mView:
                mLayScreenWindow.setVisibility(View.GONE);
                break;

            // Only the attribute currently selected in the bar has its options cleared. Options
            // chosen in other attributes stay selected and are still written into json below.
            case R.id.mTvScreenResit:
                for (int i = 0; i < shopScreenAdapter.getData().size(); i++) {
                    if (shopScreenAdapter.getData().get(i).isSelect()) {
                        for (int j = 0; j < shopScreenAdapter.getData().get(i).getList().size(); j++) {
                            shopScreenAdapter.getData().get(i).getList().get(j).setSelect(false);
                        }
                    }
                }

                // Same serialization as mTvConfirm but over the bar's groups only: there is no
                // pretty group entry and the price bounds are left unchanged.
                JSONArray jsonArray2 = new JSONArray();
                for (int i = 0; i < shopScreenAdapter.getData().size(); i++) {
                    shopScreenAdapter.getData().get(i).setSelect(false);
                    JSONObject jsonObject = new JSONObject();
                    String title = "";
                    for (int j = 0; j < shopScreenAdapter.getData().get(i).getList().size(); j++) {
                        if (shopScreenAdapter.getData().get(i).getList().get(j).isSelect()) {
                            title += shopScreenAdapter.getData().get(i).getList().get(j).getTitle() + ",";
                        }
                    }
                    try {
                        jsonObject.put("name", shopScreenAdapter.getData().get(i).getTitle());
                        jsonObject.put("title", title);
                        jsonArray2.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shopScreenAdapter.notifyDataSetChanged();
                shopScreenSubAdapter.notifyDataSetChanged();
                screenAdapter.notifyDataSetChanged();
                json = jsonArray2.toString();
                Log.e(TAG, json);

                setRefresh();

                mLayScreenHead.setVisibility(View.GONE);
                break;

            // Replaces json with the bar's groups only, so a pretty group entry added by an
            // earlier mTvConfirm is no longer sent. Every attribute is deselected and the panel
            // closes.
            case R.id.mTvScreenConfirm:
                JSONArray jsonArray3 = new JSONArray();
                for (int i = 0; i < shopScreenAdapter.getData().size(); i++) {
                    shopScreenAdapter.getData().get(i).setSelect(false);
                    JSONObject jsonObject = new JSONObject();
                    String title = "";
                    for (int j = 0; j < shopScreenAdapter.getData().get(i).getList().size(); j++) {
                        if (shopScreenAdapter.getData().get(i).getList().get(j).isSelect()) {
                            title += shopScreenAdapter.getData().get(i).getList().get(j).getTitle() + ",";
                        }
                    }
                    try {
                        jsonObject.put("name", shopScreenAdapter.getData().get(i).getTitle());
                        jsonObject.put("title", title);
                        jsonArray3.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shopScreenAdapter.notifyDataSetChanged();
                screenAdapter.notifyDataSetChanged();
                json = jsonArray3.toString();
                Log.e(TAG, json);
                setRefresh();
                mLayScreenHead.setVisibility(View.GONE);
                break;
            // Resets everything: the price boxes and bounds, json, and all selections in the
            // price, attribute and pretty groups. It then closes the window and reloads page 1.
            case R.id.mTvResit:
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                min_price = "";
                max_price = "";
                json = "";
                for (int i = 0; i < priceAdapter.getData().size(); i++) {
                    priceAdapter.getData().get(i).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();

                for (int i = 0; i < shopScreenAdapter.getData().size(); i++) {
                    shopScreenAdapter.getData().get(i).setSelect(false);
                    for (int j = 0; j < shopScreenAdapter.getData().get(i).getList().size(); j++) {
                        shopScreenAdapter.getData().get(i).getList().get(j).setSelect(false);
                    }
                }

                for (int i = 0; i < prettyAdapter.getData().size(); i++) {
                    prettyAdapter.getData().get(i).setSelect(false);
                }
                prettyAdapter.notifyDataSetChanged();

                shopScreenAdapter.notifyDataSetChanged();
                shopScreenSubAdapter.notifyDataSetChanged();
                screenAdapter.notifyDataSetChanged();
                mLayScreenWindow.setVisibility(View.GONE);
                setRefresh();

                break;

            case R.id.mLayScreen:
                mLayScreenWindow.setVisibility(View.VISIBLE);
                break;
            // Each tap inflates a new share popup.
            case R.id.mRlyMore:
                showShareDialog();
                break;
            // Only shows or hides the price options; it does not reload.
            case R.id.mLayMore:
                isShow = !isShow;
                mIvMore.setImageResource(isShow ? R.mipmap.icon_screen_up : R.mipmap.icon_screen_down);
                rvPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;

            // Each share target calls toShare, which first dismisses the popup.
            case R.id.mTvWeiBo:
                toShare(SHARE_MEDIA.SINA);
                break;
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // Copies share_url, which stays empty until brand data has arrived, then dismisses the
            // share popup.
            case R.id.mTvCopy:
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("Label", share_url);
                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clipData);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
        }
    }

    /**
     * Starts paging over at page 1 with the current sort and filters; the page 1 reply replaces
     * the list and scrolls to the top.
     */
    private void setRefresh() {
        pageNo = 1;
        // Refresh is off here, so no finished refresh clears the last order's no-more-data.
        refreshLayout.resetNoMoreData();
        initList();
    }

    /**
     * type_sort is set only for the price sort ("2" when isPrice, else "1") and is empty for the
     * other types. pageNo is sent as a string, e.g. "3".
     */
    private void initList() {
        if (type.equals("3")) {
            type_sort = isPrice ? "2" : "1";
        } else {
            type_sort = "";
        }
        mPresenter.brand_get_brand_goods_list(id, type, type_sort, min_price, max_price, json, "" + pageNo);
    }

    /**
     * A null entity leaves the header and share fields unchanged.
     */
    @Override
    public void brand_get_brand_data(StoreEntity entity) {
        if (entity != null) {
            share_title = entity.getShare_title();
            share_img = entity.getShare_img();
            share_content = entity.getShare_content();
            share_url = entity.getShare_url();

            GlideApp.with(mContext).load(entity.getPic_url()).into(mIvPic);
            mTvBrand_name.setText(entity.getBrand_name());
            mTvStoreContents.setText(entity.getContents());
            mTvGoods_count.setText(entity.getGoods_count());

            // The control shows only when the two lines cut the text off, which is known once it
            // is laid out.
            mTvStoreContents.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = mTvStoreContents.getLayout();
                    // Looks at the last laid-out line, index lineCount - 1. A description cut at
                    // two lines has a non-zero ellipsis count there, so the control shows; a
                    // missing layout hides it.
                    if (layout == null || layout.getEllipsisCount(layout.getLineCount() - 1) <= 0) {
                        mLayUnfold.setVisibility(View.GONE);
                    } else {
                        mLayUnfold.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void brand_get_brand_goods_list(BaseListEntity entity) {
        List<ShopEntity> dataList = entity.getData().getDatalist();
        // An empty or null page 1 clears the whole list and shows the no-data view; a later one
        // keeps the list and ends the load-more. pageTotal keeps its previous value in that case.
        if (dataList == null || dataList.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMore();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            return;
        }
        // Only non-empty replies update pageTotal, from the response's page info.
        pageTotal = entity.getData().getPage().getTp();
        // Page 1 replaces the list and scrolls to the top; later pages append and close the
        // load-more footer.
        if (pageNo == 1) {
            mRecyclerView.scrollToPosition(0);
            mAdapter.setList(dataList);
        } else {
            mAdapter.addData(dataList);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The same group list feeds both the attribute bar and the filter window, so their positions
     * line up. An empty or null reply clears both.
     */
    @Override
    public void brand_get_tabbar_list(BaseListEntity entity) {
        List<ShopScreenEntity> dataList = entity.getData().getDatalist();
        if (dataList != null && dataList.size() > 0) {
            shopScreenAdapter.setList(dataList);
            screenAdapter.setList(dataList);
        } else {
            shopScreenAdapter.setList(null);
            screenAdapter.setList(null);
        }
    }

    /**
     * Only the two groups whose titles exactly match these literals are used, and other groups are
     * ignored. An empty reply leaves both adapters unchanged.
     */
    @Override
    public void goods_get_price_list(BaseListEntity entity) {
        List<ShopScreenEntity> dataList = entity.getData().getDatalist();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getTitle().equals("美美为您筛选")) {
                    prettyAdapter.setList(dataList.get(i).getList());
                } else if (dataList.get(i).getTitle().equals("价格")) {
                    priceAdapter.setList(dataList.get(i).getList());
                }
            }
        }
    }

    /**
     * 分享窗口
     */
    private PopupWindow sharePopupWindow;

    /**
     * sharePopupWindow is replaced on every call. The translucent view is shown while the popup is
     * open and hidden again on dismiss, and tapping the popup's root layout closes it.
     */
    @SuppressLint("InflateParams")
    private void showShareDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mRly_share = contentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mRly_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    /**
     * Shared by every share action; it only shows toasts and logs, and a successful result does
     * nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * Depends on showShareDialog having created sharePopupWindow, and casts mContext to an
     * Activity to start the share. The web card uses the share fields from brand data.
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);   //用UMWEB类定义网页资源
        web.setTitle(share_title);
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        new ShareAction((Activity) mContext).setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the lifecycle transformer from bindToLifecycle in the base class.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        // A failed load-more keeps the list and steps pageNo back to the last loaded page.
        // Otherwise the product list is cleared; code 1 selects the error view and any other code
        // shows the no-data view.
        if (pageNo > 1) {
            // For example, if the request for page 3 fails, pageNo goes back to 2 so the next pull
            // asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        mAdapter.setList(null);
        if (code == 1)
            mAdapter.setEmptyView(mErrorView);
        else
            mAdapter.setEmptyView(mNoDataView);
    }

}
