/*
 * Renders one product's detail page and drives its purchase and bargain flows. initData reads the
 * intent extras and asks the presenter for the goods data. The presenter answers through the
 * contract callbacks, and goods_get_data fills banners, prices, rankings, comments, brand, web
 * content and the bargain or discount block, then chains requests for similar goods, the activity
 * list and the bargain friend list. Taps arrive in onClick, which checks login and then opens
 * bottom popups or other screens. The spec sheet feeds mMap, setPopData and goBuy, which send
 * cart, buy-now or bargain requests. A Handler-posted runnable counts countdown down once a
 * second, reloads the data at one second left, and is removed in onDestroy.
 */
package com.solrelio.shop.main.tab2.shop.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.entity.BargainCreateEntity;
import com.solrelio.shop.entity.BargainFriendsEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsActivityEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.entity.SimilarityShopEntity;
import com.solrelio.shop.main.tab1.adapter.Image2Adapter;
import com.solrelio.shop.main.tab1.adapter.MultipleTypesAdapter;
import com.solrelio.shop.main.tab1.adapter.VideoHolder;
import com.solrelio.shop.main.tab2.adapter.BargainFriendsAdapter;
import com.solrelio.shop.main.tab2.adapter.CommentLabelAdapter;
import com.solrelio.shop.main.tab2.adapter.EvaluateDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.IssueDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.NewSelectModelAdapter;
import com.solrelio.shop.main.tab2.adapter.RecommendDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsActivityAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsAddressAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsAttributeAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsBannerAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsBrandAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsExplainAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsLabelAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsLabelAnxinAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsLabelVipAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopSimilarityAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopSimilarityIndicatorAdapter;
import com.solrelio.shop.main.tab2.shop.bargainFriends.BargainFriendsActivity;
import com.solrelio.shop.main.tab2.shop.evaluate.EvaluateActivity;
import com.solrelio.shop.main.tab2.shop.issue.IssueActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.main.tab4.ShopCarActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.address.details.AddressDetailsActivity;
import com.solrelio.shop.main.tab5.myBargain.BargainDialog;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.ServiceWebViewActivity;
import com.solrelio.shop.widget.NXHooldeView;
import com.solrelio.shop.widget.ScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**    Class description：商品详情
 */
