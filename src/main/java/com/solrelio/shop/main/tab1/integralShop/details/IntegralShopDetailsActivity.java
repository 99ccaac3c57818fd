/*
 * Shows one product priced in integral points, lets the user pick a spec and quantity in a bottom
 * sheet, and passes the choice to the exchange screen. initData sends the "id" extra to the
 * presenter, and integral_get_integral_goods_data receives the entity. It fills the header, the
 * banners, the labels, the attribute rows and the description WebView, and stores the price,
 * inventory, image and share fields. Two banners share one thumbnail strip: thumbnail 0 shows the
 * main image banner, any other thumbnail shows the attribute banner, and page changes write back
 * to the strip and to the n/m counter. Spec taps in the sheet go through mMap and setPopData,
 * which may replace the price, inventory, image and attribute id that goBuy checks before starting
 * the exchange activity.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.main.tab1.adapter.Image2Adapter;
import com.solrelio.shop.main.tab1.adapter.ImageAdapter;
import com.solrelio.shop.main.tab1.adapter.IntegralBannerAdapter;
import com.solrelio.shop.main.tab1.adapter.IntegralSelectModelAdapter;
import com.solrelio.shop.main.tab1.adapter.IntegralShopDetailsAttributeAdapter;
import com.solrelio.shop.main.tab1.adapter.IntegralShopDetailsLabelAdapter;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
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

/**
 * Serves as the presenter's view contract and as a View.OnClickListener whose onClick dispatches
 * by view id.
 */
