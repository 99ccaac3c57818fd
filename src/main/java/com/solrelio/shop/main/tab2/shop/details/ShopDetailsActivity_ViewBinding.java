/*
 * Looks up each view of the product-detail screen by resource id under one root view and stores it
 * into the matching field of a ShopDetailsActivity, then clears those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as the root and delegates to the
 * two-argument constructor, which does all the lookups in order. Afterwards the binding object
 * holds only the target reference. unbind nulls that reference and every view field, and a second
 * unbind call throws. The lookups need the activity's layout to already be in its window, or the
 * first missing id throws.
 */
package com.solrelio.shop.main.tab2.shop.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so a caller can keep this object under that interface and
 * release all bound views through one unbind() call.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It is non-null from construction until unbind, and a
     * null value afterwards marks the bindings as already cleared.
     */
    private ShopDetailsActivity target;

    /**
     * Binds against the whole window hierarchy, so every id in the activity's layout is reachable
     * from this single root, including views nested inside the scroll content.
     */
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call searches the subtree of source for the id and casts the
     * view to the given class. It throws IllegalStateException if the id is absent or the view has
     * another type, and the quoted field text goes into the message. So removing or retyping any
     * of these ids in the layout makes construction fail, instead of leaving a null field.
     */
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        // Kept so that unbind can reach the same activity later; if any lookup below throws, this
        // binding object is never returned.
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.mTvCarNum, "field 'mTvCarNum'", TextView.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTab'", RelativeLayout.class);
        // The field is tabLayout but the id is mTabLayout; the quoted text names the field, so a
        // failure message refers to tabLayout, not the id.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.mRlyAnimation = Utils.findRequiredViewAsType(source, R.id.mRlyAnimation, "field 'mRlyAnimation'", RelativeLayout.class);
        target.mIvShopCar = Utils.findRequiredViewAsType(source, R.id.mIvShopCar, "field 'mIvShopCar'", ImageView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
        // Two separate Banner views, mBanner and mBanner2, are bound, and both ids must exist in
        // the layout.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.mBanner2, "field 'mBanner2'", Banner.class);
        target.mTvBannerNum = Utils.findRequiredViewAsType(source, R.id.mTvBannerNum, "field 'mTvBannerNum'", TextView.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rvBanner, "field 'rvBanner'", RecyclerView.class);
        target.mLayShopPrice = Utils.findRequiredViewAsType(source, R.id.mLayShopPrice, "field 'mLayShopPrice'", LinearLayout.class);
        // Field names with underscores must match the activity's fields exactly; the description
        // strings only repeat them for error messages and do not affect lookup.
        target.mTvShop_price = Utils.findRequiredViewAsType(source, R.id.mTvShop_price, "field 'mTvShop_price'", TextView.class);
        target.mTvShop_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_rmb, "field 'mTvShop_price_rmb'", TextView.class);
        target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.mTvOldPrice, "field 'mTvOldPrice'", TextView.class);
        target.mTvJapOldPrice = Utils.findRequiredViewAsType(source, R.id.mTvJapOldPrice, "field 'mTvJapOldPrice'", TextView.class);
        target.mTvVip_price = Utils.findRequiredViewAsType(source, R.id.mTvVip_price, "field 'mTvVip_price'", TextView.class);
        target.mTvVip_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvVip_price_rmb, "field 'mTvVip_price_rmb'", TextView.class);
        target.mLayVip = Utils.findRequiredViewAsType(source, R.id.mLayVip, "field 'mLayVip'", LinearLayout.class);
        target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
        target.mTvKey_word = Utils.findRequiredViewAsType(source, R.id.mTvKey_word, "field 'mTvKey_word'", TextView.class);
        target.mIvSupply_img = Utils.findRequiredViewAsType(source, R.id.mIvSupply_img, "field 'mIvSupply_img'", ImageView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
        target.mTvDelivery_time = Utils.findRequiredViewAsType(source, R.id.mTvDelivery_time, "field 'mTvDelivery_time'", TextView.class);
        target.mIvActivity_img = Utils.findRequiredViewAsType(source, R.id.mIvActivity_img, "field 'mIvActivity_img'", ImageView.class);
        target.mTvSelectAttribute = Utils.findRequiredViewAsType(source, R.id.mTvSelectAttribute, "field 'mTvSelectAttribute'", TextView.class);
        target.mTvCategory_name = Utils.findRequiredViewAsType(source, R.id.mTvCategory_name, "field 'mTvCategory_name'", TextView.class);
        target.mRlyRanking1 = Utils.findRequiredViewAsType(source, R.id.mRlyRanking1, "field 'mRlyRanking1'", RelativeLayout.class);
        target.mRlyRanking2 = Utils.findRequiredViewAsType(source, R.id.mRlyRanking2, "field 'mRlyRanking2'", RelativeLayout.class);
        target.mRlyRanking3 = Utils.findRequiredViewAsType(source, R.id.mRlyRanking3, "field 'mRlyRanking3'", RelativeLayout.class);
        target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.mTvRanking, "field 'mTvRanking'", TextView.class);
        target.mIvRanking1 = Utils.findRequiredViewAsType(source, R.id.mIvRanking1, "field 'mIvRanking1'", ImageView.class);
        target.mIvRanking2 = Utils.findRequiredViewAsType(source, R.id.mIvRanking2, "field 'mIvRanking2'", ImageView.class);
        target.mIvRanking3 = Utils.findRequiredViewAsType(source, R.id.mIvRanking3, "field 'mIvRanking3'", ImageView.class);
        target.mTvComment_count = Utils.findRequiredViewAsType(source, R.id.mTvComment_count, "field 'mTvComment_count'", TextView.class);
        target.mTvGood_comment_count = Utils.findRequiredViewAsType(source, R.id.mTvGood_comment_count, "field 'mTvGood_comment_count'", TextView.class);
        target.mTvQusition_count = Utils.findRequiredViewAsType(source, R.id.mTvQusition_count, "field 'mTvQusition_count'", TextView.class);
        target.mIvBrand_img = Utils.findRequiredViewAsType(source, R.id.mIvBrand_img, "field 'mIvBrand_img'", ImageView.class);
        target.mTvBrand_name = Utils.findRequiredViewAsType(source, R.id.mTvBrand_name, "field 'mTvBrand_name'", TextView.class);
        target.mTvBrand_goods_count = Utils.findRequiredViewAsType(source, R.id.mTvBrand_goods_count, "field 'mTvBrand_goods_count'", TextView.class);
        // Most lists on the screen are separate RecyclerViews, each bound to its own id; the
        // binding sets no adapters or layout managers.
        target.rvAnxin = Utils.findRequiredViewAsType(source, R.id.rvAnxin, "field 'rvAnxin'", RecyclerView.class);
        target.rvLabelArr = Utils.findRequiredViewAsType(source, R.id.rvLabelArr, "field 'rvLabelArr'", RecyclerView.class);
        target.mLayActivityLabel = Utils.findRequiredViewAsType(source, R.id.mLayActivityLabel, "field 'mLayActivityLabel'", LinearLayout.class);
        target.rvShopLabel = Utils.findRequiredViewAsType(source, R.id.rvShopLabel, "field 'rvShopLabel'", RecyclerView.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
        target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        target.rvCommentLabel = Utils.findRequiredViewAsType(source, R.id.rvCommentLabel, "field 'rvCommentLabel'", RecyclerView.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
        // The WebView is bound like any other view here; nothing in this class loads content into
        // it.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mLayAttribute = Utils.findRequiredViewAsType(source, R.id.mLayAttribute, "field 'mLayAttribute'", LinearLayout.class);
        target.rvAttribute = Utils.findRequiredViewAsType(source, R.id.rvAttribute, "field 'rvAttribute'", RecyclerView.class);
        target.rvSimilarity = Utils.findRequiredViewAsType(source, R.id.rvSimilarity, "field 'rvSimilarity'", RecyclerView.class);
        target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
        target.rvExplain = Utils.findRequiredViewAsType(source, R.id.rvExplain, "field 'rvExplain'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.mTvCityArea = Utils.findRequiredViewAsType(source, R.id.mTvCityArea, "field 'mTvCityArea'", TextView.class);
        // The views ending in _top (price texts and the day, hour, minute and second texts) are
        // distinct from the similarly named views bound further down, such as mTvDay through
        // mTvSecond. Both sets must be present in the layout.
        target.mLayBargainTop = Utils.findRequiredViewAsType(source, R.id.mLayBargainTop, "field 'mLayBargainTop'", LinearLayout.class);
        target.mTvActivity_type = Utils.findRequiredViewAsType(source, R.id.mTvActivity_type, "field 'mTvActivity_type'", TextView.class);
        target.mTvBaseline_price_top = Utils.findRequiredViewAsType(source, R.id.mTvBaseline_price_top, "field 'mTvBaseline_price_top'", TextView.class);
        target.mTvBaseline_price_rmb_top = Utils.findRequiredViewAsType(source, R.id.mTvBaseline_price_rmb_top, "field 'mTvBaseline_price_rmb_top'", TextView.class);
        target.mTvShop_price_top = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_top, "field 'mTvShop_price_top'", TextView.class);
        target.mTvShop_price_rmb_top = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_rmb_top, "field 'mTvShop_price_rmb_top'", TextView.class);
        target.mTvSale_num = Utils.findRequiredViewAsType(source, R.id.mTvSale_num, "field 'mTvSale_num'", TextView.class);
        target.mTvDay_top = Utils.findRequiredViewAsType(source, R.id.mTvDay_top, "field 'mTvDay_top'", TextView.class);
        target.mTvHour_top = Utils.findRequiredViewAsType(source, R.id.mTvHour_top, "field 'mTvHour_top'", TextView.class);
        target.mTvMinute_top = Utils.findRequiredViewAsType(source, R.id.mTvMinute_top, "field 'mTvMinute_top'", TextView.class);
        target.mTvSecond_top = Utils.findRequiredViewAsType(source, R.id.mTvSecond_top, "field 'mTvSecond_top'", TextView.class);
        target.mLayBargain = Utils.findRequiredViewAsType(source, R.id.mLayBargain, "field 'mLayBargain'", LinearLayout.class);
        target.mLayTop = Utils.findRequiredViewAsType(source, R.id.mLayTop, "field 'mLayTop'", LinearLayout.class);
        target.mLayTime = Utils.findRequiredViewAsType(source, R.id.mLayTime, "field 'mLayTime'", LinearLayout.class);
        target.mTvBargain_str = Utils.findRequiredViewAsType(source, R.id.mTvBargain_str, "field 'mTvBargain_str'", TextView.class);
        target.mTvBargain_text = Utils.findRequiredViewAsType(source, R.id.mTvBargain_text, "field 'mTvBargain_text'", TextView.class);
        target.mTvPresent = Utils.findRequiredViewAsType(source, R.id.mTvPresent, "field 'mTvPresent'", TextView.class);
        target.mTvYen = Utils.findRequiredViewAsType(source, R.id.mTvYen, "field 'mTvYen'", TextView.class);
        target.mTvPresent_price = Utils.findRequiredViewAsType(source, R.id.mTvPresent_price, "field 'mTvPresent_price'", TextView.class);
        target.mTvPresent_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvPresent_price_rmb, "field 'mTvPresent_price_rmb'", TextView.class);
        target.mTvOriginal_price = Utils.findRequiredViewAsType(source, R.id.mTvOriginal_price, "field 'mTvOriginal_price'", TextView.class);
        target.mTvBaseline_price = Utils.findRequiredViewAsType(source, R.id.mTvBaseline_price, "field 'mTvBaseline_price'", TextView.class);
        target.mTvBuy_price = Utils.findRequiredViewAsType(source, R.id.mTvBuy_price, "field 'mTvBuy_price'", TextView.class);
        target.mTvFriend_count = Utils.findRequiredViewAsType(source, R.id.mTvFriend_count, "field 'mTvFriend_count'", TextView.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // A second set of day, hour, minute and second texts, separate from the _top set above;
        // the activity can update the two sets independently.
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.mTvHour, "field 'mTvHour'", TextView.class);
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.mTvMinute, "field 'mTvMinute'", TextView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.mTvSecond, "field 'mTvSecond'", TextView.class);
        target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.mTvEarnings, "field 'mTvEarnings'", TextView.class);
        target.mLayAddCar = Utils.findRequiredViewAsType(source, R.id.mLayAddCar, "field 'mLayAddCar'", LinearLayout.class);
        target.mTvAddCar = Utils.findRequiredViewAsType(source, R.id.mTvAddCar, "field 'mTvAddCar'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        // Uses findRequiredView without a type, so the field gets a plain View and no class check
        // is made; only a missing id makes this lookup fail.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        // The final lookup; the constructor returns only once every id above has been found.
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared first while the views are still reachable
        // through the local.
        ShopDetailsActivity target = this.target;
        // A null target means unbind already ran; a repeated call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first drops the binding's hold on the activity, and it also makes any
        // later unbind call hit the check above.
        this.target = null;

        // Setting each field to null removes the activity's references to its views. Activity code
        // that runs after unbind sees null in every one of these fields and must not use them. A
        // field added to the constructor also needs a line in this list, or that view stays
        // referenced.
        target.scrollView = null;
        target.mLayTitle = null;
        target.mTvCarNum = null;
        target.rlTab = null;
        target.tabLayout = null;
        target.mRlyAnimation = null;
        target.mIvShopCar = null;
        target.mIvCollect = null;
        target.mBanner = null;
        target.mBanner2 = null;
        target.mTvBannerNum = null;
        target.rvBanner = null;
        target.mLayShopPrice = null;
        target.mTvShop_price = null;
        target.mTvShop_price_rmb = null;
        target.mTvOldPrice = null;
        target.mTvJapOldPrice = null;
        target.mTvVip_price = null;
        target.mTvVip_price_rmb = null;
        target.mLayVip = null;
        target.mTvGoods_name = null;
        target.mTvKey_word = null;
        target.mIvSupply_img = null;
        target.mTvCity = null;
        target.mTvDelivery_time = null;
        target.mIvActivity_img = null;
        target.mTvSelectAttribute = null;
        target.mTvCategory_name = null;
        target.mRlyRanking1 = null;
        target.mRlyRanking2 = null;
        target.mRlyRanking3 = null;
        target.mTvRanking = null;
        target.mIvRanking1 = null;
        target.mIvRanking2 = null;
        target.mIvRanking3 = null;
        target.mTvComment_count = null;
        target.mTvGood_comment_count = null;
        target.mTvQusition_count = null;
        target.mIvBrand_img = null;
        target.mTvBrand_name = null;
        target.mTvBrand_goods_count = null;
        target.rvAnxin = null;
        target.rvLabelArr = null;
        target.mLayActivityLabel = null;
        target.rvShopLabel = null;
        target.rvBrand = null;
        target.rvIssue = null;
        target.llComment = null;
        target.rvComment = null;
        target.rvCommentLabel = null;
        target.llDetails = null;
        target.mWebView = null;
        target.mLayAttribute = null;
        target.rvAttribute = null;
        target.rvSimilarity = null;
        target.rvIndicator = null;
        target.rvExplain = null;
        target.llRecommend = null;
        target.rvRecommend = null;
        target.mTvCityArea = null;
        target.mLayBargainTop = null;
        target.mTvActivity_type = null;
        target.mTvBaseline_price_top = null;
        target.mTvBaseline_price_rmb_top = null;
        target.mTvShop_price_top = null;
        target.mTvShop_price_rmb_top = null;
        target.mTvSale_num = null;
        target.mTvDay_top = null;
        target.mTvHour_top = null;
        target.mTvMinute_top = null;
        target.mTvSecond_top = null;
        // The bargain section's containers and texts are released together with the rest; the
        // order of these assignments has no effect.
        target.mLayBargain = null;
        target.mLayTop = null;
        target.mLayTime = null;
        target.mTvBargain_str = null;
        target.mTvBargain_text = null;
        target.mTvPresent = null;
        target.mTvYen = null;
        target.mTvPresent_price = null;
        target.mTvPresent_price_rmb = null;
        target.mTvOriginal_price = null;
        target.mTvBaseline_price = null;
        target.mTvBuy_price = null;
        target.mTvFriend_count = null;
        target.rvFriends = null;
        target.progressBar = null;
        target.mTvDay = null;
        target.mTvHour = null;
        target.mTvMinute = null;
        target.mTvSecond = null;
        target.mTvEarnings = null;
        target.mLayAddCar = null;
        target.mTvAddCar = null;
        target.mTvConfirm = null;
        // The untyped mViewTranslucent field is cleared the same way as the typed ones.
        target.mViewTranslucent = null;
        // The last field; after this the activity keeps no references to the views bound by this
        // object.
        target.tv_freight = null;
    }
}
