/*
 * Shows a group-buy product page and runs the ordering flow for it. Each onResume asks the
 * presenter for the address list, the open groups and the product details, and the matching view
 * callbacks fill the banners, labels, reviews, questions, brand goods, recommendations and the
 * description web view. The top TabLayout and the NestedScrollView drive each other: tapping a tab
 * scrolls to its section, and scrolling selects the tab and fades in the title bar. Popups handle
 * sharing, explanations, address choice and an attribute and quantity picker, whose state in
 * fields (unit, attributes, price, inventory, num) goBuy checks before adding a cart line.
 * cart_add_cart then opens settlement with group_id, which is "0" for a new group or the id of the
 * group being joined.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.GroupDetailsEntity;
import com.solrelio.shop.entity.GroupEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.main.tab1.adapter.Image2Adapter;
import com.solrelio.shop.main.tab1.adapter.ImageAdapter;
import com.solrelio.shop.main.tab2.adapter.CommentLabelAdapter;
import com.solrelio.shop.main.tab2.adapter.EvaluateDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.IssueDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.NewSelectModelAdapter;
import com.solrelio.shop.main.tab2.adapter.RecommendDetailsAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsAddressAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsAttributeAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsBannerAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsBrandAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsExplainAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsGroupAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsLabelAnxinAdapter;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsLabelVipAdapter;
import com.solrelio.shop.main.tab2.shop.details.AddGroupDialog;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.evaluate.EvaluateActivity;
import com.solrelio.shop.main.tab2.shop.group.GroupActivity;
import com.solrelio.shop.main.tab2.shop.issue.IssueActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.main.tab4.ShopCarActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.address.details.AddressDetailsActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.ServiceWebViewActivity;
import com.solrelio.shop.widget.ScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupBookingDetailsActivity extends BaseActivity<GroupBookingDetailsContract.View, GroupBookingDetailsContract.Presenter> implements
        GroupBookingDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mTabLayout)
    TabLayout tabLayout;                                                   //头部标签

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;                                           //滚动布局

    @BindView(R.id.llComment)
    LinearLayout llComment;                                                //商品评价

    @BindView(R.id.llDetails)
    LinearLayout llDetails;                                                //商品详情

    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;                                                //头部布局

    @BindView(R.id.mBanner)
    Banner mBanner;                                                        //轮播图

    @BindView(R.id.mTvBannerNum)
    TextView mTvBannerNum;                                                 //轮播图顺序

    @BindView(R.id.rvAttribute)
    RecyclerView rvAttribute;                                              //规则

    @BindView(R.id.rvExplain)
    RecyclerView rvExplain;                                                //商品说明

    @BindView(R.id.mWebView)
    WebView mWebView;                                                      //商品描述

    @BindView(R.id.rvLabelArr)
    RecyclerView rvLabelArr;                                               //标签

    @BindView(R.id.rvAnxin)
    RecyclerView rvAnxin;                                                  //安心标签

    @BindView(R.id.mTvGoods_name)
    TextView mTvGoods_name;                                                //商品名称

    @BindView(R.id.mTvKey_word)
    TextView mTvKey_word;                                                  //关键字

    @BindView(R.id.mTvShop_price)
    TextView mTvShop_price;                                                //售价

    @BindView(R.id.mTvShop_price_rmb)
    TextView mTvShop_price_rmb;                                            //人民币售价

    @BindView(R.id.mTvGroup_count)
    TextView mTvGroup_count;                                               //已拼件数

    @BindView(R.id.mTvGroup_number)
    TextView mTvGroup_number;                                              //成团人数

    @BindView(R.id.llGroup)
    LinearLayout llGroup;                                                  //拼单参团

    @BindView(R.id.mTvGroup_counts)
    TextView mTvGroup_counts;                                              //拼单参团人数

    @BindView(R.id.mGroupRecyclerView)
    RecyclerView mGroupRecyclerView;                                       //拼单参团

    @BindView(R.id.mTvComment_count)
    TextView mTvComment_count;                                             //商品评价

    @BindView(R.id.mTvGood_comment_count)
    TextView mTvGood_comment_count;                                        //商品好评率

    @BindView(R.id.rvCommentLabel)
    RecyclerView rvCommentLabel;                                           //商品评论标签

    @BindView(R.id.rvComment)
    RecyclerView rvComment;                                                //商品评论

    @BindView(R.id.mTvQusition_count)
    TextView mTvQusition_count;                                            //大家问数量

    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;                                                  //大家问

    @BindView(R.id.mIvSupply_img)
    ImageView mIvSupply_img;                                               //品牌供货商

    @BindView(R.id.mTvDelivery_time)
    TextView mTvDelivery_time;                                             //发货时间

    @BindView(R.id.mIvBrand_img)
    ImageView mIvBrand_img;                                                //旗舰店

    @BindView(R.id.mTvBrand_name)
    TextView mTvBrand_name;                                                //品牌名称

    @BindView(R.id.mTvBrand_goods_count)
    TextView mTvBrand_goods_count;                                         //全部商品数量

    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;                                                  //品牌商品

    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;                                              //商品详情>您可能还喜欢这些商品

    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;                                              //商品详情>您可能还喜欢这些商品

    @BindView(R.id.mLayAttribute)
    LinearLayout mLayAttribute;                                            //规则整体布局

    @BindView(R.id.mBanner2)
    Banner mBanner2;                                                       //轮播图（商品详情图片）

    @BindView(R.id.rvBanner)
    RecyclerView rvBanner;                                                 //商品详情图片

    @BindView(R.id.mIvCollect)
    ImageView mIvCollect;                                                  //收藏

    /**
     * Summary of the chosen attributes on the page itself. showCarDialog and setPopData set it
     * from unit, and a details reload clears it.
     */
    @BindView(R.id.mTvSelectAttribute)
    TextView mTvSelectAttribute;

    /**
     * Start-a-group price. group_get_group_data fills it with the product's shop price.
     */
    @BindView(R.id.mTvStartGroupPrice)
    TextView mTvStartGroupPrice;

    @BindView(R.id.mTvAlone_price)
    TextView mTvAlone_price;

    /**
     * City of the current address. It is taken from the first address in the list, or from the
     * entry picked in the address popup.
     */
    @BindView(R.id.mTvCity)
    TextView mTvCity;

    /**
     * Address text shown beside the city. It is set together with mTvCity from the same source.
     */
    @BindView(R.id.mTvCityArea)
    TextView mTvCityArea;

    /**
     * Dim overlay behind every popup on this page. Each popup makes it visible when it opens, and
     * each popup's dismiss listener hides it again.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    @BindView(R.id.rlTab)
    RelativeLayout rlTab;

    /**
     * Cover image inside the current picker popup. showCarDialog reassigns it on every inflate, so
     * setPopData, which loads into it, can only run after a picker has been shown.
     */
    private ImageView mIvCover;
    /**
     * Price and selection labels inside the current picker popup. They are rebound on each
     * showCarDialog and refreshed by setPopData when a SKU matches.
     */
    private TextView mTvShop_price_dialog, mTvShop_price_rmb_dialog, mTvSelect_unit;
    private CommentLabelAdapter commentLabelAdapter;                        //商品评论标签
    private EvaluateDetailsAdapter evaluateDetailsAdapter;                 //商品评论
    private ShopDetailsBrandAdapter brandAdapter;                          //品牌商品数量
    private RecommendDetailsAdapter recommendAdapter;                      //商品详情>您可能还喜欢这些商品
    private ShopDetailsBannerAdapter bannerAdapter;                        //商品详情图片
    private ShopDetailsLabelVipAdapter labelVipAdapter;                    //会员标签
    private ShopDetailsLabelAnxinAdapter labelAnxinAdapter;                //安心标签
    private ShopDetailsGroupAdapter groupAdapter;                          //拼单参团
    private IssueDetailsAdapter issueAdapter;                              //大家问
    private ShopDetailsAttributeAdapter attributeAdapter;
    private ShopDetailsExplainAdapter explainAdapter;                      //商品说明
    /**
     * Each field holds the most recently created popup of its kind. The click handlers close
     * popups through these fields, so they point at whichever instance is open.
     */
    private PopupWindow morePopupWindow, sharePopupWindow, explainWindow, addCarWindow, addressWindow;
    /**
     * Set to true while the scroll listener runs. A tab selection made by that listener then does
     * not scroll the page a second time.
     */
    private boolean scrollviewFlag = false;
    /**
     * Index of the tab that matches the current scroll position. The scroll listener compares
     * against it so it only calls select() when the section actually changes.
     */
    private int tabIndex = 0;
    /**
     * One-based page of the main gallery banner. It is restored to the counter when the first
     * thumbnail switches back to the main gallery.
     */
    private int lastPosition = 1;
    private String brand_id = "";
    private List<AddressEntity> addressList = new ArrayList<>();           //地址列表
    /**
     * Id of the address picked in the address popup.
     */
    private String address_id = "";
    /**
     * Tax explanation URL from the product details. The tax popup loads it into its web view.
     */
    private String taxation = "";
    /**
     * Freight explanation URL from the product details. The freight popup loads it into its web
     * view.
     */
    private String free_shipping = "";
    /**
     * Product id read from the "id" extra in initData. Every request made in onResume and every
     * collect request uses it.
     */
    private String goods_id = "";
    private String type = "1";
    /**
     * Goods id returned in the details. The full review and question screens are opened with this
     * id rather than goods_id.
     */
    private String group_goods_id = "";
    /**
     * Maps each attribute group id to the name of its chosen sub-attribute. The picker callback
     * fills it, and setPopData reads it to mark selections.
     */
    private Map<String, String> mMap = new HashMap<>();
    private NewSelectModelAdapter selectModelAdapter;
    /**
     * Quantity in the picker. It starts at 1 and is kept between 1 and inventory by the watcher
     * and the plus and minus buttons; it becomes 0 when stock is 0.
     */
    private int num = 1;
    /**
     * Stock of the whole product from the details. setPopData replaces it with a SKU's stock once
     * the chosen attributes match one.
     */
    private int inventory = 0;
    /**
     * Display text of the chosen attributes. Once a SKU matches, it is replaced by that SKU's
     * attributes_value.
     */
    private String unit = "";
    /**
     * Comma-joined ids of the chosen sub-attributes. It becomes the matched SKU's id, and that
     * value is what goBuy sends to the cart.
     */
    private String attributes = "";
    private String is_attribute = "";
    private String pic_url = "";
    private String price = "";
    private String price_rmb = "";
    /**
     * Null until the first details response arrives. showCarDialog and the buy-alone button return
     * early while it is null.
     */
    private ShopDetailsEntity detailsEntity;
    private int selectModelCount = 0;                                      //属性选择的个数
    private int selectCount = 0;                                           //当前属性的子属性的个数
    /**
     * "0" means a new group is being started. Otherwise it holds the id of the group the user
     * chose to join, and it is passed on to settlement.
     */
    private String group_id = "0";
    /**
     * Rule page URL from the details. The rule row opens it in MyWebViewActivity.
     */
    private String guize_rule = "";
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Row of the address popup that is shown as selected. It is reset to 0 when the list has
     * become too short for it.
     */
    private int addressPosition = 0;

    @Override
    protected void initImmersionBar() {
        // 在BaseActivity里初始化
        super.initImmersionBar();
        // The title bar starts fully transparent and the tabs start invisible. The scroll listener
        // raises both as the page scrolls down.
        mImmersionBar.titleBar(mLayTitle).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background resource.
        mLayTitle.getBackground().mutate().setAlpha(0);
        tabLayout.setAlpha(0);
    }


    @Override
    public void initViews() {
        // The group-join section is always visible on this page; its list is filled later by
        // group_user_group_goods_list.
        llGroup.setVisibility(View.VISIBLE);

        // Both banners are made square at full screen width, for example 1080 by 1080 px on a 1080
        // px wide screen.
        ViewGroup.LayoutParams linearParams = mBanner.getLayoutParams(); //取轮播图当前的布局参数
        linearParams.width = ScreenUtils.getScreenWidth();// 宽度设为屏幕宽度
        linearParams.height = linearParams.width;// 高度与宽度相同
        mBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到轮播图

        ViewGroup.LayoutParams linearParams2 = mBanner2.getLayoutParams(); //取轮播图当前的布局参数
        linearParams2.width = ScreenUtils.getScreenWidth();// 宽度设为屏幕宽度
        linearParams2.height = linearParams2.width;// 高度与宽度相同
        mBanner2.setLayoutParams(linearParams2); //使设置好的布局参数应用到轮播图

        LinearLayoutManager rvCommentLayoutManager = new LinearLayoutManager(mContext);
        rvCommentLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCommentLabel.setLayoutManager(rvCommentLayoutManager);
        commentLabelAdapter = new CommentLabelAdapter(null);
        rvCommentLabel.setAdapter(commentLabelAdapter);

        LinearLayoutManager rvCommentLayoutManager2 = new LinearLayoutManager(mContext);
        rvCommentLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvComment.setLayoutManager(rvCommentLayoutManager2);
        evaluateDetailsAdapter = new EvaluateDetailsAdapter(null);
        rvComment.setAdapter(evaluateDetailsAdapter);

        LinearLayoutManager rvBrandLayoutManager = new LinearLayoutManager(mContext);
        rvBrandLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvBrand.setLayoutManager(rvBrandLayoutManager);
        brandAdapter = new ShopDetailsBrandAdapter(null);
        rvBrand.setAdapter(brandAdapter);

        LinearLayoutManager rvBannerLayoutManager2 = new LinearLayoutManager(mContext);
        rvBannerLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvBanner.setLayoutManager(rvBannerLayoutManager2);
        bannerAdapter = new ShopDetailsBannerAdapter(null);
        rvBanner.setAdapter(bannerAdapter);

        LinearLayoutManager rvLabelArrLayoutManager = new LinearLayoutManager(mContext);
        rvLabelArrLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLabelArr.setLayoutManager(rvLabelArrLayoutManager);
        labelVipAdapter = new ShopDetailsLabelVipAdapter(null);
        rvLabelArr.setAdapter(labelVipAdapter);

        LinearLayoutManager rvAnxinLayoutManager = new LinearLayoutManager(mContext);
        rvAnxinLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvAnxin.setLayoutManager(rvAnxinLayoutManager);
        labelAnxinAdapter = new ShopDetailsLabelAnxinAdapter(null);
        rvAnxin.setAdapter(labelAnxinAdapter);

        ((SimpleItemAnimator) mGroupRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list scrolls as part of the outer NestedScrollView
        // instead of on its own.
        mGroupRecyclerView.setNestedScrollingEnabled(false);
        groupAdapter = new ShopDetailsGroupAdapter(null, this);
        mGroupRecyclerView.setAdapter(groupAdapter);

        // Recommendations are laid out as a two-column staggered grid, so items of different
        // heights pack together.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(layoutManager);                               //您可能还喜欢这些商品
        recommendAdapter = new RecommendDetailsAdapter(null);
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setAdapter(recommendAdapter);

        rvIssue.setLayoutManager(new LinearLayoutManager(mContext));
        rvIssue.setNestedScrollingEnabled(false);                                 //禁止recyclerView滑动
        issueAdapter = new IssueDetailsAdapter(null);
        rvIssue.setAdapter(issueAdapter);

        rvAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        attributeAdapter = new ShopDetailsAttributeAdapter(null);
        rvAttribute.setNestedScrollingEnabled(false);                             //禁止recyclerView滑动
        rvAttribute.setAdapter(attributeAdapter);

        rvExplain.setLayoutManager(new LinearLayoutManager(mContext));               //商品说明
        explainAdapter = new ShopDetailsExplainAdapter(null);
        rvExplain.setNestedScrollingEnabled(false);                              //禁止recyclerView滑动
        rvExplain.setAdapter(explainAdapter);

        // Scripts and wide-viewport single-column layout let the description page render at screen
        // width.
        mWebView.getSettings().setJavaScriptEnabled(true);                        //设置可以执行JS语句
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);    //设置可以自动打开窗口
        mWebView.getSettings().setAllowContentAccess(true);                       //设置允许访问内容提供者
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setSupportZoom(true);                              //设置允许缩放
        mWebView.getSettings().setBuiltInZoomControls(false);                     //设置是否显示缩放按钮
        mWebView.getSettings().setUseWideViewPort(true);                          //设置使用宽视口
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);                     //设置加载进入页面就最小缩放
        // From Lollipop on, mixed content runs in compatibility mode, so http images and media
        // load inside an https page but http scripts do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // From KitKat on, images load as soon as the page loads; on older versions automatic image
        // loading is switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    @Override
    public void initListeners() {
        initTabView();
        //商品详情图片
        bannerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The thumbnail strip works like this: entry 0 stands for the main gallery banner,
                // and entries from 1 onward map to pages of mBanner2.
                List<ShopDetailsEntity.GoodsImgArrAttrIosBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        // Exactly one thumbnail is highlighted: every flag is cleared before the
                        // tapped one is set.
                        list.get(position).setSelect(true);
                        bannerAdapter.notifyDataSetChanged();
                        // Tapping entry 0 shows the main gallery and restores its last page in the
                        // counter. Any other entry shows mBanner2 at that index.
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
                        break;
                }
            }
        });
        mBanner2.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < bannerAdapter.getData().size(); i++) {
                    bannerAdapter.getData().get(i).setSelect(false);
                }
                // Page p of mBanner2 maps to thumbnail p+1 because thumbnail 0 is the main
                // gallery. For example, page 0 highlights thumbnail 1 and shows "1/N".
                bannerAdapter.getData().get(position + 1).setSelect(true);
                rvBanner.smoothScrollToPosition(position + 1);
                bannerAdapter.notifyDataSetChanged();

                // The highlight updates even while mBanner2 is hidden. The counter is only written
                // while it is visible, so the main banner's count is not overwritten.
                if (mBanner2.getVisibility() == View.GONE) return;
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
                // A hidden main banner leaves the counter alone. Page indexes are zero-based, so
                // page 2 shows as "3/N".
                if (mBanner.getVisibility() == View.GONE) return;
                lastPosition = position + 1;
                setBannerNum(lastPosition, mBanner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        explainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.GoodsExplainContListBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Each explanation item opens the freight-style popup ("1") with the
                        // item's own name as title and its URL as content.
                        showExplainDialog("1", list.get(position).getName(), list.get(position).getUrl());
                        break;
                }
            }
        });
        groupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<GroupEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvGroup:
                        // Joining an existing group: group_id is set before the group's details
                        // are fetched. The details come back in group_get_group.
                        group_id = list.get(position).getId();
                        addGroup();
                        break;
                }
            }
        });
    }

    /**
     * Writes the banner counter, for example position 3 and count 8 give "3/8".
     */
    private void setBannerNum(int position, int realCount) {
        mTvBannerNum.setText(position + "/" + realCount);
    }

    /**
     * Requests details for the group in group_id. The answer arrives in group_get_group, which
     * opens the join dialog.
     */
    private void addGroup() {
        mPresenter.group_get_group(group_id);
    }


    /**
     * top tab栏
     */
    private void initTabView() {

        // Tapping a tab scrolls to its section's top minus 250 px, which leaves room for the title
        // bar. This is skipped when the selection came from the scroll listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollviewFlag) {
                    tabIndex = tab.getPosition();
                    switch (tab.getPosition()) {
                        case 0://商品
                            scrollView.smoothScrollTo(0, 0);
                            break;
                        case 1://评价
                            scrollView.smoothScrollTo(0, llComment.getTop() - 250);
                            break;
                        case 2://详情
                            scrollView.smoothScrollTo(0, llDetails.getTop() - 250);
                            break;
                        case 3://推荐
                            scrollView.smoothScrollTo(0, llRecommend.getTop() - 250);
                            break;
                    }
                }
                // The flag is cleared after every selection, so the next tap the user makes
                // scrolls again.
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The flag is set before the select() calls below. The onTabSelected they trigger
                // then only records the tab and does not scroll the page.
                scrollviewFlag = true;
                // The same 250 px offset splits the page into four ranges. For example, if
                // llComment's top is 1200, any scrollY below 950 selects tab 0.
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

                // Drawable alpha tops out at 255, so scrollY is capped there. At scrollY 100 the
                // title bar has alpha 100; from 255 px down it is opaque.
                if (scrollY >= 255) {
                    scrollY = 255;
                }
                mLayTitle.getBackground().mutate().setAlpha(scrollY);

                // Tabs stay hidden for the first 120 px. After that their alpha is scrollY/255,
                // for example 204 gives 0.8.
                if (scrollY <= 120) {
                    tabLayout.setAlpha(0);
                } else {
                    tabLayout.setAlpha(scrollY / 255f);
                }
                scrollviewFlag = false;
            }
        });

        // A recommended item opens another instance of this same page, with that item's id as the
        // product.
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.RecommendListBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        startActivity(new Intent(mContext, GroupBookingDetailsActivity.class).putExtra("id", list.get(position).getId()));
                        break;
                }
            }
        });
        brandAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsEntity.BrandGoodsListBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        startActivity(new Intent(mContext, GroupBookingDetailsActivity.class).putExtra("id", list.get(position).getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The product id must be read here, before onResume, because all three requests there use
        // goods_id.
        goods_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three requests run on every resume, so the addresses, groups and details refresh
        // after returning from other screens such as the address editor or settlement.
        mPresenter.user_address_get_address_list("1");                                  //地址列表
        mPresenter.group_user_group_goods_list(goods_id);                               //拼单参团
        mPresenter.group_get_group_data(goods_id);                                      //获取商品详情
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayRule://说明
                // Opens the rule URL that came with the details. It is empty until the first
                // details response arrives.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", guize_rule));
                break;
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvCopy:                                //复制
                // Copies share_url as plain text, then closes the share popup these buttons belong
                // to.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("Label", share_url);
                //添加ClipData对象到剪切板中
                cm.setPrimaryClip(clipData);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvWxCircle:                            //分享朋友圈
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvWxFriend:                            //分享微信好友
                toShare(SHARE_MEDIA.WEIXIN);
                sharePopupWindow.dismiss();
                break;
            case R.id.mIvCollect:                             //点击收藏按钮
                // An empty stored user id means no login, so the login screen opens instead of
                // toggling the favourite.
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
                    App.goLogin();
                    return;
                }
                // Toggles the favourite. The new state comes back in goods_goods_collect, which
                // swaps the icon.
                mPresenter.goods_goods_collect(goods_id, "2");
                break;
            case R.id.mLayService:                            //咨询客服
                startActivity(new Intent(mContext, ServiceWebViewActivity.class).putExtra("url", "http://kf.service.example/s/chat"));
                break;
            case R.id.mIvTop:                                 //返回顶部
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.mLayAddress:                            //地址
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
                    App.goLogin();
                    return;
                }
                showAddressDialog();
                break;
            case R.id.mLayIsSelect:                           //选择属性
                showCarDialog("1");
                break;
            case R.id.mLayBuy:                                //单独购买
                // Taps within FAST_CLICK_DELAY_TIME (1000 ms) of the last accepted tap are
                // ignored, so one double tap opens only one product page.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (detailsEntity == null) return;
                // Buying alone opens the regular product page for the goods id that came with the
                // details.
                startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", detailsEntity.getGoods_id()));
                break;
            case R.id.mLayTax:                              //税费
                // "2" picks the tax layout; any other type, as in the freight row below, picks the
                // freight layout.
                showExplainDialog("2", "税费说明", taxation);
                break;
            case R.id.mLayFreight:                          //运费
                showExplainDialog("1", "运费说明", free_shipping);
                break;
            case R.id.mLayGroup:                          //点击查看更多拼单参团
                // The current "N people grouping" text is passed as the list title.
                // GroupActivity's result is handled in onActivityResult.
                startActivityForResult(new Intent(mContext, GroupActivity.class).putExtra("id", goods_id).putExtra("title", mTvGroup_counts.getText().toString()), 1026);
                break;
            case R.id.mLayStartGroup:                    //开团
                // Starting a new group: group_id is reset to "0" before the picker opens, so
                // settlement does not receive a stale group.
                group_id = "0";
                showCarDialog("3");
                break;
            case R.id.mLayCommentMore:                          //点击评价标签-更多
                // Reviews and questions are listed by group_goods_id from the details, not by the
                // id this page was opened with.
                startActivity(new Intent(mContext, EvaluateActivity.class).putExtra("id", group_goods_id).putExtra("type", type));
                break;
            case R.id.mLayIssue:                              //点击大家问-更多
                startActivity(new Intent(mContext, IssueActivity.class).putExtra("id", group_goods_id));
                break;
            case R.id.mLayStore:                              //点击进品牌店铺
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("id", brand_id));
                break;
            case R.id.mIvShopCar://购物车
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
                    App.goLogin();
                    return;
                }
                startActivity(ShopCarActivity.class);
                break;
            case R.id.mIvShare: //分享
                showShareDialog(v);
                break;
        }
    }

    private void toShare(SHARE_MEDIA platform) {
        // Builds a web share card from the share fields the last details response filled. Results
        // are reported to the static listener.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(mContext, share_img));  //网络缩略图
        web.setDescription(share_content);//描述
        new ShareAction((Activity) mContext).setPlatform(platform).setCallback(umShareListener)
                .withMedia(web).share();
    }

    @Override
    public void group_get_group_data(ShopDetailsEntity data) {
        // A null response is ignored, so the page keeps whatever the previous response showed.
        if (data != null) {
            // A reload clears the last chosen attributes, so the page summary stays empty until
            // the picker sets them again.
            unit = "";
            attributes = "";
            mTvSelectAttribute.setText("");

            group_goods_id = data.getGoods_id();
            share_title = data.getShare_title();
            share_img = data.getShare_img();
            share_content = data.getShare_content();
            share_url = data.getShare_url();
            mTvGroup_counts.setText(data.getGroup_counts() + "人正在拼单");
            guize_rule = data.getGuize();

            GlideApp.with(mContext).load(data.getBrand_img()).into(mIvSupply_img);
            mTvDelivery_time.setText("23:59前完成支付，预计" + data.getDelivery_time() + "送达");
            detailsEntity = data;
            taxation = data.getTaxation();
            free_shipping = data.getFree_shipping();
            is_attribute = data.getIs_attribute();
            // Stock of the whole product. It limits quantity until a SKU match in setPopData
            // replaces it.
            inventory = Integer.parseInt(data.getInventory());
            // An is_collect of "1" shows the filled favourite icon; any other value shows the
            // empty one.
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_shop_details_collect : R.mipmap.icon_shop_details_un_collect);
            price = data.getShop_price();
            price_rmb = data.getShop_price_rmb();
            pic_url = data.getList_pic();
            mTvShop_price.setText(price);
            mTvShop_price_rmb.setText(price_rmb);
            mTvGoods_name.setText(data.getGoods_name());
            mTvKey_word.setText(data.getKey_word());
            // The keyword line is hidden when the keyword is empty, so no blank row is left.
            mTvKey_word.setVisibility(TextUtils.isEmpty(data.getKey_word()) ? View.GONE : View.VISIBLE);
            mTvComment_count.setText("商品评价(" + data.getEvaluate_lists_count().getComment_count() + ")");
            mTvGood_comment_count.setText("好评" + data.getEvaluate_lists_count().getGood_comment_count() + "%");
            commentLabelAdapter.setList(data.getEvaluate_lists());
            evaluateDetailsAdapter.setList(data.getEvaluate_list());
            mTvQusition_count.setText("问大家(" + data.getQusition_count() + ")");
            issueAdapter.setList(data.getQusition_list());
            brand_id = data.getBrand_id();
            GlideApp.with(mContext).load(data.getBrand_img()).into(mIvBrand_img);
            mTvBrand_name.setText(data.getBrand_name());
            mTvBrand_goods_count.setText(data.getBrand_goods_count());
            brandAdapter.setList(data.getBrand_goods_list());
            // The attribute section is shown only when the list has at least one entry; null or
            // empty hides it.
            if (data.getGoods_attribute_list() != null && data.getGoods_attribute_list().size() > 0) {
                mLayAttribute.setVisibility(View.VISIBLE);
                attributeAdapter.setList(data.getGoods_attribute_list());
            } else {
                mLayAttribute.setVisibility(View.GONE);
            }
            explainAdapter.setList(data.getGoods_explain_cont_list());
            labelVipAdapter.setList(data.getLabel_arr());
            labelAnxinAdapter.setList(data.getAnxin_arr());

            // goods_contents is loaded as a URL in the description web view.
            mWebView.loadUrl(data.getGoods_contents());
            recommendAdapter.setList(data.getRecommend_list());

            List<CategoryEntity> entityList = new ArrayList<>();
            List<String> gallery_arr = data.getGoods_img_arr();
            // Gallery images feed the main banner and the counter starts at "1/N". Tapping a page
            // previews the whole gallery from that index.
            if (gallery_arr.size() > 0) {
                for (int i = 0; i < gallery_arr.size(); i++) {
                    entityList.add(new CategoryEntity(gallery_arr.get(i), ""));
                }
                setBannerNum(1, gallery_arr.size());
                // This local ImageAdapter hides the bannerAdapter field only inside this block.
                // The thumbnail code below uses the field.
                ImageAdapter bannerAdapter = new ImageAdapter(entityList, mContext);
                mBanner.setAdapter(bannerAdapter)
                        .addBannerLifecycleObserver(this)
                        .setOnBannerListener((data1, position) -> LookPictureUtils.priviewPhoto(mContext, gallery_arr, position));
            }
            // Thumbnails get every entry, with the first one highlighted. mBanner2 gets only
            // entries with a non-empty attribute name, does not auto-loop, and ignores taps.
            if ((data.getGoods_img_arr_attr_ios() != null) && (data.getGoods_img_arr_attr_ios().size() > 0)) {
                bannerAdapter.setList(data.getGoods_img_arr_attr_ios());
                bannerAdapter.getData().get(0).setSelect(true);

                List<CategoryEntity> entityList2 = new ArrayList<>();
                for (int i = 0; i < data.getGoods_img_arr_attr_ios().size(); i++) {
                    if (!TextUtils.isEmpty(data.getGoods_img_arr_attr_ios().get(i).getAttribute_name())) {
                        entityList2.add(new CategoryEntity(data.getGoods_img_arr_attr_ios().get(i).getPic_url(), ""));
                    }
                }
                Image2Adapter bannerAdapter2 = new Image2Adapter(entityList2, mContext);
                mBanner2.setAdapter(bannerAdapter2)
                        .addBannerLifecycleObserver(this)
                        .isAutoLoop(false)
                        .setOnBannerListener((data1, position) -> {

                        });
            }

            mTvGroup_number.setText(data.getGroup_number() + "人团");
            mTvGroup_count.setText("已拼" + data.getGoods_order_count() + "件");
            mTvAlone_price.setText(data.getAlone_price());
            mTvStartGroupPrice.setText(price);
        }
    }

    @Override
    public void goods_goods_collect(NumEntity data) {
        if (data != null) {
            // The icon follows the state the server returns, not a local flip.
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_shop_details_collect : R.mipmap.icon_shop_details_un_collect);
        }
    }

    @Override
    public void cart_add_cart(NumEntity data) {
        if (data != null) {
            // The picker closes only on a non-null response; otherwise it stays open.
            addCarWindow.dismiss();
            // group_id here is "0" for a new group, or the id of the group being joined. The line
            // was added with buy_now "1", which settlement must send back to find it.
            startActivity(new Intent(mContext, SettlementActivity.class).putExtra("id", data.getId()).putExtra("group_id", group_id).putExtra("buy_now", "1"));
        }
    }

    /**
     * Window in milliseconds used by the buy-alone fast-click guard.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * Before adding to the cart, goBuy checks that every attribute group has a selected
     * sub-attribute, that there is stock, and that num lies between 1 and inventory. With groups
     * Color and Size and only Color chosen, selectModelCount is 1 of 2 and the toast names "Size"
     * with the trailing space trimmed. It then sends attributes, which is the SKU id once
     * setPopData matched one.
     */
    private void goBuy(boolean flag) {
        selectModelCount = 0;
        List<ShopDetailsEntity.AttributeListBean> attribute_list = selectModelAdapter.getData();
        String sub_attribute_name = "";
        for (int i = 0; i < attribute_list.size(); i++) {
            selectCount = 0;
            List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> sub_attribute = attribute_list.get(i).getSub_attribute();
            for (int j = 0; j < sub_attribute.size(); j++) {
                if (sub_attribute.get(j).isSelect()) {
                    selectCount += 1;
                }
            }
            if (selectCount > 0) {
                selectModelCount += 1;
            } else {
                sub_attribute_name += attribute_list.get(i).getAttribute_name() + " ";
            }
        }
        if (selectModelCount < attribute_list.size()) {
            // Missing group names are joined with spaces, and the trailing space is removed before
            // the toast.
            ToastUtil.showShortToast("请选择" + (!sub_attribute_name.isEmpty() ? sub_attribute_name.substring(0, sub_attribute_name.length() - 1) : sub_attribute_name));
            return;
        }
        if (inventory <= 0) {
            ToastUtil.showShortToast("库存不足");
            return;
        }
        if (num <= 0) {
            ToastUtil.showShortToast("数量不能小于1");
            return;
        }
        if (num > inventory) {
            ToastUtil.showShortToast("最多购买" + inventory + "件");
            return;
        }
        // flag false, the only value passed here, sends "1" as the first argument, matching the
        // buy_now "1" passed on to settlement.
        mPresenter.cart_add_cart(flag ? "0" : "1", goods_id, attributes, unit, num + "", "2");

    }

    /**
     * Time of the last accepted buy-alone tap, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;

    /**
     * 分享组件
     */
    private void showShareDialog(View v) {

        // A new share popup is inflated on every call. A tap on its root container closes it.
        View conentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = conentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //要为popWindow设置一个背景才有效
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true); //设置popupwindow是否获取焦点
        sharePopupWindow.setOutsideTouchable(true); //设置是否响应外部点击
        // The popup is anchored to the bottom of the window's decor view.
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // Closing the popup, by any path, hides the dim overlay.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //popWindow消失监听方法
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    /**
     * The explanation popup fills the whole screen. type "1" inflates the freight layout and
     * anything else the tax layout, the title goes in the header, and url loads into its web view.
     */
    private void showExplainDialog(String type, String title, String url) {
        int screenHeight = ScreenUtils.getScreenHeight();
        View popupwindow;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (type.equals("1")) {
            popupwindow = (LinearLayout) inflater.inflate(R.layout.popupwindow_freight_explain, null, false);
        } else {
            popupwindow = (LinearLayout) inflater.inflate(R.layout.popupwindow_tax_explain, null, false);
        }
        LinearLayout layout = popupwindow.findViewById(R.id.popupwindow);
        TextView mTvWindowText = popupwindow.findViewById(R.id.mTvWindowText);
        mTvWindowText.setText(title);

        WebView wvExplain = popupwindow.findViewById(R.id.wvExplain);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This popup's web view always allows mixed content, unlike the description view's
            // compatibility mode.
            wvExplain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvExplain.getSettings().setLoadsImagesAutomatically(true);
        } else {
            wvExplain.getSettings().setLoadsImagesAutomatically(false);
        }
        wvExplain.loadUrl(url);

        mViewTranslucent.setVisibility(View.VISIBLE);
        // A tap on the root container closes the popup. The reference is read when the tap
        // happens, after explainWindow has been assigned below.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainWindow.dismiss();
            }
        });
        explainWindow = new PopupWindow(popupwindow, ScreenUtils.getScreenWidth(), screenHeight, true);
        explainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        explainWindow.setAnimationStyle(R.style.popupAnimationBottom);
        explainWindow.setBackgroundDrawable(new BitmapDrawable());
        explainWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // With clipping off, the full-screen popup may extend past the screen bounds, for example
        // under the status bar.
        explainWindow.setClippingEnabled(false);
        explainWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //popWindow消失监听方法
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        explainWindow.update();
    }

    //显示地址
    private void showAddressDialog() {
        // Builds the address list from addressList and adds a final "new address" entry with an
        // empty id.
        int screenHeight = ScreenUtils.getScreenHeight();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout popupwindow = (LinearLayout) inflater.inflate(R.layout.popupwindow_address, null, false);
        LinearLayout layout = popupwindow.findViewById(R.id.popupwindow);
        RecyclerView rvAddress = popupwindow.findViewById(R.id.rvAddress);
        ShopDetailsAddressAdapter addressAdapter = new ShopDetailsAddressAdapter(null);
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rvAddress.setAdapter(addressAdapter);

        List<CategoryEntity> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < addressList.size(); i++) {
            list.add(new CategoryEntity(addressList.get(i).getAddress(), addressList.get(i).getId(),
                    addressList.get(i).getIs_default(), addressList.get(i).getCity(), addressList.get(i).getArea()));
        }
        list.add(new CategoryEntity("新增地址", "", "0", "", ""));
        addressAdapter.setList(list);
        // The stored row is reset when the list shrank. For example, row 3 from an earlier list of
        // 3 addresses falls back to 0 when only 1 address remains (list size 2).
        if (addressPosition >= list.size()) {
            addressPosition = 0;
        }
        // The remembered row is highlighted when the popup opens.
        addressAdapter.getData().get(addressPosition).setSelect(true);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The empty id marks the trailing entry, which opens the address editor
                        // instead of selecting.
                        if (TextUtils.isEmpty(list.get(position).getId())) {
                            startActivity(AddressDetailsActivity.class);
                            return;
                        }
                        addressPosition = position;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        // The entry's name holds the address text and its city name the city, as
                        // built above. Both are copied into the page's address row before the
                        // popup closes.
                        address_id = list.get(position).getId();
                        mTvCityArea.setText(list.get(position).getCategory_name());
                        mTvCity.setText(list.get(position).getCity_name());
                        addressAdapter.notifyDataSetChanged();
                        addressWindow.dismiss();
                        break;
                }
            }
        });
        mViewTranslucent.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressWindow.dismiss();
            }
        });
        addressWindow = new PopupWindow(popupwindow, ScreenUtils.getScreenWidth(), screenHeight, true);
        addressWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addressWindow.setAnimationStyle(R.style.popupAnimationBottom);
        addressWindow.setBackgroundDrawable(new BitmapDrawable());
        addressWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        addressWindow.setClippingEnabled(false);
        addressWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //popWindow消失监听方法
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        addressWindow.update();
    }

    @Override
    public void user_address_get_address_list(BaseListEntity data) {
        // The list is replaced on every resume, and its first address is shown by default. An
        // empty or null list leaves the old text.
        addressList = data.getData().getDatalist();
        if (addressList != null && addressList.size() > 0) {
            mTvCityArea.setText(addressList.get(0).getAddress());
            mTvCity.setText(addressList.get(0).getCity());
        }
    }

    @Override
    public void group_user_group_goods_list(BaseListEntity data) {
        // Null or empty data clears the group list, so no old groups remain visible.
        List<GroupEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            groupAdapter.setList(list);
        } else {
            groupAdapter.setList(null);
        }
    }

    @Override
    public void group_get_group(GroupDetailsEntity data) {
        // The join dialog can't be cancelled by back or an outside tap. Its button opens the
        // picker, with group_id still holding the group being joined.
        AddGroupDialog dialog = new AddGroupDialog(mContext, data);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(new AddGroupDialog.ClickListener() {
            @Override
            public void onClick(String str) {
                dialog.dismiss();
                showCarDialog("4");
            }
        });
        dialog.show();
    }

    /**
     * Does nothing until details have loaded. Each call inflates a new picker, rebinds the header
     * views that setPopData updates, and gives it a new attribute adapter.
     */
    private void showCarDialog(String type) {
        if (detailsEntity == null) return;
        View conentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_group_add, null);
        addCarWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = conentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarWindow.dismiss();
            }
        });

        mTvShop_price_dialog = conentView.findViewById(R.id.mTvShop_price_dialog);
        mTvShop_price_rmb_dialog = conentView.findViewById(R.id.mTvShop_price_rmb_dialog);
        mTvSelect_unit = conentView.findViewById(R.id.mTvSelect_unit);
        mTvShop_price_dialog.setText(price);
        mTvShop_price_rmb_dialog.setText(price_rmb);
        mIvCover = conentView.findViewById(R.id.mIvCover);
        GlideApp.with(mContext).load(pic_url)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
        TextView mTvGoBay = conentView.findViewById(R.id.mTvGoBay);
        ImageView mIvSubtract = conentView.findViewById(R.id.mIvSubtract);
        ImageView mIvAdd = conentView.findViewById(R.id.mIvAdd);
        EditText mTvNumber = conentView.findViewById(R.id.mTvNumber);
        // A watcher kept in the view's tag is removed before the text is set, so that setText does
        // not run it.
        if (mTvNumber.getTag() instanceof TextWatcher) {
            mTvNumber.removeTextChangedListener((TextWatcher) mTvNumber.getTag());
        }
        // With no stock the quantity shows 0. Otherwise num keeps its value from the last time the
        // picker was open.
        if (inventory <= 0) {
            num = 0;
            mTvNumber.setText("0");
        } else {
            mTvNumber.setText(num + "");
        }
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps typed input: 0 becomes 1, and anything above inventory, even past int
                // range, becomes inventory with a toast. With inventory 5, typing 8 gives 5.
                if (s.length() > 0) {
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }
                    if (num <= 0) {
                        // Math.min(1, inventory) gives 1 normally and 0 when stock is 0.
                        num = Math.min(1, inventory);
                        // Text is rewritten only when it differs. setText runs this watcher again,
                        // and the check stops that from looping.
                        if (!s.toString().equals("" + num)) {
                            mTvNumber.setText("" + num);
                        }
                    } else {
                        if (inventory < num) {
                            num = inventory;
                            ToastUtil.showShortToast("最多购买" + inventory + "件");
                            // Rewriting the text runs the watcher once more with an in-range
                            // value, which then leaves it unchanged.
                            mTvNumber.setText(num + "");
                        }
                    }

                    // The minus icon turns gray at 1 or below to show it can't lower the count
                    // further.
                    if (num <= 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Moves the cursor to the end after any rewrite.
                    mTvNumber.setSelection(mTvNumber.getText().toString().length());
                } else {
                    // An emptied field shows 0 only when stock is 0. Otherwise num keeps its last
                    // value while the field is empty.
                    if (inventory <= 0) {
                        num = 0;
                        mTvNumber.setText(num + "");
                    }
                }
            }
        };

        mTvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only once the field has focus, so button presses before
                // typing never go through it. Removing it first avoids a double registration, and
                // the tag keeps it for removal later.
                if (hasFocus) {
                    mTvNumber.removeTextChangedListener(watcher);
                    mTvNumber.addTextChangedListener(watcher);
                    mTvNumber.setTag(watcher);
                }
            }
        });

        mIvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1 and shows a toast instead of going lower.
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
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus increments and then undoes the step when it passes stock. With inventory 3
                // and num 3, num goes to 4, a toast shows, and num returns to 3.
                num = num + 1;
                if (inventory < num) {
                    ToastUtil.showShortToast("购买的数量不能大于库存");
                    num--;
                    return;
                }
                if (num > 1) {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                }

                mTvNumber.setText(num + "");
            }
        });

        ScrollRecyclerView rvBuyModel = conentView.findViewById(R.id.mBuyRecyclerView);
        // A new adapter is created for every picker, so goBuy reads the selections made in the
        // picker currently open.
        selectModelAdapter = new NewSelectModelAdapter(null);
        rvBuyModel.setLayoutManager(new LinearLayoutManager(mContext));
        rvBuyModel.setAdapter(selectModelAdapter);
        selectModelAdapter.setList(detailsEntity.getAttribute_list());

        selectModelAdapter.setOnItemListener(new NewSelectModelAdapter.OnItemListener() {
            @Override
            public void onItemListener(String parentId, String id, boolean isSelect) {
                Log.e("selectModelAdapter", "parentId--" + parentId + "  attr" + id);
                // Stores the chosen name for the group. A deselect removes that group's entry, so
                // the map keeps one name per selected group before setPopData rebuilds the list.
                mMap.put(parentId, id);
                Iterator<String> it = mMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!isSelect) {
                        if (parentId.equals(key)) {
                            it.remove();
                            mMap.remove(key);
                        }
                    }
                }
                setPopData();
            }
        });

        // The popup's summary is restored from unit, so reopening it shows the last selection.
        if (!unit.isEmpty()) {
            mTvSelectAttribute.setText(unit);
            mTvSelect_unit.setText("已选：“" + unit + "”");
        } else {
            mTvSelectAttribute.setText("");
            mTvSelect_unit.setText("已选：“”");
        }

        mTvGoBay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
                    App.goLogin();
                    return;
                }
                // A logged-out user is sent to login; otherwise goBuy validates the selection and
                // adds the cart line.
                goBuy(false);
            }
        });

        addCarWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //要为popWindow设置一个背景才有效
        addCarWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addCarWindow.setFocusable(true); //设置popupwindow是否获取焦点
        addCarWindow.setOutsideTouchable(true); //设置是否响应外部点击
        addCarWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        addCarWindow.setAnimationStyle(R.style.popupAnimationBottom);
        addCarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //popWindow消失监听方法
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        addCarWindow.update();
    }

    /**
     * Rebuilds the picker from mMap. Sub-attributes are marked by matching names, and unit and
     * attributes are built from the marked ones, for example ids 12 and 30 give "12,30". When a
     * SKU in attribute_item has that exact string, its stock, price, image, display text and id
     * replace the current values. Ids are joined in list order, so they only match SKUs written in
     * the same order.
     */
    private void setPopData() {
        List<ShopDetailsEntity.AttributeListBean> attribute_list = detailsEntity.getAttribute_list();
        List<ShopDetailsEntity.AttributeListBean> newList = new ArrayList<>();
        Set<Map.Entry<String, String>> set = mMap.entrySet();
        for (int i = 0; i < attribute_list.size(); i++) {
            for (Map.Entry<String, String> modelEntry : set) {
                if (modelEntry.getKey().equals(attribute_list.get(i).getId())) {
                    List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> sub_attribute = attribute_list.get(i).getSub_attribute();
                    for (int j = 0; j < sub_attribute.size(); j++) {
                        if (modelEntry.getValue().equals(sub_attribute.get(j).getSub_attribute_name())) {
                            sub_attribute.get(j).setSelect(true);
                        }
                    }
                }
            }
            newList.add(attribute_list.get(i));
        }
        selectModelAdapter.setList(newList);
        unit = "";
        attributes = "";
        for (int m = 0; m < newList.size(); m++) {
            List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> list_sub_attribute = newList.get(m).getSub_attribute();
            for (int k = 0; k < list_sub_attribute.size(); k++) {
                if (list_sub_attribute.get(k).isSelect()) {
                    unit += list_sub_attribute.get(k).getSub_attribute_name();
                    attributes += list_sub_attribute.get(k).getSub_attribute_id() + ",";
                }
            }
        }
        // Drops the trailing comma; an empty string is left as it is.
        if (!attributes.isEmpty()) attributes = attributes.substring(0, attributes.length() - 1);

        List<ShopDetailsEntity.AttributeItemBean> attribute_item = detailsEntity.getAttribute_item();
        for (int i = 0; i < attribute_item.size(); i++) {
            if (attribute_item.get(i).getAttributes().equals(attributes)) {
                inventory = Integer.parseInt(attribute_item.get(i).getInventory());
                // Quantity is lowered to the SKU's stock. For example, num 4 with stock 2 becomes
                // 2, and the picker's field is updated to match.
                if (num > inventory) {
                    num = inventory;
                    ((EditText) addCarWindow.getContentView().findViewById(R.id.mTvNumber)).setText(num + "");
                }
                unit = attribute_item.get(i).getAttributes_value();
                attributes = attribute_item.get(i).getId();
                price = attribute_item.get(i).getPrice();
                price_rmb = attribute_item.get(i).getPrice_rmb();
                pic_url = attribute_item.get(i).getPic_url();
            }
        }

        // The header shows the SKU's price and image only when something is selected; otherwise
        // the summaries are cleared.
        if (!unit.isEmpty()) {
            mTvSelectAttribute.setText(unit);
            mTvSelect_unit.setText("已选：“" + unit + "”");
            mTvShop_price_dialog.setText(price);
            mTvShop_price_rmb_dialog.setText(price_rmb);
            GlideApp.with(mContext).load(pic_url)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                    .error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list)
                    .into(mIvCover);
        } else {
            mTvSelectAttribute.setText("");
            mTvSelect_unit.setText("已选：“”");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1026 carries the chosen group's id. It goes through addGroup, the same
        // path as tapping a group in the list.
        if (resultCode == 1026) {
            group_id = data.getStringExtra("group_id");
            addGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer from bindToLifecycle so its request streams can be
        // bound to this activity.
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        // Any error code clears the group list.
        groupAdapter.setList(null);
    }

    @Override
    public GroupBookingDetailsContract.Presenter createPresenter() {
        return new GroupBookingDetailsPresenter(mContext);
    }

    @Override
    public GroupBookingDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_group_booking_details;
    }

    /**
     * Static listener shared by every share. It shows toasts on start, error and cancel, and does
     * nothing on success.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };
}