public class IntegralShopDetailsActivity extends BaseActivity<IntegralShopDetailsContract.View, IntegralShopDetailsContract.Presenter> implements IntegralShopDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mBanner2)
    Banner mBanner2;
    @BindView(R.id.rvBanner)
    RecyclerView rvBanner;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mTvBannerNum)
    TextView mTvBannerNum;
    @BindView(R.id.mTvShop_integral)
    TextView mTvShop_integral;
    @BindView(R.id.mTvExchange)
    TextView mTvExchange;
    @BindView(R.id.mTvGoods_name)
    TextView mTvGoods_name;
    @BindView(R.id.mTvSubtitle)
    TextView mTvSubtitle;
    @BindView(R.id.rvLabelArr)
    RecyclerView rvLabelArr;
    @BindView(R.id.mLayAttribute)
    LinearLayout mLayAttribute;
    @BindView(R.id.rvAttribute)
    RecyclerView rvAttribute;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Feeds the thumbnail strip; the selected flags in its data are rewritten by the thumbnail
     * click listener and by the attribute banner's page listener.
     */
    private IntegralBannerAdapter bannerAdapter;
    private IntegralShopDetailsLabelAdapter labelAdapter;
    private IntegralShopDetailsAttributeAdapter attributeAdapter;

    /**
     * The main banner's page as a 1-based number, kept so its counter can be restored when the
     * user switches back from the attribute banner.
     */
    private int lastPosition = 1;
    /**
     * Both popups are created again on every open, and each field then points at the newest
     * window.
     */
    private PopupWindow sharePopupWindow, addCarWindow;
    /**
     * Kept from the last response; the sheet, setPopData and goBuy read attribute lists and the
     * user balance from it. is_buy stays empty until data arrives, so the sheet cannot open before
     * then.
     */
    private IntegralShopDetailsEntity detailsEntity;
    /**
     * Maps an attribute group id to the chosen sub-attribute name, one entry per group, removed
     * when that group is deselected.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * num is the chosen quantity and survives between sheet openings; inventory is the goods
     * stock, or the matched item's stock after setPopData.
     */
    private int num = 1, inventory = 0;
    /**
     * unit is the spec label shown in the sheet; attributes holds comma-joined sub-attribute ids
     * until a matching item replaces it with that item's id.
     */
    private String unit = "", attributes = "", pic_url = "", price = "";
    /**
     * Views of the sheet currently open, reassigned by showCarDialog and written by setPopData.
     */
    private TextView mTvPrice, mTvInventory, mTvSelect_unit;
    private ImageView mIvCover;
    private IntegralSelectModelAdapter selectModelAdapter;
    /**
     * Scratch counters reset and filled by goBuy on each call.
     */
    private int selectModelCount = 0, selectCount = 0;
    private String shop_id = "";
    /**
     * "1" lets the user open the exchange sheet; any other value keeps the submit button disabled.
     */
    private String is_buy = "";

    /**
     * Empty until the goods data arrives; toShare and the copy button read them.
     */
    private String share_title = "", share_img = "", share_content = "", share_url = "";

    @Override
    public IntegralShopDetailsContract.Presenter createPresenter() {
        return new IntegralShopDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below a transparent status bar and requests dark status icons.
        mImmersionBar.titleBar(mToolbar).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_integral_shop_details;
    }

    @Override
    public void initViews() {
        // Makes both banners square at full screen width, so a 1080 px wide screen gives 1080×1080
        // banners.
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = params.width;
        mBanner.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = mBanner2.getLayoutParams();
        params2.width = ScreenUtils.getScreenWidth();
        params2.height = params2.width;
        mBanner2.setLayoutParams(params2);

        // The adapters start with null data and receive their lists in
        // integral_get_integral_goods_data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBanner.setLayoutManager(layoutManager);
        bannerAdapter = new IntegralBannerAdapter(null);
        rvBanner.setAdapter(bannerAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabelArr.setLayoutManager(layoutManager2);
        labelAdapter = new IntegralShopDetailsLabelAdapter(null);
        rvLabelArr.setAdapter(labelAdapter);

        rvAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        attributeAdapter = new IntegralShopDetailsAttributeAdapter(null);
        // With its own nested scrolling off, the attribute list scrolls as part of scrollView.
        rvAttribute.setNestedScrollingEnabled(false);
        rvAttribute.setAdapter(attributeAdapter);

        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //允许JS自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问内容提供者
        webSettings.setAllowContentAccess(true);
        // A transparent background, wide viewport, overview mode and single-column layout fit the
        // description page to the screen width.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // Lets http images and media, but not http scripts, load inside an https description page;
        // this setting exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Automatic image loading is on from API 19 up and off below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    @Override
    public void initListeners() {

        bannerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each thumbnail carries a select flag, and the adapter draws the strip from those
                // flags.
                List<IntegralShopDetailsEntity.GoodsImgArrAttrIosBean> dataList = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    // Single selection: every flag is cleared, the tapped one is set, and the
                    // whole strip is redrawn.
                    dataList.get(position).setSelect(true);
                    bannerAdapter.notifyDataSetChanged();
                    // Thumbnail 0 stands for the main banner, and its counter is restored from
                    // lastPosition; if the user last viewed image 3 of 5, it reads "3/5".
                    if (position == 0) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner2.setVisibility(View.GONE);
                        setBannerNum(lastPosition, mBanner.getRealCount());
                    } else {
                        // Any other thumbnail shows the attribute banner, and its index goes
                        // straight to setCurrentItem and the counter; thumbnail 2 with 4 pages
                        // reads "2/4".
                        mBanner2.setVisibility(View.VISIBLE);
                        mBanner.setVisibility(View.GONE);
                        mBanner2.setCurrentItem(position);
                        setBannerNum(position, mBanner2.getRealCount());
                    }
                }
            }
        });
        // 属性图片翻页时同步选中缩略图列表
        mBanner2.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < bannerAdapter.getData().size(); i++) {
                    bannerAdapter.getData().get(i).setSelect(false);
                }
                // Page p of the attribute banner maps to thumbnail p+1, because thumbnail 0
                // belongs to the main banner; page 0 selects thumbnail 1 and scrolls the strip to
                // it.
                bannerAdapter.getData().get(position + 1).setSelect(true);
                rvBanner.smoothScrollToPosition(position + 1);
                bannerAdapter.notifyDataSetChanged();
                // The strip is synced even while this banner is hidden, but the counter belongs to
                // the visible banner, so it is written only when this one shows.
                if (mBanner2.getVisibility() == View.GONE) {
                    return;
                }
                setBannerNum(position + 1, mBanner2.getRealCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages selected while the main banner is hidden change neither lastPosition nor
                // the counter.
                if (mBanner.getVisibility() == View.GONE) {
                    return;
                }
                // Turns the 0-based page into the 1-based number the counter shows.
                lastPosition = position + 1;
                setBannerNum(lastPosition, mBanner.getRealCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Formats the counter as position/size, so 2 and 5 give "2/5"; callers pass 1-based positions.
     */
    private void setBannerNum(int position, int size) {
        mTvBannerNum.setText(position + "/" + size);
    }

    @Override
    public void initData() {
        // The goods id arrives as the "id" extra and is later passed to the exchange screen as
        // shop_id; the response comes back through integral_get_integral_goods_data.
        shop_id = getIntent().getStringExtra("id");
        mPresenter.integral_get_integral_goods_data(shop_id);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayService:
                startActivity(new Intent(mContext, ServiceWebViewActivity.class).putExtra("url", "http://kf.example/s/support"));
                break;
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mIvShare:
                showShareDialog();
                break;
            case R.id.mIvTop:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.mTvSubmit:
                // Follows the same is_buy rule as the button's look: only "1" opens the sheet,
                // otherwise the shortage message is shown again.
                if (is_buy.equals("1")) {
                    showCarDialog();
                } else {
                    ToastUtil.showShortToast("金砂不足，暂不能兑换");
                }
                break;
            // The copy and both share cases dismiss sharePopupWindow, so they need showShareDialog
            // to have created it.
            case R.id.mTvCopy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Static, so one listener serves every instance; it only shows toasts and logs the error
     * message, and success triggers nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * Closes the share sheet first, then shares a web link built from the share fields, which are
     * empty strings if the data has not arrived.
     */
    private void toShare(SHARE_MEDIA mShareMedia) {
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        new ShareAction((Activity) mContext)
                .setPlatform(mShareMedia)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    private void showShareDialog() {
        // A new popup is inflated on each call and replaces the field, so the copy and share cases
        // in onClick act on the newest one.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLayout = dialogView.findViewById(R.id.popupwindow);
        // Dims the page while the sheet is open; the dismiss listener below hides the dim view
        // again, however the sheet closes.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // A tap on the popup's root layout closes it.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        // A background drawable together with outside touch lets a tap outside the window dismiss
        // it.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        //设置菜单显示的位置
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Set after showAtLocation; the update() call below applies it to the window already
        // showing.
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        sharePopupWindow.update();

    }


    @Override
    public void integral_get_integral_goods_data(IntegralShopDetailsEntity entity) {
        // A null response is ignored and the screen keeps its current state.
        if (entity != null) {
            share_title = entity.getShare_title();
            share_url = entity.getShare_url();
            share_content = entity.getShare_content();
            share_img = entity.getShare_img();

            detailsEntity = entity;
            is_buy = entity.getIs_buy();
            // Only "1" turns the bottom button into an active exchange button; any other value
            // greys it out.
            if (is_buy.equals("1")) {
                mTvSubmit.setText("立即兑换");
                mTvSubmit.setBackgroundResource(R.drawable.confirm_button_bg);
            } else {
                mTvSubmit.setBackgroundResource(R.drawable.button_gray_bg2);
                mTvSubmit.setText("金砂不足，暂不能兑换");
            }
            // Goods-level price, stock and image are the sheet's defaults until a full spec
            // matches an item in setPopData; inventory must be a decimal integer string or
            // parseInt throws.
            price = entity.getShop_integral();
            inventory = Integer.parseInt(entity.getInventory());
            pic_url = entity.getList_pic();

            mTvShop_integral.setText(entity.getShop_integral());
            mTvExchange.setText("已兑换" + entity.getExchange() + "件");

            mTvGoods_name.setText(entity.getGoods_name());
            mTvSubtitle.setVisibility(TextUtils.isEmpty(entity.getSubtitle()) ? View.GONE : View.VISIBLE);
            mTvSubtitle.setText(entity.getSubtitle());
            labelAdapter.setList(entity.getLabel_arr());
            if (entity.getGoods_attribute_list() != null && entity.getGoods_attribute_list().size() > 0) {
                mLayAttribute.setVisibility(View.VISIBLE);
                attributeAdapter.setList(entity.getGoods_attribute_list());
            } else {
                mLayAttribute.setVisibility(View.GONE);
            }

            // The goods contents field is loaded into the WebView as a URL.
            mWebView.loadUrl(entity.getGoods_contents());

            List<CategoryEntity> picList = new ArrayList<>();
            List goods_img_arr = entity.getGoods_img_arr();
            // banner 图片
            if (goods_img_arr.size() > 0) {
                // Each image URL becomes one main banner page, and the counter starts at "1/n".
                // Tapping a page opens the picture viewer on the whole list at that position.
                for (int i = 0; i < goods_img_arr.size(); i++) {
                    picList.add(new CategoryEntity((String) goods_img_arr.get(i), ""));
                }
                setBannerNum(1, goods_img_arr.size());
                // This local bannerAdapter hides the thumbnail-strip field of the same name within
                // this block.
                ImageAdapter bannerAdapter = new ImageAdapter(picList, mContext);
                mBanner.setAdapter(bannerAdapter)
                        .addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setOnBannerListener((data, position) -> LookPictureUtils.priviewPhoto(mContext, goods_img_arr, position));
            }

            // The strip receives every attribute image entry, with the first one selected to match
            // the main banner shown at start.
            if (entity.getGoods_img_arr_attr_ios() != null && entity.getGoods_img_arr_attr_ios().size() > 0) {
                bannerAdapter.setList(entity.getGoods_img_arr_attr_ios());
                bannerAdapter.getData().get(0).setSelect(true);

                // Only entries with a non-empty attribute name become attribute banner pages,
                // which the page listener maps to thumbnails from index 1 on; auto loop is off, so
                // pages change only by swipe or thumbnail tap.
                List<CategoryEntity> picList2 = new ArrayList<>();
                for (int i = 0; i < entity.getGoods_img_arr_attr_ios().size(); i++) {
                    if (!TextUtils.isEmpty(entity.getGoods_img_arr_attr_ios().get(i).getAttribute_name())) {
                        picList2.add(new CategoryEntity(entity.getGoods_img_arr_attr_ios().get(i).getPic_url(), ""));
                    }
                }
                Image2Adapter bannerAdapter2 = new Image2Adapter(picList2, mContext);
                mBanner2.setAdapter(bannerAdapter2)
                        .addBannerLifecycleObserver(this)//添加生命周期观察者
                        .isAutoLoop(false)
                        .setOnBannerListener((data, position) -> {

                        });
            }


        }
    }

    /**
     * Builds the exchange sheet anew on each call and stores its views in fields for setPopData;
     * num, unit, price, inventory and pic_url carry over from earlier openings.
     */
    private void showCarDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_integral_buy, null);
        addCarWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLayout = dialogView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarWindow.dismiss();
            }
        });
        mTvPrice = dialogView.findViewById(R.id.mTvPrice);
        mTvInventory = dialogView.findViewById(R.id.mTvInventory);
        mTvSelect_unit = dialogView.findViewById(R.id.mTvSelect_unit);

        // Shows the current price and stock, either goods-level or from the last matched spec.
        mTvPrice.setText(price);
        mTvInventory.setText("库存" + inventory + "件");
        mIvCover = dialogView.findViewById(R.id.mIvCover);
        // The cover is center-cropped with 5 dp rounded corners, and the default icon is shown
        // while loading and on error.
        GlideApp
                .with(mContext)
                .load(pic_url)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        TextView mTvGoBay = dialogView.findViewById(R.id.mTvGoBay);
        ImageView mIvSubtract = dialogView.findViewById(R.id.mIvSubtract);
        ImageView mIvAdd = dialogView.findViewById(R.id.mIvAdd);
        EditText mTvNumber = dialogView.findViewById(R.id.mTvNumber);

        if (mTvNumber.getTag() instanceof TextWatcher) {
            mTvNumber.removeTextChangedListener((TextWatcher) mTvNumber.getTag());
        }

        // With no stock the quantity is forced to 0; otherwise the last quantity is shown, which
        // is 1 on the first opening.
        if (inventory <= 0) {
            num = 0;
            mTvNumber.setText("0");
        } else {
            mTvNumber.setText("" + num);
        }
        // While the user types, the watcher keeps num between 1 and inventory, or at 0 when there
        // is no stock.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Non-numeric or overflowing input becomes Integer.MAX_VALUE, which the stock
                    // check below clamps to inventory with a toast.
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }
                    // Zero or a negative value becomes 1, or 0 without stock. The equality check
                    // keeps setText from re-entering endlessly: with inventory 0, the text "0"
                    // already matches num 0 and is left alone.
                    if (num <= 0) {
                        num = Math.min(1, inventory);
                        if (!s.toString().equals("" + num)) {
                            mTvNumber.setText("" + num);
                        }
                    } else if (inventory < num) {
                        // A value above stock is clamped. With inventory 5, the input "8" gives
                        // num 5, a toast and the text "5"; that text then re-enters and passes
                        // through unchanged.
                        num = inventory;
                        ToastUtil.showShortToast("最多购买" + inventory + "件");
                        mTvNumber.setText("" + num);
                    }
                    // The grey minus icon at 1 or below shows that the quantity cannot go lower.
                    if (num <= 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Rewriting the text would move the cursor, so it is put back at the end.
                    mTvNumber.setSelection(mTvNumber.getText().toString().length());
                } else {
                    // Empty text keeps the previous num unless there is no stock, in which case
                    // the field resets to "0".
                    if (inventory <= 0) {
                        num = 0;
                        mTvNumber.setText("" + num);
                    }
                }
            }
        };

        // The watcher is attached only once the field gains focus, so button taps before that
        // update the text without it. Removing it before adding stops it from being registered
        // twice on repeated focus.
        mTvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    mTvNumber.removeTextChangedListener(mTextWatcher);
                    mTvNumber.addTextChangedListener(mTextWatcher);
                    mTvNumber.setTag(mTextWatcher);
                }
            }
        });

        mIvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1; num 2 drops to 1 and the icon turns grey.
                if (num <= 1) {
                    ToastUtil.showShortToast("数量不能小于1");
                    return;
                }
                num--;
                if (num == 1) {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                } else {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                }
                mTvNumber.setText("" + num);
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否可加
                num++;
                // The count is raised first and rolled back if it goes over stock; with inventory
                // 3, num 3 becomes 4, fails, returns to 3 and shows a toast.
                if (inventory < num) {
                    ToastUtil.showShortToast("购买的数量不能大于库存");
                    num--;
                    return;
                }
                if (num > 1) {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                }
                mTvNumber.setText("" + num);
            }
        });

        // The spec list starts from the goods' attribute groups; choices are tracked both in mMap
        // and in the beans' select flags.
        ScrollRecyclerView mBuyRecyclerView = dialogView.findViewById(R.id.mBuyRecyclerView);
        selectModelAdapter = new IntegralSelectModelAdapter(null);
        mBuyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBuyRecyclerView.setAdapter(selectModelAdapter);
        selectModelAdapter.setList(detailsEntity.getAttribute_list());

        // 规格选择监听
        selectModelAdapter.setOnItemListener(new IntegralSelectModelAdapter.OnItemListener() {
            @Override
            public void onItemListener(String code, String name, boolean b) {
                Log.e("selectModelAdapter", "parentId--" + code + "  attr" + name);
                // The callback gives a group id, a sub-attribute name and whether it is now
                // selected. The group's entry is set to the new name, and the loop removes it
                // again when b is false, so deselecting clears the group; setPopData then rebuilds
                // the sheet.
                mMap.put(code, name);
                Iterator<String> it = mMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!b) {
                        if (code.equals(key)) {
                            it.remove();
                            mMap.remove(key);
                        }
                    }
                }
                setPopData();
            }
        });

        // Shows the label chosen in an earlier opening, or empty quotes if there is none.
        if (!unit.isEmpty()) {
            mTvSelect_unit.setText("已选：“" + unit + "”");
        } else {
            mTvSelect_unit.setText("已选：“”");
        }

        // 立即兑换
        mTvGoBay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total cost, num × price, is compared with the user balance, both parsed as
                // int; price 200 and num 3 cost 600, so a balance of 500 shows the shortage toast
                // instead of calling goBuy.
                if (num * Integer.parseInt(price) > Integer.parseInt(detailsEntity.getUser_integral())) {
                    ToastUtil.showShortToast("金砂不足兑换" + num + "件商品");
                } else {
                    goBuy();
                }

            }
        });

        // Same window setup as the share sheet: outside taps dismiss it, and dismissal clears the
        // dim view.
        addCarWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addCarWindow.setFocusable(true);
        addCarWindow.setOutsideTouchable(true);
        //设置菜单显示的位置
        addCarWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
     * Applies mMap to the spec beans, refreshes the adapter, derives the label and id list, and
     * looks for an attribute item that matches them.
     */
    private void setPopData() {
        List<IntegralShopDetailsEntity.AttributeListBean> list1 = detailsEntity.getAttribute_list();
        List<IntegralShopDetailsEntity.AttributeListBean> list2 = new ArrayList<>();

        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        // list2 holds the same beans in the same order as the goods' attribute list; only their
        // select flags change.
        for (int i = 0; i < list1.size(); i++) {
            for (Map.Entry<String, String> stringStringEntry : entries) {
                if (stringStringEntry.getKey().equals(list1.get(i).getId())) {
                    List<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean> list3 = list1.get(i).getSub_attribute();
                    for (int i1 = 0; i1 < list3.size(); i1++) {
                        if (stringStringEntry.getValue().equals(list3.get(i1).getSub_attribute_name())) {
                            list3.get(i1).setSelect(true);
                        }
                    }
                }
            }
            list2.add(list1.get(i));
        }
        selectModelAdapter.setList(list2);

        // Selected names are joined without a separator into unit, and ids are joined with commas
        // into attributes in group order; ids 12 and 34 give "12,34".
        unit = "";
        attributes = "";
        for (int i = 0; i < list2.size(); i++) {
            List<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean> list3 = list2.get(i).getSub_attribute();
            for (int i1 = 0; i1 < list3.size(); i1++) {
                if (list3.get(i1).isSelect()) {
                    unit += list3.get(i1).getSub_attribute_name();
                    attributes += list3.get(i1).getSub_attribute_id() + ",";
                }
            }
        }
        if (!attributes.isEmpty()) {
            attributes = attributes.substring(0, attributes.length() - 1);
        }
        // A match needs the item's attributes string to equal this list exactly, including order
        // and separator. On a match, stock, label, price and image come from the item, and
        // attributes becomes the item's id, which goBuy sends as attributes_id.
        List<IntegralShopDetailsEntity.AttributeItemBean> attribute_item = detailsEntity.getAttribute_item();
        for (int i = 0; i < attribute_item.size(); i++) {
            if (attribute_item.get(i).getAttributes().equals(attributes)) {
                inventory = Integer.parseInt(detailsEntity.getAttribute_item().get(i).getInventory());
                unit = attribute_item.get(i).getAttributes_value();
                attributes = attribute_item.get(i).getId();
                price = attribute_item.get(i).getPrice();
                pic_url = attribute_item.get(i).getPic_url();
            }
        }
        // A non-empty unit means at least one spec is chosen, so the current price and stock are
        // shown (the previous values if no item matched). An empty unit shows zeros, but the
        // inventory and price fields keep their values.
        if (!unit.isEmpty()) {
            mTvPrice.setText(price);
            mTvInventory.setText("库存" + inventory + "件");
            mTvSelect_unit.setText("已选：“" + unit + "”");

            GlideApp
                    .with(mContext)
                    .load(pic_url)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                    .error(R.mipmap.icon_default_list)
                    .placeholder(R.mipmap.icon_default_list)
                    .into(mIvCover);
        } else {
            mTvPrice.setText("0");
            mTvInventory.setText("库存0件");
            mTvSelect_unit.setText("已选：“”");
        }

    }

    /**
     * 购买
     */
    private void goBuy() {
        // Every attribute group needs at least one selected sub-attribute. Names of groups without
        // one are collected, such as "颜色 尺码", and shown after the trailing space is trimmed.
        selectModelCount = 0;
        List<IntegralShopDetailsEntity.AttributeListBean> dataList = selectModelAdapter.getData();
        String str = "";
        for (int i = 0; i < dataList.size(); i++) {
            selectCount = 0;
            List<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean> dataList2 = dataList.get(i).getSub_attribute();
            for (int j = 0; j < dataList2.size(); j++) {
                if (dataList2.get(j).isSelect()) {
                    selectCount += 1;
                }
            }
            if (selectCount > 0) {
                selectModelCount += 1;
            } else {
                str += dataList.get(i).getAttribute_name() + " ";
            }
        }
        if (selectModelCount < dataList.size()) {
            if (!str.isEmpty()) str = str.substring(0, str.length() - 1);
            ToastUtil.showShortToast("请选择" + str);
            return;
        }
        // Stock and quantity are checked in order: no stock, above stock, below 1. Only then does
        // the sheet close and the exchange screen open with the goods id, the quantity as a
        // string, the attributes id and the label.
        if (inventory <= 0) {
            ToastUtil.showShortToast("库存不足");
            return;
        }
        if (num > inventory) {
            ToastUtil.showShortToast("最多购买" + inventory + "件");
            return;
        }
        if (num <= 0) {
            ToastUtil.showShortToast("数量不能小于1");
            return;
        }
        addCarWindow.dismiss();
        startActivity(new Intent(mContext, IntegralShopExchangeActivity.class)
                .putExtra("shop_id", shop_id)
                .putExtra("num", "" + num)
                .putExtra("attributes_id", attributes)
                .putExtra("attributes_value", unit));

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the base class's lifecycle transformer for binding its observables
        // to this screen.
        return bindToLifecycle();
    }

    @Override
    public IntegralShopDetailsContract.View createView() {
        return this;
    }

    @Override
    public void getError(int flag) {

    }
}