public class ShopDetailsActivity extends BaseActivity<ShopDetailsContract.View, ShopDetailsContract.Presenter> implements ShopDetailsContract.View, View.OnClickListener {


    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.rvBanner)
    RecyclerView rvBanner;
    @BindView(R.id.mBanner2)
    Banner mBanner2;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mIvCollect)
    ImageView mIvCollect;
    @BindView(R.id.mIvRanking1)
    ImageView mIvRanking1;
    @BindView(R.id.mIvRanking2)
    ImageView mIvRanking2;
    @BindView(R.id.mIvRanking3)
    ImageView mIvRanking3;
    @BindView(R.id.mRlyRanking1)
    RelativeLayout mRlyRanking1;
    @BindView(R.id.mRlyRanking2)
    RelativeLayout mRlyRanking2;
    @BindView(R.id.mRlyRanking3)
    RelativeLayout mRlyRanking3;
    @BindView(R.id.mIvShopCar)
    ImageView mIvShopCar;
    @BindView(R.id.mTvCarNum)
    TextView mTvCarNum;
    @BindView(R.id.mTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.mIvActivity_img)
    ImageView mIvActivity_img;
    @BindView(R.id.mTvCategory_name)
    TextView mTvCategory_name;
    @BindView(R.id.mTvRanking)
    TextView mTvRanking;
    @BindView(R.id.mIvSupply_img)
    ImageView mIvSupply_img;
    @BindView(R.id.mTvDelivery_time)
    TextView mTvDelivery_time;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mRlyAnimation)
    RelativeLayout mRlyAnimation;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mTvBannerNum)
    TextView mTvBannerNum;
    @BindView(R.id.mTvShop_price)
    TextView mTvShop_price;
    @BindView(R.id.mTvShop_price_rmb)
    TextView mTvShop_price_rmb;
    @BindView(R.id.mTvOldPrice)
    TextView mTvOldPrice;
    @BindView(R.id.mTvVip_price)
    TextView mTvVip_price;
    @BindView(R.id.mTvJapOldPrice)
    TextView mTvJapOldPrice;
    @BindView(R.id.mTvVip_price_rmb)
    TextView mTvVip_price_rmb;
    @BindView(R.id.mTvGoods_name)
    TextView mTvGoods_name;
    @BindView(R.id.mTvKey_word)
    TextView mTvKey_word;
    @BindView(R.id.mTvComment_count)
    TextView mTvComment_count;
    @BindView(R.id.mTvGood_comment_count)
    TextView mTvGood_comment_count;
    @BindView(R.id.rvCommentLabel)
    RecyclerView rvCommentLabel;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.mTvQusition_count)
    TextView mTvQusition_count;
    @BindView(R.id.mIvBrand_img)
    ImageView mIvBrand_img;
    @BindView(R.id.mTvBrand_name)
    TextView mTvBrand_name;
    @BindView(R.id.mTvBrand_goods_count)
    TextView mTvBrand_goods_count;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.rvAttribute)
    RecyclerView rvAttribute;
    @BindView(R.id.rvExplain)
    RecyclerView rvExplain;
    @BindView(R.id.rvSimilarity)
    RecyclerView rvSimilarity;
    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rlTab)
    RelativeLayout rlTab;
    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;
    @BindView(R.id.rvShopLabel)
    RecyclerView rvShopLabel;
    @BindView(R.id.mLayActivityLabel)
    LinearLayout mLayActivityLabel;
    @BindView(R.id.rvLabelArr)
    RecyclerView rvLabelArr;
    @BindView(R.id.mLayVip)
    LinearLayout mLayVip;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mTvCityArea)
    TextView mTvCityArea;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.mLayBargainTop)
    LinearLayout mLayBargainTop;
    @BindView(R.id.mTvBaseline_price_top)
    TextView mTvBaseline_price_top;
    @BindView(R.id.mTvBaseline_price_rmb_top)
    TextView mTvBaseline_price_rmb_top;
    @BindView(R.id.mTvShop_price_top)
    TextView mTvShop_price_top;
    @BindView(R.id.mTvShop_price_rmb_top)
    TextView mTvShop_price_rmb_top;
    @BindView(R.id.mTvSale_num)
    TextView mTvSale_num;
    @BindView(R.id.mLayAddCar)
    LinearLayout mLayAddCar;
    @BindView(R.id.mTvAddCar)
    TextView mTvAddCar;
    @BindView(R.id.rvAnxin)
    RecyclerView rvAnxin;

    @BindView(R.id.mTvDay_top)
    TextView mTvDay_top;
    @BindView(R.id.mTvHour_top)
    TextView mTvHour_top;
    @BindView(R.id.mTvMinute_top)
    TextView mTvMinute_top;
    @BindView(R.id.mTvSecond_top)
    TextView mTvSecond_top;
    @BindView(R.id.mLayShopPrice)
    LinearLayout mLayShopPrice;
    @BindView(R.id.mTvActivity_type)
    TextView mTvActivity_type;
    @BindView(R.id.mLayBargain)
    LinearLayout mLayBargain;
    @BindView(R.id.mTvDay)
    TextView mTvDay;
    @BindView(R.id.mTvHour)
    TextView mTvHour;
    @BindView(R.id.mTvMinute)
    TextView mTvMinute;
    @BindView(R.id.mTvSecond)
    TextView mTvSecond;
    @BindView(R.id.mLayTime)
    LinearLayout mLayTime;
    @BindView(R.id.mTvBargain_str)
    TextView mTvBargain_str;
    @BindView(R.id.mTvBargain_text)
    TextView mTvBargain_text;
    @BindView(R.id.mTvPresent)
    TextView mTvPresent;
    @BindView(R.id.mTvPresent_price)
    TextView mTvPresent_price;
    @BindView(R.id.mTvPresent_price_rmb)
    TextView mTvPresent_price_rmb;
    @BindView(R.id.mTvYen)
    TextView mTvYen;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mLayAttribute)
    LinearLayout mLayAttribute;
    @BindView(R.id.mLayTop)
    LinearLayout mLayTop;
    @BindView(R.id.mTvBaseline_price)
    TextView mTvBaseline_price;
    @BindView(R.id.mTvOriginal_price)
    TextView mTvOriginal_price;
    @BindView(R.id.mTvBuy_price)
    TextView mTvBuy_price;
    @BindView(R.id.rvFriends)
    RecyclerView rvFriends;
    @BindView(R.id.mTvFriend_count)
    TextView mTvFriend_count;
    @BindView(R.id.mTvEarnings)
    TextView mTvEarnings;

    /**
     * Starts the title bar background and the tab row fully transparent; the scroll listener in
     * initTabView raises both alphas as the page scrolls. mutate() gives the title background its
     * own drawable state, so changing its alpha does not touch other views that share the same
     * drawable resource.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mLayTitle).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        mLayTitle.getBackground().mutate().setAlpha(0);
        tabLayout.setAlpha(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_shop_details;
    }

    /**
     * The presenter is built with the activity context; its results come back through the contract
     * view methods that this activity implements.
     */
    @Override
    public ShopDetailsContract.Presenter createPresenter() {
        return new ShopDetailsPresenter(mContext);
    }

    /**
     * The activity is its own contract view, so every presenter callback lands in the goods_*,
     * cart_* and user_address_* methods below.
     */
    @Override
    public ShopDetailsContract.View createView() {
        return this;
    }

    /**
     * Set to true by the scroll listener just before it selects a tab in code, so onTabSelected
     * skips its own smooth scroll and the two listeners do not drive each other; both listeners
     * set it back to false afterwards.
     */
    private boolean scrollviewFlag = false;
    /**
     * Index of the tab last selected by either a tap or a scroll; the scroll listener compares
     * against it so that it calls select() only when the section band really changes.
     */
    private int tabIndex = 0;
    /**
     * One-based page of the main banner, kept so that tapping the first thumbnail restores the
     * right counter; for example, leaving the main banner on its third page and coming back shows
     * 3 over the total.
     */
    private int lastPosition = 1;
    private String activity_url = "";
    /**
     * An empty id marks a ranking slot with no goods; onClick ignores taps on such slots, and
     * goods_get_data clears the ids of the slots it hides.
     */
    private String rank1_id = "";
    private String rank2_id = "";
    private String rank3_id = "";
    /**
     * Passed to StoreActivity as its "id" extra when the store row is tapped.
     */
    private String brand_id = "";
    /**
     * First visible item of the similarity list, updated on every scroll event; when scrolling
     * stops it picks the indicator dot to highlight.
     */
    private int selectPosition = 0;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    /**
     * The three popup windows are kept as fields so that the backdrop click handlers created
     * inside each show method can dismiss them.
     */
    private PopupWindow explainWindow;
    private PopupWindow addressWindow;
    private PopupWindow activityWindow;
    /**
     * Replaced on every address-list callback, which runs on each onResume; showAddressDialog
     * builds its rows from this list.
     */
    private List<AddressEntity> addressList = new ArrayList<>();
    /**
     * Id of the address last picked in the address sheet; an empty value means nothing has been
     * picked on this screen yet.
     */
    private String address_id = "";
    /**
     * Both hold URLs taken from the goods data and are loaded into the explanation popup, tax with
     * layout type "2" and freight with type "1".
     */
    private String taxation = "";
    private String free_shipping = "";
    /**
     * Product id read from the "id" extra; every presenter request on this screen uses it.
     */
    private String goods_id = "";
    /**
     * Sent as the "type" extra to EvaluateActivity when the comment section is opened.
     */
    private String type = "1";
    /**
     * Kept as a field because the similarity scroll listener reads the first visible position from
     * it.
     */
    private LinearLayoutManager layoutManager4;
    private String bargain_id = "";//砍价id
    private String bargain_detail_id = "";//砍价detail_id
    /**
     * Values seen in this class: "0" or "5" show the top price block with the start-bargain
     * button, "1" a bargain in progress, "2" cut far enough to pay, "3" cut to the floor price and
     * waiting for purchase, "4" ended without success.
     */
    private String bargain_status = "";//砍价状态
    private String is_my = "";//是否本人的砍价
    /**
     * Remaining seconds shown by mRunnable, which subtracts one per tick; goods_get_data reloads
     * it from the activity time or the bargain time remaining.
     */
    private long countdown = 0;
    /**
     * Checked before mRunnable.run() so that a reload of the goods data does not start a second
     * chain of delayed posts; stop() clears it.
     */
    private boolean is_run = false;//是否正在运行
    /**
     * Whether the current choice may start a bargain. goods_get_data sets it true for goods
     * without attributes, and setPopData sets it from the matched spec's is_have flag; goBuy
     * refuses a bargain while it is false.
     */
    private boolean isGoBargain = false;
    private BargainFriendsAdapter friendsAdapter;

    /**
     * Builds the static parts of the page: strike-through old prices, the VIP row, square banners,
     * every list with its layout manager and an empty adapter, and the WebView settings. The
     * adapters start with null data and are filled later by goods_get_data and the other
     * callbacks.
     */
    @Override
    public void initViews() {
        mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The VIP price row is decided once here from the user's VIP flag; it is not rechecked
        // when the data reloads.
        if (App.Is_Vip()) {
            mLayVip.setVisibility(View.VISIBLE);
        } else {
            mLayVip.setVisibility(View.GONE);
        }
        // The cart icon's drawable must be an AnimationDrawable for this cast to succeed; addcar
        // starts this animation after the fly-to-cart effect.
        loadingDrawable = (AnimationDrawable) mIvShopCar.getDrawable();
        // Both banners are forced to a square of the screen width, so a 1080-pixel-wide screen
        // gives a 1080 by 1080 banner whatever the layout file declares.
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = layoutParams.width;
        mBanner.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mBanner2.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = layoutParams1.width;
        mBanner2.setLayoutParams(layoutParams1);
        // Each horizontal list gets its own LinearLayoutManager because a RecyclerView layout
        // manager can be attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCommentLabel.setLayoutManager(layoutManager);
        commentLabelAdapter = new CommentLabelAdapter(null);
        rvCommentLabel.setAdapter(commentLabelAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvComment.setLayoutManager(layoutManager2);
        evaluateDetailsAdapter = new EvaluateDetailsAdapter(null);
        rvComment.setAdapter(evaluateDetailsAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBrand.setLayoutManager(layoutManager3);
        brandAdapter = new ShopDetailsBrandAdapter(null);
        rvBrand.setAdapter(brandAdapter);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(mContext);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBanner.setLayoutManager(layoutManager5);
        bannerAdapter = new ShopDetailsBannerAdapter(null);
        rvBanner.setAdapter(bannerAdapter);

        LinearLayoutManager layoutManager6 = new LinearLayoutManager(mContext);
        layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShopLabel.setLayoutManager(layoutManager6);
        activityLabelAdapter = new ShopDetailsLabelAdapter(null);
        rvShopLabel.setAdapter(activityLabelAdapter);

        LinearLayoutManager layoutManager7 = new LinearLayoutManager(mContext);
        layoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabelArr.setLayoutManager(layoutManager7);
        labelVipAdapter = new ShopDetailsLabelVipAdapter(null);
        rvLabelArr.setAdapter(labelVipAdapter);

        LinearLayoutManager layoutManager8 = new LinearLayoutManager(mContext);
        layoutManager8.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnxin.setLayoutManager(layoutManager8);
        labelAnxinAdapter = new ShopDetailsLabelAnxinAdapter(null);
        rvAnxin.setAdapter(labelAnxinAdapter);

        layoutManager4 = new LinearLayoutManager(mContext);
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSimilarity.setLayoutManager(layoutManager4);
        // PagerSnapHelper makes the similarity list stop on whole pages, so after a fling the
        // first visible item is the page shown; the indicator list below mirrors that page.
        SnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(rvSimilarity);
        shopSimilarityAdapter = new ShopSimilarityAdapter(null);
        rvSimilarity.setAdapter(shopSimilarityAdapter);
        LinearLayoutManager layoutManager6a = new LinearLayoutManager(mContext);
        layoutManager6a.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIndicator.setLayoutManager(layoutManager6a);
        indicatorAdapter = new ShopSimilarityIndicatorAdapter(null);
        rvIndicator.setAdapter(indicatorAdapter);

        // Recommendations use a two-column staggered grid, and nested scrolling is switched off
        // for the vertical lists so that the outer NestedScrollView scrolls them together with the
        // rest of the page.
        StaggeredGridLayoutManager layoutManagerA = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(layoutManagerA);
        recommendAdapter = new RecommendDetailsAdapter(null);
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setAdapter(recommendAdapter);
        rvIssue.setLayoutManager(new LinearLayoutManager(mContext));
        rvIssue.setNestedScrollingEnabled(false);
        issueAdapter = new IssueDetailsAdapter(null);
        rvIssue.setAdapter(issueAdapter);

        rvAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        attributeAdapter = new ShopDetailsAttributeAdapter(null);
        rvAttribute.setNestedScrollingEnabled(false);
        rvAttribute.setAdapter(attributeAdapter);

        rvExplain.setLayoutManager(new LinearLayoutManager(mContext));
        explainAdapter = new ShopDetailsExplainAdapter(null);
        rvExplain.setNestedScrollingEnabled(false);
        rvExplain.setAdapter(explainAdapter);

        // Friends who helped with the bargain are shown in a two-column grid filled by
        // goods_get_bargain_list.
        StaggeredGridLayoutManager layoutManagerB = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvFriends.setLayoutManager(layoutManagerB);
        friendsAdapter = new BargainFriendsAdapter(null);
        rvFriends.setAdapter(friendsAdapter);

        // The goods description page loaded in goods_get_data runs with JavaScript and DOM storage
        // on; wide viewport together with overview mode scales the page to the view width, and the
        // single-column layout reflows text to fit.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some plain-HTTP resources such as images; it
        // only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Image loading is left on only from KitKat up; on older versions pictures in the page are
        // not fetched automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    /**
     * Wires the tab and scroll sync first, then the spec thumbnail row, the two banners and the
     * explanation list; the adapters were created in initViews, so that method must already have
     * run.
     */
    @Override
    public void initListeners() {
        initTabView();
        // The thumbnail row toggles between the two banners. Thumbnail 0 stands for the main
        // banner and brings back its saved page number; any other thumbnail shows the spec banner
        // at that position, so tapping thumbnail 2 puts the spec banner at item 2 with a counter
        // of 2 over its real count.
        bannerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.GoodsImgArrAttrIosBean> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Only one thumbnail is selected at a time: all flags are cleared before the
                    // tapped one is set, and the whole row is redrawn.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    bannerAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner2.setVisibility(View.GONE);
                        setBannerNum(lastPosition, mBanner.getRealCount());
                    } else {
                        mBanner2.setVisibility(View.VISIBLE);
                        mBanner.setVisibility(View.GONE);
                        mBanner2.setCurrentItem(position);
                        setBannerNum(position, mBanner2.getRealCount());
                    }
                }
            }
        });
        // Keeps the thumbnail row in step with the spec banner. Page p of the spec banner maps to
        // thumbnail p + 1 because thumbnail 0 belongs to the main banner, so page 0 selects
        // thumbnail 1 and scrolls the row there.
        mBanner2.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < bannerAdapter.getData().size(); i++) {
                    bannerAdapter.getData().get(i).setSelect(false);
                }
                bannerAdapter.getData().get(position + 1).setSelect(true);
                rvBanner.smoothScrollToPosition(position + 1);
                bannerAdapter.notifyDataSetChanged();
                // The thumbnail highlight is updated even while the spec banner is hidden, but the
                // counter belongs to whichever banner is visible, so it is left alone here.
                if (mBanner2.getVisibility() == View.GONE) {
                    return;
                }
                setBannerNum(position + 1, mBanner2.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A hidden main banner must not overwrite the counter that the spec banner is
                // showing.
                if (mBanner.getVisibility()==View.GONE){
                    return;
                }
                lastPosition = position + 1;
                setBannerNum(lastPosition, mBanner.getRealCount());
                // The first page change captures the video player from the current holder. Once
                // a player is known, page 0 resumes playback and any other page pauses it.
                if (player == null) {
                    RecyclerView.ViewHolder holder = mBanner.getAdapter().getViewHolder();
                    if (holder instanceof VideoHolder) {
                        VideoHolder mHolder = (VideoHolder) holder;
                        player = mHolder.player;
                    }
                }
                if (player == null) {
                    return;
                }
                if (position != 0) {
                    player.onVideoPause();
                } else {
                    player.onVideoResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each explanation row opens the explanation popup with the freight layout, the row's name
        // as title and the row's URL as content.
        explainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.GoodsExplainContListBean> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    showExplainDialog("1", list.get(position).getName(), list.get(position).getUrl());
                }
            }
        });


    }

    /**
     * Writes the banner counter; for example, (3, 7) shows 3/7.
     */
    private void setBannerNum(int position, int total) {
        mTvBannerNum.setText(position + "/" + total);
    }


    /**
     * Ties the four tabs to the page sections, with an offset of 250 pixels so that a section
     * lands below the title bar. Tab taps scroll to a section, and scrolling selects the tab of
     * the band the page is in.
     */
    private void initTabView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollviewFlag) {
                    tabIndex = tab.getPosition();
                    // Each case scrolls to the section top minus 250; if llDetails starts at 2400
                    // px, tab 2 scrolls to 2150. Taps made while scrollviewFlag is set come from
                    // the scroll listener and do not scroll.
                    switch (tab.getPosition()) {
                        case 0:
                            scrollView.smoothScrollTo(0, 0);
                            break;
                        case 1:
                            scrollView.smoothScrollTo(0, llComment.getTop() - 250);
                            break;
                        case 2:
                            scrollView.smoothScrollTo(0, llDetails.getTop() - 250);
                            break;
                        case 3:
                            scrollView.smoothScrollTo(0, llRecommend.getTop() - 250);
                            break;
                    }
                }
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Picks the tab from the current band of scrollY before fading the title. With llComment
        // at 1200 px, scrollY 900 stays on tab 0 and scrollY 960 moves to tab 1.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollviewFlag = true;
                if (scrollY < llComment.getTop() - 250) {
                    if (tabIndex != 0) {
                        tabLayout.getTabAt(0).select();
                        tabIndex = 0;
                    }
                } else if (scrollY >= llComment.getTop() - 250 && scrollY < llDetails.getTop() - 250) {
                    if (tabIndex != 1) {
                        tabLayout.getTabAt(1).select();
                        tabIndex = 1;
                    }
                } else if (scrollY >= llDetails.getTop() - 250 && scrollY < llRecommend.getTop() - 250) {
                    if (tabIndex != 2) {
                        tabLayout.getTabAt(2).select();
                        tabIndex = 2;
                    }
                } else if (scrollY >= llRecommend.getTop() - 250) {
                    if (tabIndex != 3) {
                        tabLayout.getTabAt(3).select();
                        tabIndex = 3;
                    }
                }
                // The title alpha takes values 0 to 255, so scrollY is clamped after the band
                // check has used its real value; any scroll of 255 px or more makes the title
                // background fully opaque.
                if (scrollY >= 255) {
                    scrollY = 255;
                }
                mLayTitle.getBackground().mutate().setAlpha(scrollY);
                // The tab row stays fully transparent until scrollY passes 120. After that,
                // scrollY scaled to the 0 to 1 range is passed as its alpha.
                if (scrollY <= 120) {
                    tabLayout.setAlpha(0);
                } else {
                    tabLayout.setAlpha(scrollY / 255f);
                }
                // Cleared again in case no tab was selected during this event, so that the next
                // user tap on a tab scrolls normally.
                scrollviewFlag = false;
            }
        });

        // Opens another instance of this screen for the tapped recommendation; each tap stacks a
        // new detail page on top of this one.
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.RecommendListBean> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", list.get(position).getId()));
                }
            }
        });

        // Brand goods open the same detail screen with their own id, stacked like the
        // recommendations.
        brandAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.BrandGoodsListBean> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", list.get(position).getId()));
                }
            }
        });

        // The indicator is updated only once scrolling has settled, using the first visible
        // position recorded by onScrolled; thanks to the pager snap, that is the page in view.
        rvSimilarity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Highlights exactly one dot: all flags are cleared, the dot at selectPosition is
                // set, and the list is redrawn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (int i = 0; i < indicatorAdapter.getData().size(); i++) {
                        indicatorAdapter.getData().get(i).setSelect(false);
                    }
                    indicatorAdapter.getData().get(selectPosition).setSelect(true);
                    indicatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll event, so selectPosition always holds the latest
                // first visible page when the idle state arrives.
                visibleItemCount = layoutManager4.getChildCount();
                totalItemCount = layoutManager4.getItemCount();
                selectPosition = layoutManager4.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Reads the launch extras and makes the first data request. Bargain and activity extras may be
     * missing, so each null or empty value becomes "" before it is sent to the presenter; goods_id
     * is sent as read.
     */
    @Override
    public void initData() {
        goods_id = getIntent().getStringExtra("id");
        bargain_id = getIntent().getStringExtra("bargain_id");
        bargain_detail_id = getIntent().getStringExtra("bargain_detail_id");
        activity_type = getIntent().getStringExtra("activity_type");
        activity_id = getIntent().getStringExtra("activity_id");
        if (TextUtils.isEmpty(bargain_id)) {
            bargain_id = "";
        }
        if (TextUtils.isEmpty(bargain_detail_id)) {
            bargain_detail_id = "";
        }
        if (TextUtils.isEmpty(activity_type)) {
            activity_type = "";
        }
        if (TextUtils.isEmpty(activity_id)) {
            activity_id = "";
        }
        // The same request is repeated after a help cut, after a bargain is created and when the
        // countdown reaches one second, each time using the current field values, which
        // goods_get_data may have replaced with server values.
        mPresenter.goods_get_data(goods_id, bargain_id, bargain_detail_id, activity_id, activity_type);

    }

    /**
     * Runs on every return to this screen, so an address added in AddressDetailsActivity or a
     * change made in the cart shows up in the header and the cart badge without reloading the
     * goods data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.user_address_get_address_list("1");
        getCarNum();
        if (player != null) {
            player.onVideoResume();
        }

    }

    /**
     * Click router for the page and popup buttons. Actions tied to an account send logged-out
     * users to login first; the rest open screens, popups or share targets.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvShare:
                // When App.isLoggedOut() returns true, the login screen opens and the action stops.
                // The same check guards each account action in this switch.
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                showShareDialog();
                break;
            case R.id.mIvCollect:
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                mPresenter.goods_goods_collect(goods_id,"1");
                break;
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvAddCar:
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                // Debounces the bottom add button: taps at 0 ms and 600 ms open one sheet, while a
                // tap at 1200 ms opens another. lastClickTime moves only when a tap gets through.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }

                lastClickTime = System.currentTimeMillis();
                // The meaning of this button follows the bargain state: "0" or "5" open the
                // buy-now sheet (type 3), "1" opens the bargain sheet (type 4) so a visitor can
                // start their own, "2" opens sharing, and without a bargain it opens the
                // add-to-cart sheet (type 2). goods_get_data hides the button for "3" and "4".
                if (!TextUtils.isEmpty(bargain_id)) {
                    if (TextUtils.equals(bargain_status, "0") || TextUtils.equals(bargain_status, "5")) {
                        showCarDialog("3");
                    } else if (TextUtils.equals(bargain_status, "1")) {
                        showCarDialog("4");
                    } else if (TextUtils.equals(bargain_status, "2")) {
                        showShareDialog();
                    }
                } else {
                    showCarDialog("2");
                }
                break;
            case R.id.mLayCommentMore:
                startActivity(new Intent(mContext, EvaluateActivity.class).putExtra("id", goods_id).putExtra("type", type));
                break;
            case R.id.mTvConfirm:
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                // Status "2" and "3" both open settlement with bargain_detail_id passed under the
                // "bargain_id" key. Status "1" opens the share sheet when is_my is "1"; otherwise
                // the visitor helps cut that bargain.
                if (!TextUtils.isEmpty(bargain_id)) {
                    // Before a bargain has started, the main button opens the spec sheet in
                    // bargain mode, where confirm creates the bargain.
                    if (TextUtils.equals(bargain_status, "0") || TextUtils.equals(bargain_status, "5")) {
                        showCarDialog("4");
                    } else if (TextUtils.equals(bargain_status, "1")) {
                        if (TextUtils.equals(is_my, "1")) {
                            showShareDialog();
                        } else {
                            mPresenter.goods_get_help_cut(goods_id, bargain_detail_id, activity_id);
                        }
                    } else if (TextUtils.equals(bargain_status, "2")) {
                        startActivity(new Intent(mContext, SettlementActivity.class).putExtra("bargain_id", bargain_detail_id));
                    } else if (TextUtils.equals(bargain_status, "3")) {
                        startActivity(new Intent(mContext, SettlementActivity.class).putExtra("bargain_id", bargain_detail_id));
                    } else if (TextUtils.equals(bargain_status, "4")) {
                        ToastUtil.showShortToast("砍价已结束,无法邀请");
                    }
                } else {
                    // Outside a bargain, set-meal goods (activity type "5") open the set-meal page
                    // in a web view; other goods open the buy-now sheet.
                    if (TextUtils.equals(activity_type, "5")) {
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", set_meal_url));//套餐
                    } else {
                        showCarDialog("3");
                    }
                }
                break;
            case R.id.mLayFreight:
                showExplainDialog("1", "运费说明", free_shipping);
                break;
            case R.id.mLayTax:
                showExplainDialog("2", "税费说明", taxation);
                break;
            case R.id.mLayAddress:
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                showAddressDialog();
                break;
            // The friends screen receives bargain_detail_id under the "bargain_id" key, the same
            // id that the friend list request uses.
            case R.id.mLayMoreFriends:
                startActivity(new Intent(mContext, BargainFriendsActivity.class).putExtra("bargain_id", bargain_detail_id));
                break;
            // Ranking thumbnails open the ranked goods only when goods_get_data stored an id for
            // that slot.
            case R.id.mIvRanking1:
                if (!TextUtils.isEmpty(rank1_id)) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", rank1_id));
                }
                break;
            case R.id.mIvRanking2:
                if (!TextUtils.isEmpty(rank2_id)) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", rank2_id));
                }
                break;
            case R.id.mIvRanking3:
                if (!TextUtils.isEmpty(rank3_id)) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", rank3_id));
                }
                break;
            case R.id.mIvShopCar:
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                startActivity(ShopCarActivity.class);
                break;
            case R.id.mIvTop:
                scrollView.smoothScrollTo(0, 0);
                break;
            // activityEntity stays null until goods_get_activity_list delivers data, which is only
            // requested for discounted goods; a tap before that shows a toast and asks again, and
            // a later tap opens the popup.
            case R.id.mLayActivityLabel:
                if (activityEntity == null) {
                    ToastUtil.showShortToast("获取数据失败，请重新再试");
                    mPresenter.goods_get_activity_list(goods_id);
                    return;
                }
                showActivityDialog();
                break;
            // Opens the spec sheet in select-only mode; confirm there just closes it and keeps the
            // chosen spec on the page.
            case R.id.mLayIsSelect:
                showCarDialog("1");
                break;
            case R.id.mLayIssue:
                startActivity(new Intent(mContext, IssueActivity.class).putExtra("id", goods_id));
                break;
            case R.id.mLayStore:
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("id", brand_id));
                break;
            // sharePopupWindow is only assigned by showShareDialog, so this case and the share
            // targets below rely on the share popup having been opened first.
            case R.id.mTvCopy:
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", share_url));
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
            // The income page opens in the freight-style explanation popup; the button is visible
            // only for the role ids allowed in goods_get_data.
            case R.id.mTvEarnings:
                showExplainDialog("1", "查看收入", income_url);
                break;
            case R.id.mTvService:
                startActivity(new Intent(mContext, ServiceWebViewActivity.class).putExtra("url", "http://support.example/s/service"));
                break;
            // Each share button passes its platform constant to toShare.
            case R.id.mTvWeiBo:
                toShare(SHARE_MEDIA.SINA);
                break;
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    /**
     * 处理分享逻辑
     */
    private void toShare(SHARE_MEDIA platform) {
        // Closes the share popup and then shares a web link built from the share_* fields that
        // goods_get_data filled; results are reported through the static umShareListener.
        sharePopupWindow.dismiss();
        UMWeb mWeb = new UMWeb(share_url);//链接地址
        mWeb.setTitle(share_title);//标题
        mWeb.setThumb(new UMImage(mContext, share_img));//缩略图
        mWeb.setDescription(share_content);//描述
        new ShareAction((Activity) mContext)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .withMedia(mWeb)
                .share();
    }

    /**
     * Pauses the banner video whenever the screen leaves the foreground; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }

    }

    /**
     * Clears the player's callbacks before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    /**
     * Minimum gap in milliseconds between two accepted taps on the bottom add button.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime;

    /**
     * Chosen spec per attribute group: key is the group id, value the chosen sub-attribute name.
     * It is a field, so choices carry over to the next opening of the sheet.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Recreated by every showCarDialog; setPopData and goBuy read the list of the sheet that is
     * currently shown.
     */
    private NewSelectModelAdapter selectModelAdapter;
    /**
     * Quantity to buy. It starts at 1, survives across openings of the sheet, and is kept between
     * 1 and inventory by the sheet's watcher and buttons, or set to 0 when stock is 0.
     */
    private int num = 1;
    /**
     * Stock from the goods data, replaced by the stock of the matched spec once setPopData finds
     * one; 0 or less blocks purchase in goBuy.
     */
    private int inventory = 0;//库存
    /**
     * Text of the chosen spec. setPopData first joins the chosen names, then replaces them with
     * the server's display value when an item matches.
     */
    private String unit = "";
    /**
     * Before a match, the comma-separated ids of the chosen sub-attributes; after a match, the
     * matched attribute item id. This value is sent in cart and bargain requests.
     */
    private String attributes = "";
    private String is_attribute = "";
    /**
     * Cover and prices shown in the sheet; they start from the goods data and are replaced by the
     * matched spec's values.
     */
    private String pic_url = "";
    private String price = "";
    private String price_rmb = "";
    private String vip_price = "";
    private String vip_price_rmb = "";
    private int selectModelCount = 0;
    private int selectCount = 0;
    /**
     * Set just before goBuy: "0" adds to the cart, "1" buys now, "2" starts a bargain.
     * cart_add_cart_v2 reads it to decide what follows a successful request.
     */
    private String buy_now = "";
    /**
     * Views of the sheet that is currently shown; showCarDialog reassigns them every time, and
     * setPopData writes into them, so it works only while a sheet exists.
     */
    private TextView mTvShop_price_dialog;
    private TextView mTvShop_price_rmb_dialog;
    private TextView mTvVip_price_dialog;
    private TextView mTvVip_price_rmb_dialog;
    private ImageView mIvCover;
    private TextView mTvSelect_unit;
    /**
     * Last goods data received; showCarDialog and setPopData read it directly, so they need
     * goods_get_data to have run first.
     */
    private ShopDetailsEntity detailsEntity;
    private PopupWindow addCarWindow;
    private EvaluateDetailsAdapter evaluateDetailsAdapter;
    private ShopDetailsBrandAdapter brandAdapter;
    private ShopDetailsBannerAdapter bannerAdapter;
    private ShopSimilarityAdapter shopSimilarityAdapter;
    private ShopSimilarityIndicatorAdapter indicatorAdapter;
    private RecommendDetailsAdapter recommendAdapter;
    private IssueDetailsAdapter issueAdapter;
    private ShopDetailsAttributeAdapter attributeAdapter;
    private ShopDetailsExplainAdapter explainAdapter;
    private CommentLabelAdapter commentLabelAdapter;
    private ShopDetailsLabelAdapter activityLabelAdapter;
    private ShopDetailsLabelVipAdapter labelVipAdapter;
    private ShopDetailsLabelAnxinAdapter labelAnxinAdapter;
    /**
     * Activity detail list for discounted goods; null until goods_get_activity_list returns data.
     */
    private ShopDetailsActivityEntity activityEntity;
    /**
     * Share texts, image and link from the goods data, used by toShare and by the copy-link
     * button.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    private String income_url = "";
    private TextView mTvInventory;
    private PopupWindow sharePopupWindow;

    /**
     * Static, so it holds no reference to any activity; it only shows toasts and logs the error
     * message.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * Main render of the goods data; it runs on the first load and after every reload. It fills
     * all page sections, starts the countdown when one applies, chains the similarity, activity
     * and bargain-friend requests, then switches the price block and the bottom buttons for
     * discount, bargain or normal mode. A null entity leaves the page as it was.
     */
    @Override
    public void goods_get_data(ShopDetailsEntity entity) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getRole_id())) {
                // The earnings button shows for role ids 3 to 6, 8 to 10 and 12 to 16; 7, 11 and
                // 17 hide it. A role id that is not an integer makes parseInt throw
                // NumberFormatException.
                int roleId = Integer.parseInt(entity.getRole_id());
                if ((roleId > 2 && roleId < 7) || (roleId > 7 && roleId < 11) || (roleId > 11 && roleId < 17)) {
                    mTvEarnings.setVisibility(View.VISIBLE);
                } else {
                    mTvEarnings.setVisibility(View.GONE);
                }
            } else {
                mTvEarnings.setVisibility(View.GONE);
            }
            tv_freight.setText(entity.getFreight());
            // Spec text from an earlier load is cleared so that a reload, for example after a help
            // cut, starts with nothing shown as chosen.
            unit = "";
            attributes = "";
            mTvSelectAttribute.setText("");
            share_title = entity.getShare_title();
            share_img = entity.getShare_img();
            share_content = entity.getShare_content();
            share_url = entity.getShare_url();
            income_url = entity.getIncome_url();
            GlideApp.with(mContext).load(entity.getBrand_img()).into(mIvSupply_img);
            mTvDelivery_time.setText("23:59前完成支付，预计" + entity.getDelivery_time() + "送达");
            detailsEntity = entity;
            taxation = entity.getTaxation();
            free_shipping = entity.getFree_shipping();
            // Goods with attributes ("1") cannot start a bargain until a spec is matched; goods
            // without attributes can bargain straight away.
            is_attribute = entity.getIs_attribute();
            if (is_attribute.equals("1")) {
                isGoBargain = false;
            } else {
                isGoBargain = true;
            }
            // Stock arrives as a string; a value that is not an integer makes parseInt throw
            // NumberFormatException.
            inventory = Integer.parseInt(entity.getInventory());
            if (entity.getIs_collect().equals("1")) {
                mIvCollect.setImageResource(R.mipmap.icon_shop_details_collect);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_shop_details_un_collect);
            }
            pic_url = entity.getList_pic();
            price = entity.getShop_price();
            price_rmb = entity.getShop_price_rmb();
            vip_price = entity.getVip_price();
            vip_price_rmb = entity.getVip_price_rmb();
            mTvShop_price.setText(price);
            mTvShop_price_rmb.setText(price_rmb);
            // A market price is shown only when it is present and not exactly the string "0"; the
            // same rule applies to the yen and yuan values.
            if (!TextUtils.isEmpty(entity.getMarket_price()) && !TextUtils.equals("0", entity.getMarket_price())) {
                mTvJapOldPrice.setVisibility(View.VISIBLE);
                mTvJapOldPrice.setText("JPY" + entity.getMarket_price());
            } else {
                mTvJapOldPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getMarket_price_rmb()) && !TextUtils.equals("0", entity.getMarket_price_rmb())) {
                mTvOldPrice.setVisibility(View.VISIBLE);
                mTvOldPrice.setText("CNY" + entity.getMarket_price_rmb());
            } else {
                mTvOldPrice.setVisibility(View.GONE);
            }
            mTvVip_price.setText(vip_price);
            mTvVip_price_rmb.setText(vip_price_rmb);
            mTvGoods_name.setText(entity.getGoods_name());
            mTvKey_word.setText(entity.getSubtitle());
            mTvKey_word.setVisibility(TextUtils.isEmpty(entity.getSubtitle()) ? View.GONE : View.VISIBLE);
            // The activity image is drawn with 20 px rounded corners and decoded at 300 by 300
            // whatever its source size.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(20))
                    .override(300, 300);
            GlideApp.with(mContext).load(entity.getActivity_img().getImg()).apply(requestOptions).into(mIvActivity_img);
            activity_url = entity.getActivity_img().getLink_url();
            mTvCategory_name.setText(entity.getCategory_name() + " 第");
            mTvRanking.setText(entity.getRanking());
            // Fills up to three ranking slots from the top of the list; extra entries are ignored.
            // With two entries the third slot is hidden and its id cleared, with none all three
            // are hidden.
            if (entity.getGoods_data_list().size() >= 3) {
                mRlyRanking1.setVisibility(View.VISIBLE);
                mRlyRanking2.setVisibility(View.VISIBLE);
                mRlyRanking3.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(0).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking1);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(1).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking2);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(2).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking3);
                rank1_id = entity.getGoods_data_list().get(0).getId();
                rank2_id = entity.getGoods_data_list().get(1).getId();
                rank3_id = entity.getGoods_data_list().get(2).getId();
            } else if (entity.getGoods_data_list().size() == 2) {
                mRlyRanking1.setVisibility(View.VISIBLE);
                mRlyRanking2.setVisibility(View.VISIBLE);
                mRlyRanking3.setVisibility(View.GONE);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(0).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking1);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(1).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking2);
                GlideApp.with(mContext).load(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking3);
                rank1_id = entity.getGoods_data_list().get(0).getId();
                rank2_id = entity.getGoods_data_list().get(1).getId();
                rank3_id = "";
            } else if (entity.getGoods_data_list().size() == 1) {
                mRlyRanking1.setVisibility(View.VISIBLE);
                mRlyRanking2.setVisibility(View.GONE);
                mRlyRanking3.setVisibility(View.GONE);
                GlideApp.with(mContext).load(entity.getGoods_data_list().get(0).getList_pic()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking1);
                GlideApp.with(mContext).load(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking2);
                GlideApp.with(mContext).load(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvRanking3);
                rank1_id = entity.getGoods_data_list().get(0).getId();
                rank2_id = "";
                rank3_id = "";
            } else {
                mRlyRanking1.setVisibility(View.GONE);
                mRlyRanking2.setVisibility(View.GONE);
                mRlyRanking3.setVisibility(View.GONE);
                rank1_id = "";
                rank2_id = "";
                rank3_id = "";
            }
            mTvComment_count.setText("商品评价(" + entity.getEvaluate_lists_count().getComment_count() + ")");
            mTvGood_comment_count.setText("好评" + entity.getEvaluate_lists_count().getGood_comment_count() + "%");
            commentLabelAdapter.setList(entity.getEvaluate_lists());
            evaluateDetailsAdapter.setList(entity.getEvaluate_list());
            mTvQusition_count.setText("问大家(" + entity.getQusition_count() + ")");
            issueAdapter.setList(entity.getQusition_list());
            brand_id = entity.getBrand_id();
            GlideApp.with(mContext).load(entity.getBrand_img()).into(mIvBrand_img);
            mTvBrand_name.setText(entity.getBrand_name());
            mTvBrand_goods_count.setText(entity.getBrand_goods_count());
            brandAdapter.setList(entity.getBrand_goods_list());
            // The attribute section is hidden when the list is null or empty.
            if (entity.getGoods_attribute_list() != null && entity.getGoods_attribute_list().size() > 0) {
                mLayAttribute.setVisibility(View.VISIBLE);
                attributeAdapter.setList(entity.getGoods_attribute_list());
            } else {
                mLayAttribute.setVisibility(View.GONE);
            }
            // The server's activity type and id replace the values from the intent, so later
            // requests and the set-meal check use these.
            activity_type = entity.getActivity_type();
            activity_id = entity.getActivity_info().getActivity_id();
            set_meal_url = entity.getSet_meal_url();
            // Discount mode: the top block shows the activity price, the normal price struck
            // through and the sales count, the countdown starts from the activity time if it is
            // not already running, and the activity list is requested for the popup.
            if (entity.getIs_activity().equals("1")) {
                mLayActivityLabel.setVisibility(View.VISIBLE);
                activityLabelAdapter.setList(entity.getActivity_list());
                mLayShopPrice.setVisibility(View.GONE);
                mLayBargainTop.setVisibility(View.VISIBLE);
                mTvActivity_type.setText("限时折扣");
                mTvBaseline_price_top.setText(entity.getActivity_info().getActivity_price());
                mTvBaseline_price_rmb_top.setText(entity.getActivity_info().getActivity_price_rmb());
                mTvShop_price_top.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvShop_price_rmb_top.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvShop_price_top.setText("JPY" + entity.getShop_price());
                mTvShop_price_rmb_top.setText("CNY" + entity.getShop_price_rmb());
                mTvSale_num.setText("已售" + entity.getSales_num() + "件");
                countdown = entity.getActivity_info().getActivity_time();
                if (countdown > 0 && !is_run) {
                    mRunnable.run();//运行runnable
                }
                mPresenter.goods_get_activity_list(goods_id);
            } else {
                mLayActivityLabel.setVisibility(View.GONE);
                mLayShopPrice.setVisibility(View.VISIBLE);
                mLayBargainTop.setVisibility(View.GONE);
            }
            explainAdapter.setList(entity.getGoods_explain_cont_list());
            labelVipAdapter.setList(entity.getLabel_arr());
            labelAnxinAdapter.setList(entity.getAnxin_arr());

            // The goods contents value is loaded as a URL, not as HTML text.
            mWebView.loadUrl(entity.getGoods_contents());
            recommendAdapter.setList(entity.getRecommend_list());

            mPresenter.goods_similarity_list(goods_id);

            // Main banner pages: an optional video page first (type 2), then one image page per
            // picture (type 1). The counter starts at 1 over the total, video included, so a video
            // with four images gives 1/5. The banner is built only when there is at least one
            // image.
            List<CategoryEntity> categoryEntities = new ArrayList<>();
            if (!TextUtils.isEmpty(entity.getVideo_url())) {
                CategoryEntity videoEntity = new CategoryEntity(entity.getVideo_img(), 2, entity.getVideo_url());
                categoryEntities.add(videoEntity);
            }
            List<String> imgList = entity.getGoods_img_arr();
            if (imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    CategoryEntity category1 = new CategoryEntity(imgList.get(i), 1, "");
                    categoryEntities.add(category1);
                }
                setBannerNum(1, categoryEntities.size());
                MultipleTypesAdapter multipleTypesAdapter = new MultipleTypesAdapter(mContext, categoryEntities);
                mBanner.setAdapter(multipleTypesAdapter)
                        .addBannerLifecycleObserver(ShopDetailsActivity.this)//添加生命周期观察者
                        .isAutoLoop(false)
                        .setOnBannerListener((data, position) -> {
                            // The banner click position, less the video page when there is one, is
                            // used as an index into imgList, which holds images only.
                            int imgPosition = TextUtils.isEmpty(entity.getVideo_url()) ? position : position - 1;
                            if (imgPosition >= 0) {
                                LookPictureUtils.priviewPhoto(mContext, imgList, imgPosition);
                            }
                        });
            }


            //规格图片轮播
            if (entity.getGoods_img_arr_attr_ios() != null && entity.getGoods_img_arr_attr_ios().size() > 0) {
                bannerAdapter.setList(entity.getGoods_img_arr_attr_ios());
                bannerAdapter.getData().get(0).setSelect(true);
                List<CategoryEntity> categoryEntities2 = new ArrayList<>();
                for (int i = 0; i < entity.getGoods_img_arr_attr_ios().size(); i++) {
                    if (!TextUtils.isEmpty(entity.getGoods_img_arr_attr_ios().get(i).getAttribute_name())) {
                        CategoryEntity category2 = new CategoryEntity(entity.getGoods_img_arr_attr_ios().get(i).getPic_url(), "");
                        categoryEntities2.add(category2);
                    }
                }
                Image2Adapter androidImageAdapter2 = new Image2Adapter(categoryEntities2, mContext);
                mBanner2.setAdapter(androidImageAdapter2)
                        .addBannerLifecycleObserver(ShopDetailsActivity.this)//添加生命周期观察者
                        .isAutoLoop(false)
                        .setOnBannerListener((data, position) -> {

                        });
            }


            // Bargain mode replaces bargain_detail_id with the server's bargain user id, which
            // later requests and the friend screen use, and sets layout, colours, progress and
            // button labels by bargain_status.
            if (!TextUtils.isEmpty(bargain_id)) {
                bargain_detail_id = entity.getBargain_user_id();
                mLayShopPrice.setVisibility(View.GONE);
                bargain_status = entity.getBargain_status();
                is_my = entity.getIs_my();
                mTvActivity_type.setText("砍价后");
                switch (bargain_status) {
                    case "0":
                    case "5":
                        mLayBargainTop.setVisibility(View.VISIBLE);
                        mLayBargain.setVisibility(View.GONE);
                        mTvBaseline_price_top.setText(entity.getBaseline_price());
                        mTvBaseline_price_rmb_top.setText(entity.getBaseline_price_rmb());
                        mTvShop_price_top.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvShop_price_rmb_top.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvShop_price_top.setText("JPY" + entity.getShop_price());
                        mTvShop_price_rmb_top.setText("CNY" + entity.getShop_price_rmb());
                        mTvSale_num.setText("已售" + entity.getSales_num() + "件");
                        mLayAddCar.setVisibility(View.VISIBLE);
                        mTvAddCar.setText("原价购买");
                        mTvConfirm.setText("发起砍价");
                        mTvConfirm.setBackgroundResource(R.drawable.confirm_button_bg);
                        break;
                    case "1":
                        mLayBargainTop.setVisibility(View.GONE);
                        mLayBargain.setVisibility(View.VISIBLE);
                        mLayTop.setBackgroundResource(R.drawable.bargain_bg_details);
                        mLayTime.setVisibility(View.VISIBLE);
                        mTvBargain_str.setText("砍价中");
                        mTvBargain_str.setTextColor(getResources().getColor(R.color.white));
                        mTvBargain_text.setText("");
                        mTvBargain_text.setTextColor(getResources().getColor(R.color.white));
                        mTvPresent.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvPresent_price.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvYen.setTextColor(getResources().getColor(R.color.price_bg));
                        // Progress follows the server ratio for "1" and "4"; status "2" shows a
                        // fixed 92 and status "3" a full 100.
                        progressBar.setProgress(entity.getRatio());
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pinkprogress));
                        // The bargain owner ("1") gets only the invite button; a visitor gets both
                        // a start-their-own button and a help-cut button.
                        if (TextUtils.equals("1", is_my)) {
                            mLayAddCar.setVisibility(View.GONE);
                            mTvConfirm.setText("邀请好友帮忙砍价");
                            mTvConfirm.setBackgroundResource(R.drawable.confirm_button_bg);
                        } else {
                            mLayAddCar.setVisibility(View.VISIBLE);
                            mTvAddCar.setText("我也要发起砍价");
                            mTvConfirm.setText("帮TA砍价");
                            mTvConfirm.setBackgroundResource(R.drawable.confirm_button_bg);
                        }
                        break;
                    case "2":
                        mLayBargainTop.setVisibility(View.GONE);
                        mLayBargain.setVisibility(View.VISIBLE);
                        mLayTop.setBackgroundResource(R.drawable.bargain_bg_details);
                        mLayTime.setVisibility(View.VISIBLE);
                        mTvBargain_str.setText("已砍成");
                        mTvBargain_str.setTextColor(getResources().getColor(R.color.white));
                        mTvBargain_text.setText("可支付购买");
                        mTvBargain_text.setTextColor(getResources().getColor(R.color.white));
                        mTvPresent.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvPresent_price.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvYen.setTextColor(getResources().getColor(R.color.price_bg));
                        progressBar.setProgress(92);
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pinkprogress));
                        mLayAddCar.setVisibility(View.VISIBLE);
                        mTvAddCar.setText("邀请好友帮忙砍价");
                        mTvConfirm.setText("立即购买");
                        mTvConfirm.setBackgroundResource(R.drawable.pay_button_bg);
                        break;
                    case "3":
                        mLayBargainTop.setVisibility(View.GONE);
                        mLayBargain.setVisibility(View.VISIBLE);
                        mLayTop.setBackgroundResource(R.drawable.bargain_bg_details);
                        mLayTime.setVisibility(View.VISIBLE);
                        mTvBargain_str.setText("待购买");
                        mTvBargain_str.setTextColor(getResources().getColor(R.color.white));
                        mTvBargain_text.setText("已砍至底价支付购买");
                        mTvBargain_text.setTextColor(getResources().getColor(R.color.white));
                        mTvPresent.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvPresent_price.setTextColor(getResources().getColor(R.color.price_bg));
                        mTvYen.setTextColor(getResources().getColor(R.color.price_bg));
                        progressBar.setProgress(100);
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pinkprogress));
                        mLayAddCar.setVisibility(View.GONE);
                        mTvConfirm.setText("立即购买");
                        mTvConfirm.setBackgroundResource(R.drawable.pay_button_bg);
                        break;
                    case "4":
                        mLayBargainTop.setVisibility(View.GONE);
                        mLayBargain.setVisibility(View.VISIBLE);
                        mLayTop.setBackgroundResource(R.drawable.bargain_bg5);
                        mLayTime.setVisibility(View.GONE);
                        mTvBargain_str.setText("未砍成");
                        mTvBargain_str.setTextColor(getResources().getColor(R.color.c_666));
                        mTvBargain_text.setText("砍价时间已结束，未砍至购买价");
                        mTvBargain_text.setTextColor(getResources().getColor(R.color.c_666));
                        mTvPresent.setTextColor(getResources().getColor(R.color.black));
                        mTvPresent_price.setTextColor(getResources().getColor(R.color.black));
                        mTvYen.setTextColor(getResources().getColor(R.color.black));
                        progressBar.setProgress(entity.getRatio());
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.grayprogress));
                        mLayAddCar.setVisibility(View.GONE);
                        mTvConfirm.setText("邀请好友帮忙砍价");
                        mTvConfirm.setBackgroundResource(R.drawable.button_gray_bg2);
                        break;
                    default:
                        break;
                }

                // Every status except "0" and "5", unknown values included, shows the price
                // breakdown and requests the friend list.
                if (!bargain_status.equals("0") && !bargain_status.equals("5")) {
                    mTvPresent_price.setText(entity.getPresent_price());
                    mTvPresent_price_rmb.setText(entity.getPresent_price_rmb());
                    mTvOriginal_price.setText("原价JPY" + entity.getShop_price() + "日元 CNY" + entity.getShop_price_rmb() + "人民币");
                    mTvBaseline_price.setText("砍价底线JPY" + entity.getBaseline_price() + "日元 CNY" + entity.getBaseline_price_rmb() + "人民币");
                    mTvBuy_price.setText("砍价要求JPY" + entity.getBuy_price() + "日元 CNY" + entity.getBuy_price_rmb() + "人民币");
                    mPresenter.goods_get_bargain_list(bargain_detail_id);
                }

                // The bargain time replaces the activity countdown set above. Because mRunnable
                // reads the field on each tick, a running timer simply continues from the new
                // value, and an ended bargain ("4") never starts one.
                countdown = entity.getTime_remain();
                if (countdown > 0 && !bargain_status.equals("4") && !is_run) {
                    mRunnable.run();//运行runnable
                }
            } else {
                // Normal mode: set-meal goods (type "5") hide the add button and show a set-meal
                // purchase label; other goods show add-to-cart and buy-now.
                if (TextUtils.equals(activity_type, "5")) {
                    mLayAddCar.setVisibility(View.GONE);
                    mTvConfirm.setText("购买套餐");
                    mTvConfirm.setBackgroundResource(R.drawable.confirm_button_bg);
                } else {
                    mLayAddCar.setVisibility(View.VISIBLE);
                    mTvAddCar.setText("加入购物车");
                    mTvConfirm.setText("立即购买");
                    mTvConfirm.setBackgroundResource(R.drawable.confirm_button_bg);
                }
                // Discounted goods return here so that the normal price block stays hidden behind
                // the activity block set above.
                if (entity.getIs_activity().equals("1")) {
                    return;
                }
                mLayShopPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the collect icon from the state returned by the server after the toggle request.
     */
    @Override
    public void goods_goods_collect(NumEntity entity) {
        if (entity != null) {
            if (entity.getIs_collect().equals("1")) {
                mIvCollect.setImageResource(R.mipmap.icon_shop_details_collect);
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_shop_details_un_collect);
            }
        }
    }

    @Override
    public void cart_add_cart(NumEntity entity) {

    }

    /**
     * Acts on a successful cart request by buy_now: "0" closes the sheet, plays the fly-to-cart
     * effect and refreshes the badge; "1" opens settlement with the returned id and the buy_now
     * flag; any other value only closes the sheet.
     */
    @Override
    public void cart_add_cart_v2(NumEntity entity) {
        if (entity != null) {
            if (buy_now.equals("0")) {
                addCarWindow.dismiss();
                addcar();
                getCarNum();
            } else if (buy_now.equals("1")) {
                addCarWindow.dismiss();
                startActivity(new Intent(mContext, SettlementActivity.class).putExtra("id", entity.getId()).putExtra("buy_now", buy_now));
            } else {
                addCarWindow.dismiss();
            }
        }
    }

    /**
     * After a help cut, reloads the whole page so that price, progress and status show the new
     * cut.
     */
    @Override
    public void goods_get_help_cut() {
        mPresenter.goods_get_data(goods_id, bargain_id, bargain_detail_id, activity_id, activity_type);
    }

    /**
     * A null result keeps any activity list received earlier.
     */
    @Override
    public void goods_get_activity_list(ShopDetailsActivityEntity entity) {
        if (entity != null) {
            activityEntity = entity;
        }
    }

    /**
     * The first address in the list fills the header. With an empty or missing list the area text
     * asks the user to choose an address and the city text keeps its previous value.
     */
    @Override
    public void user_address_get_address_list(BaseListEntity entity) {
        addressList = entity.getData().getDatalist();
        if (addressList != null && addressList.size() > 0) {
            mTvCityArea.setText(addressList.get(0).getAddress());
            mTvCity.setText(addressList.get(0).getCity());
        } else {
            mTvCityArea.setText("请选择地址");
        }

    }

    @Override
    public void user_address_set_address_default() {

    }

    /**
     * Feeds the similarity pages and their indicator from the same list and highlights the first
     * dot; a null or empty result clears both lists.
     */
    @Override
    public void goods_similarity_list(BaseListEntity entity) {
        List<SimilarityShopEntity> shopList = entity.getData().getDatalist();
        if (shopList != null && shopList.size() > 0) {
            shopSimilarityAdapter.setList(shopList);
            indicatorAdapter.setList(shopList);
            indicatorAdapter.getData().get(0).setSelect(true);
        } else {
            shopSimilarityAdapter.setList(null);
            indicatorAdapter.setList(null);
        }

    }

    /**
     * Shows the bargain-created dialog, whose button opens sharing, and reloads the page at once
     * so that it switches to the new bargain state.
     */
    @Override
    public void goods_get_bargain_create(BargainCreateEntity entity) {
        if (entity != null) {
            final com.solrelio.shop.main.tab5.myBargain.BargainDialog bargainDialog = new BargainDialog(mContext, entity.getIs_cut(), entity.getPortrait(), entity.getInitial_price());
            bargainDialog.setClickListener(new BargainDialog.ClickListener() {
                @Override
                public void onClick() {
                    bargainDialog.dismiss();
                    showShareDialog();
                }
            });
            bargainDialog.show();
            mPresenter.goods_get_data(goods_id, bargain_id, bargain_detail_id, activity_id, activity_type);
        }
    }

    /**
     * Shows the helper count and fills the friend grid, clearing it when the list is null or
     * empty.
     */
    @Override
    public void goods_get_bargain_list(BargainFriendsEntity entity) {
        if (entity != null) {
            mTvFriend_count.setText("帮砍好友(" + entity.getCount() + "人)");
            if (entity.getDatalist() != null && entity.getDatalist().size() > 0) {
                friendsAdapter.setList(entity.getDatalist());
            } else {
                friendsAdapter.setList(null);
            }
        }
    }

    /**
     * Lets the presenter bind its requests to this activity's lifecycle through the base class.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Any error type reported by the presenter closes the screen.
     */
    @Override
    public void getError(int type) {
        finish();
    }

    /**
     * 获取购物车数量
     */
    public void getCarNum() {
        // Calls the cart-count endpoint directly, outside the presenter, on the IO scheduler, and
        // handles the result on the main thread.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().cart_get_cart_num(Api.getUrl(Api.WsMethod.cart_get_cart_num, params), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String o) {
                        JsonObject jsonObject = new JsonParser().parse(o).getAsJsonObject();
                        // The code is compared through the element's JSON text, so a numeric 0
                        // matches "0" while a quoted "0" would read with its quotes and not match.
                        String code = jsonObject.get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            NumEntity entity = gson.fromJson(new JsonParser().parse(o).getAsJsonObject().get("data").toString(), NumEntity.class);
                            // The badge shows only for a count above zero; a count that is not an
                            // integer makes parseInt throw NumberFormatException.
                            if (Integer.parseInt(entity.getNum()) > 0) {
                                mTvCarNum.setVisibility(View.VISIBLE);
                                mTvCarNum.setText(entity.getNum());
                            } else {
                                mTvCarNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Failures are ignored, so the badge keeps its previous state.
                    @Override
                    public void onError(Throwable e) {

                    }
                },false,true,"正在加载..."));
    }

    /**
     * Shows the chosen spec on the page; it is written by showCarDialog, setPopData and
     * goods_get_data.
     */
    @BindView(R.id.mTvSelectAttribute)
    TextView mTvSelectAttribute;

    /**
     * Builds a new spec and quantity sheet on every call. type "1" only chooses a spec, "2" adds
     * to the cart, "3" buys now and "4" starts a bargain with the quantity locked. The dim overlay
     * appears with the sheet and goes away in its dismiss listener.
     */
    private void showCarDialog(String type) {
        View carInflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_car, null);
        addCarWindow = new PopupWindow(carInflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLay = carInflate.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarWindow.dismiss();
            }
        });
        mTvShop_price_dialog = carInflate.findViewById(R.id.mTvShop_price_dialog);
        mTvShop_price_rmb_dialog = carInflate.findViewById(R.id.mTvShop_price_rmb_dialog);
        mTvVip_price_dialog = carInflate.findViewById(R.id.mTvVip_price_dialog);
        mTvVip_price_rmb_dialog = carInflate.findViewById(R.id.mTvVip_price_rmb_dialog);
        mTvInventory = carInflate.findViewById(R.id.mTvInventory);
        LinearLayout mLayVipWindow = carInflate.findViewById(R.id.mLayVipWindow);
        // Discounted goods show the activity price and hide the VIP row; other goods show the
        // current price fields, which may already hold a spec's prices from an earlier setPopData.
        if (detailsEntity.getIs_activity().equals("1")) {
            mLayVipWindow.setVisibility(View.GONE);
            mTvShop_price_dialog.setText(detailsEntity.getActivity_info().getActivity_price());
            mTvShop_price_rmb_dialog.setText(detailsEntity.getActivity_info().getActivity_price_rmb());
        } else {
            if (App.Is_Vip()) {
                mLayVipWindow.setVisibility(View.VISIBLE);
            } else {
                mLayVipWindow.setVisibility(View.GONE);
            }
            mTvShop_price_dialog.setText(price);
            mTvShop_price_rmb_dialog.setText(price_rmb);
            mTvVip_price_dialog.setText(vip_price);
            mTvVip_price_rmb_dialog.setText(vip_price_rmb);
        }
        mTvInventory.setText("库存：" + inventory);
        mTvSelect_unit = carInflate.findViewById(R.id.mTvSelect_unit);
        mIvCover = carInflate.findViewById(R.id.mIvCover);
        GlideApp.with(mContext).load(pic_url).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5))).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
        LinearLayout mLayAddCar = carInflate.findViewById(R.id.mLayAddCar);
        TextView mTvGoBay = carInflate.findViewById(R.id.mTvGoBay);
        // The sheet's own add row is hidden, so the confirm button handles every sheet type.
        mLayAddCar.setVisibility(View.GONE);
        mTvGoBay.setText("确定");
        ImageView mIvSubtract = carInflate.findViewById(R.id.mIvSubtract);
        ImageView mIvAdd = carInflate.findViewById(R.id.mIvAdd);
        EditText mTvNumber = carInflate.findViewById(R.id.mTvNumber);
        EditText editText = mTvNumber;
        // Any watcher stored on the field's tag is removed before the text is set, so that setting
        // the starting value does not run the clamping logic.
        if (mTvNumber.getTag() instanceof TextWatcher) {
            mTvNumber.removeTextChangedListener((TextWatcher) mTvNumber.getTag());
        }
        // With no stock the field shows 0 and num becomes 0; otherwise num carries over from the
        // last time the sheet was used.
        if (inventory <= 0) {
            num = 0;
            mTvNumber.setText("0");
        } else {
            mTvNumber.setText(num + "");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text leaves num unchanged unless stock is 0. Digits beyond int range count as
            // above stock. Values of 0 or below become 1 (0 with no stock) and are rewritten. Values
            // above stock are clamped and rewritten, which runs this method once more with a value
            // in range.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }
                    if (num <= 0) {
                        num = Math.min(1, inventory);
                        if (!s.toString().equals("" + num)) {
                            mTvNumber.setText("" + num);
                        }
                    } else if (inventory < num) {
                        num = inventory;
                        ToastUtil.showShortToast("最多购买" + inventory + "件");
                        mTvNumber.setText(num + "");
                    }

                    if (num <= 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Keeps the cursor after the last digit, also after the text has been
                    // rewritten.
                    editText.setSelection(editText.getText().toString().length());
                } else {
                    // Clearing the field leaves num unchanged when stock remains; the confirm
                    // buttons then refuse an empty field.
                    if (inventory <= 0) {
                        num = 0;
                        mTvNumber.setText(num + "");
                    }
                }
            }
        };

        // The watcher is attached only when the field first gets focus, so values set by the
        // buttons before that are not re-checked. Removing it before adding keeps a single copy on
        // repeated focus.
        mTvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvNumber.removeTextChangedListener(watcher);
                    mTvNumber.addTextChangedListener(watcher);
                    editText.setTag(watcher);
                }
            }
        });
        // Minus is blocked for bargain sheets and stops at 1; for example num 3 becomes 2, and
        // reaching 1 greys out the minus icon.
        mIvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("4")) {
                    ToastUtil.showShortToast("砍价商品数量最多一个");
                } else {
                    if (num <= 1) {
                        ToastUtil.showShortToast("数量不能小于1");
                    } else {
                        num--;
                        if (num == 1) {
                            mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                        } else {
                            mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                        }
                        mTvNumber.setText(num + "");
                    }
                }
            }
        });
        // Plus is undone when it would exceed stock: with inventory 5 and num 5, num becomes 6,
        // the toast appears and num returns to 5 without the field changing.
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("4")) {
                    ToastUtil.showShortToast("砍价商品数量最多一个");
                } else {
                    num += 1;
                    if (inventory < num) {
                        ToastUtil.showShortToast("购买的数量不能大于库存");
                        num--;
                    } else {
                        if (num > 1) {
                            mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                        }
                        mTvNumber.setText(num + "");
                    }
                }
            }
        });
        ScrollRecyclerView mBuyRecyclerView = carInflate.findViewById(R.id.mBuyRecyclerView);
        selectModelAdapter = new NewSelectModelAdapter(null);
        mBuyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBuyRecyclerView.setAdapter(selectModelAdapter);
        selectModelAdapter.setList(detailsEntity.getAttribute_list());
        // Records the group's new choice, removes the group again when the choice was deselected,
        // and then lets setPopData recompute the spec, stock and prices.
        selectModelAdapter.setOnItemListener(new NewSelectModelAdapter.OnItemListener() {
            @Override
            public void onItemListener(String id, String attr, boolean select) {
                Log.e("selectModelAdapter", "parentId--" + id + "  attr" + attr);
                mMap.put(id, attr);
                Iterator<String> iterator = mMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!select) {
                        if (id.equals(key)) {//取消选择时移除该规格
                            iterator.remove();
                            mMap.remove(key);
                        }
                    }
                }

                setPopData();
            }
        });

        // Shows the spec text left from an earlier selection, or an empty choice.
        if (!unit.isEmpty()) {
            mTvSelectAttribute.setText(unit);
            mTvSelect_unit.setText("已选：“" + unit + "”");
        } else {
            mTvSelectAttribute.setText("");
            mTvSelect_unit.setText("已选：“”");
        }

        // Sends an add-to-cart request (buy_now "0") after the login and empty-quantity checks.
        mLayAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }
                if (mTvNumber.getText().toString().trim().length() <= 0) {
                    ToastUtil.showShortToast("数量不能为空");
                    return;
                }
                buy_now = "0";
                goBuy(true);
            }
        });
        // Confirm acts by sheet type: "1" just closes the sheet; "4" closes it and then tries to
        // create the bargain; "2" adds to the cart and leaves closing to the cart callback; any
        // other type buys now.
        mTvGoBay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedOut()) {
                    App.goLogin();
                    return;
                }

                if (mTvNumber.getText().toString().trim().length() <= 0) {
                    ToastUtil.showShortToast("数量不能为空");
                    return;
                }
                if (type.equals("1")) {
                    addCarWindow.dismiss();
                } else if (type.equals("4")) {
                    addCarWindow.dismiss();
                    buy_now = "2";
                    goBuy(false);
                } else if (type.equals("2")) {
                    buy_now = "0";
                    goBuy(true);
                } else {
                    buy_now = "1";
                    goBuy(false);
                }
            }
        });
        // A background drawable is set so that outside touches can dismiss the popup; the
        // animation style is set after showing, and update() at the end applies the settings
        // changed after showAtLocation.
        addCarWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addCarWindow.setFocusable(true);
        addCarWindow.setOutsideTouchable(true);
        addCarWindow.showAtLocation((View) findViewById(R.id.mLayTitle), Gravity.BOTTOM, 0, 0);//在底部显示
        addCarWindow.setAnimationStyle(R.style.popupAnimationBottom);
        addCarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        addCarWindow.update();
    }

    /**
     * Recomputes the chosen spec from mMap. It marks the sub-attributes named in mMap as selected,
     * then builds unit from the selected names and attributes from their ids, then looks for the
     * attribute item whose id list equals attributes; on a match it takes that item's stock,
     * display text, id, bargain flag, picture and prices and updates the sheet.
     */
    private void setPopData() {
        List<ShopDetailsEntity.AttributeListBean> list = detailsEntity.getAttribute_list();
        List<ShopDetailsEntity.AttributeListBean> models = new ArrayList<>();
        Set<Map.Entry<String, String>> entrys = mMap.entrySet();

        for (int i = 0; i < list.size(); i++) {
            for (Map.Entry<String, String> theEntrys : entrys) {
                String parentId = theEntrys.getKey();
                // Matching is by group id, then by sub-attribute name; selected flags are only set
                // here and are cleared through mMap changes and the adapter.
                if (parentId.equals(list.get(i).getId())) {//同一规格项
                    List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> subAttributeList = list.get(i).getSub_attribute();

                    for (int j = 0; j < subAttributeList.size(); j++) {
                        if (theEntrys.getValue().equals(subAttributeList.get(j).getSub_attribute_name())) {
                            subAttributeList.get(j).setSelect(true);
                        }
                    }
                }
            }
            models.add(list.get(i));
        }
        selectModelAdapter.setList(models);
        // Reset on every call, so only a matched item whose is_have is "1" allows a bargain.
        isGoBargain = false;
        unit = "";
        attributes = "";
        for (int i = 0; i < models.size(); i++) {
            List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> attributeList = models.get(i).getSub_attribute();
            for (int j = 0; j < attributeList.size(); j++) {
                if (attributeList.get(j).isSelect()) {
                    unit += attributeList.get(j).getSub_attribute_name();
                    // Ids are joined in attribute-list order with a trailing comma that is trimmed
                    // below; picking sub-ids 12 and 34 gives "12,34", which must equal an item's
                    // attributes string exactly.
                    attributes += attributeList.get(j).getSub_attribute_id() + ",";
                }
            }
        }
        if (!attributes.isEmpty()) {
            attributes = attributes.substring(0, attributes.length() - 1);
        }
        List<ShopDetailsEntity.AttributeItemBean> attributeList = detailsEntity.getAttribute_item();
        for (int i = 0; i < attributeList.size(); i++) {
            if (attributeList.get(i).getAttributes().equals(attributes)) {
                inventory = Integer.parseInt(attributeList.get(i).getInventory());
                // A smaller stock for the new spec pulls the quantity down, so num 8 on a spec
                // with stock 3 becomes 3 in num and in the field.
                if (num > inventory) {
                    num = inventory;
                    ((EditText) addCarWindow.getContentView().findViewById(R.id.mTvNumber)).setText(num + "");
                }
                unit = attributeList.get(i).getAttributes_value();
                attributes = attributeList.get(i).getId();
                Log.e("ShopDetailsActivity", "Is_have--" + attributeList.get(i).getIs_have());
                if (attributeList.get(i).getIs_have().equals("1")) {
                    isGoBargain = true;
                }

                pic_url = attributeList.get(i).getPic_url();
                price = attributeList.get(i).getPrice();
                price_rmb = attributeList.get(i).getPrice_rmb();
                vip_price = attributeList.get(i).getVip_price();
                vip_price_rmb = attributeList.get(i).getVip_price_rmb();
            }
        }
        // With no match and no choice, unit is empty and the sheet shows an empty choice; with a
        // partial choice, unit keeps the joined names while stock and prices stay as they were.
        if (!unit.isEmpty()) {
            mTvSelectAttribute.setText(unit);
            mTvSelect_unit.setText("已选：“" + unit + "”");
            GlideApp.with(mContext).load(pic_url).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5))).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
            mTvShop_price_dialog.setText(price);
            mTvShop_price_rmb_dialog.setText(price_rmb);
            mTvVip_price_dialog.setText(vip_price);
            mTvVip_price_rmb_dialog.setText(vip_price_rmb);
        } else {
            mTvSelectAttribute.setText("");
            mTvSelect_unit.setText("已选：“”");
        }

        mTvInventory.setText("库存：" + inventory);
    }

    private AnimationDrawable loadingDrawable;
    private String activity_type = "";
    private String activity_id = "";
    private String set_meal_url = "";

    /**
     * Plays the fly-to-cart effect: a view added to the decor view travels on a curve from
     * mRlyAnimation to the cart icon, both positions read in window coordinates into the same
     * array.
     */
    private void addcar() {
        NXHooldeView hooldeView = new NXHooldeView(this);
        int[] position = new int[2];
        mRlyAnimation.getLocationInWindow(position);
        Point startPoint = new Point(position[0], position[1]);
        hooldeView.setStartPosition(startPoint);
        ((ViewGroup) getWindow().getDecorView()).addView(hooldeView);
        mIvShopCar.getLocationInWindow(position);
        Point endPoint = new Point(position[0], position[1]);
        hooldeView.setEndPosition(endPoint);
        hooldeView.startBeizerAnimation();
        //动画结束后开始闪动
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadingDrawable.setVisible(true, true);//开始动画显示
                loadingDrawable.start();
                ToastUtil.showShortToast("加入购物车成功");
            }
        }.start();
    }


    /**
     * Checks that every attribute group has at least one choice and that stock is above zero, then
     * either creates a bargain (buy_now "2") or sends a cart request in which b selects "0" for
     * add-to-cart or "1" for buy-now. Goods without attributes pass the group check at once.
     */
    private void goBuy(boolean b) {
        selectModelCount = 0;
        String nameStr = "";
        List<ShopDetailsEntity.AttributeListBean> list = selectModelAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            selectCount = 0;
            List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> subAttributeList = list.get(i).getSub_attribute();
            for (int j = 0; j < subAttributeList.size(); j++) {
                if (subAttributeList.get(j).isSelect()) {
                    selectCount += 1;
                }
            }
            if (selectCount > 0) {
                selectModelCount += 1;
            } else {
                // Missing group names are collected with spaces and the trailing one is trimmed,
                // so missing Color and Size gives a single toast naming both.
                nameStr += list.get(i).getAttribute_name() + " ";
            }
        }
        if (selectModelCount < list.size()) {
            if (!nameStr.isEmpty()) {
                nameStr = nameStr.substring(0, nameStr.length() - 1);
            }
            ToastUtil.showShortToast("请选择" + nameStr);
        } else {
            if (inventory <= 0) {
                ToastUtil.showShortToast("库存不足");
            } else {
                if (buy_now.equals("2")) {//普通砍价
                    if (isGoBargain) {
                        mPresenter.goods_get_bargain_create(goods_id, bargain_id, unit, attributes);
                    } else {
                        ToastUtil.showShortToast("选择的商品属性无法参与砍价活动");
                    }
                } else {
                    mPresenter.cart_add_cart_v2(goods_id, num + "", attributes, unit, activity_type, activity_id, b ? "0" : "1");
                }
            }
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // A new share popup is created on each call and anchored to the bottom of the decor view;
        // its dismiss hides the dim overlay.
        View shareView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLay = shareView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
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
     * 显示税费运费说明
     */
    private void showExplainDialog(String type, String tag, String url) {
        int screenHeight = ScreenUtils.getScreenHeight();
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (type.equals("1")) {
            view = inflater.inflate(R.layout.popupwindow_freight_explain, null, false);
        } else {
            view = inflater.inflate(R.layout.popupwindow_tax_explain, null, false);
        }

        LinearLayout mLay = view.findViewById(R.id.popupwindow);
        TextView mTvWindowText = view.findViewById(R.id.mTvWindowText);
        mTvWindowText.setText(tag);
        WebView mWvExplain = view.findViewById(R.id.wvExplain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWvExplain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWvExplain.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWvExplain.getSettings().setLoadsImagesAutomatically(false);
        }
        mWvExplain.loadUrl(url);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the backdrop closes the popup; it works because explainWindow is assigned below
        // before any tap can arrive.
        mLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainWindow.dismiss();
            }
        });
        explainWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(), screenHeight, true);
        explainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        explainWindow.setAnimationStyle(R.style.popupAnimationBottom);
        explainWindow.setBackgroundDrawable(new BitmapDrawable());
        explainWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
        // With clipping disabled the popup may extend beyond the screen bounds, so its full-height
        // layout is not trimmed.
        explainWindow.setClippingEnabled(false);
        explainWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        explainWindow.update();
    }

    /**
     * Row last picked in the address sheet; reset to 0 when the list has become shorter than this
     * index.
     */
    private int addressPosition = 0;

    /**
     * Lists the saved addresses plus a trailing add-new row with an empty id. The add row opens
     * the address editor, and the new address appears through the list request that runs on the
     * next onResume.
     */
    private void showAddressDialog() {
        int screenHeight = ScreenUtils.getScreenHeight();
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_address, null, false);
        LinearLayout popupwindow = view.findViewById(R.id.popupwindow);
        RecyclerView rvAddress = view.findViewById(R.id.rvAddress);
        ShopDetailsAddressAdapter adapter = new ShopDetailsAddressAdapter(null);
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rvAddress.setAdapter(adapter);
        List<CategoryEntity> mList = new ArrayList<>();
        mList.clear();
        for (int i = 0; i < addressList.size(); i++) {
            CategoryEntity entity = new CategoryEntity(addressList.get(i).getAddress(), addressList.get(i).getId(), addressList.get(i).getIs_default(), addressList.get(i).getCity(), addressList.get(i).getArea());
            mList.add(entity);
        }
        mList.add(new CategoryEntity("新增地址", "", "0", "", ""));
        adapter.setList(mList);
        if (addressPosition >= mList.size()) {
            addressPosition = 0;
        }
        adapter.getData().get(addressPosition).setSelect(true);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
                List<CategoryEntity> mList = mAdapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (TextUtils.isEmpty(mList.get(position).getId())) {
                        startActivity(AddressDetailsActivity.class);
                    } else {
                        addressPosition = position;
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        mList.get(position).setSelect(true);
                        String lastId = address_id;
                        address_id = mList.get(position).getId();
                        mTvCityArea.setText(mList.get(position).getCategory_name());
                        mTvCity.setText(mList.get(position).getCity_name());
                        // A choice that is not yet the default, or differs from the last choice
                        // made here, becomes the default, both locally and on the server.
                        if (!mList.get(position).getIs_default().equals("1") || (!TextUtils.isEmpty(lastId) && !lastId.equals(mList.get(position).getId()))) {
                            mList.get(position).setIs_default("1");
                            mPresenter.user_address_set_address_default(mList.get(position).getId());
                        }
                        adapter.notifyDataSetChanged();
                        addressWindow.dismiss();
                    }
                }
            }
        });
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressWindow.dismiss();
            }
        });
        addressWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(), screenHeight, true);
        addressWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addressWindow.setAnimationStyle(R.style.popupAnimationBottom);
        addressWindow.setBackgroundDrawable(new BitmapDrawable());
        addressWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
        addressWindow.setClippingEnabled(false);
        addressWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        addressWindow.update();
    }

    /**
     * Lists the activity details; onClick only calls this after checking that activityEntity is
     * not null.
     */
    private void showActivityDialog() {
        int screenHeight = ScreenUtils.getScreenHeight();
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_activity, null, false);
        LinearLayout popupwindow = view.findViewById(R.id.popupwindow);
        RecyclerView rvActivity = view.findViewById(R.id.rvActivity);
        ShopDetailsActivityAdapter adapter = new ShopDetailsActivityAdapter(null);
        rvActivity.setLayoutManager(new LinearLayoutManager(mContext));
        rvActivity.setAdapter(adapter);
        adapter.setList(activityEntity.getActivity_list());
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityWindow.dismiss();
            }
        });
        activityWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(), screenHeight, true);
        activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activityWindow.setAnimationStyle(R.style.popupAnimationBottom);
        activityWindow.setBackgroundDrawable(new BitmapDrawable());
        activityWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
        activityWindow.setClippingEnabled(false);
        activityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        activityWindow.update();
    }

    private long day, hour, minute, second;
    /**
     * Created during field initialisation on the main thread, so the posted runnable runs on the
     * main thread and may touch views.
     */
    private Handler timeHandler = new Handler();
    /**
     * Shows the countdown once a second. For example 90061 seconds splits into 1 day, 1 hour, 1
     * minute and 1 second, shown as 01 01 01 01; days above 99 show with three digits.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            is_run = true;
            //时间计算
            if (countdown == 1) {
                mPresenter.goods_get_data(goods_id, bargain_id, bargain_detail_id, activity_id, activity_type);//砍价刷新
            }
            if (countdown >= 0) {
                day = countdown / (24 * 60 * 60);
                hour = (countdown - day * 24 * 60 * 60) / (60 * 60);
                minute = (countdown - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
                second = countdown - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                // The value shown is the one before this decrement; below zero the display stops
                // changing, but the runnable keeps posting itself until stop().
                countdown = countdown - 1;
                String dayStr = (day < 10 ? "0" + day : day) + "";
                String hourStr = (hour < 10 ? "0" + hour : hour) + "";
                String minuteStr = (minute < 10 ? "0" + minute : minute) + "";
                String secondStr = (second < 10 ? "0" + second : second) + "";
                // The countdown goes to the top discount block while it is visible, otherwise to
                // the bargain block.
                if (mLayBargainTop.getVisibility() == View.VISIBLE) {
                    mTvDay_top.setText(dayStr);
                    mTvHour_top.setText(hourStr);
                    mTvMinute_top.setText(minuteStr);
                    mTvSecond_top.setText(secondStr);
                } else {
                    mTvDay.setText(dayStr);
                    mTvHour.setText(hourStr);
                    mTvMinute.setText(minuteStr);
                    mTvSecond.setText(secondStr);
                }
            }
            timeHandler.postDelayed(this, 1000);

        }
    };

    /**
     * Removes the pending post and clears is_run so that a later goods_get_data may start the
     * timer again.
     */
    public void stop() {
        if (mRunnable != null) {
            is_run = false;
            timeHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Stops the timer so that no further tick touches views of the destroyed screen, and releases
     * every video held by the player manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Taken lazily from the main banner's video holder on the first page change, and stays null
     * for goods without a video.
     */
    private StandardGSYVideoPlayer player;
}
