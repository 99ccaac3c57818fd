/*
 * Looks up the views of the group-booking details screen by resource id and stores each one in a
 * field of the activity, then clears those fields again on unbind. One constructor starts the
 * lookups from the activity's window decor view, the other from any given root view, and both run
 * the same required lookups. Every lookup in the constructor has a matching null assignment in
 * unbind, so a view added to or removed from one list must be added to or removed from the other.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ButterKnife's Unbinder, so a caller holding this object can later release every view
 * reference through unbind.
 */
public class GroupBookingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled; it is set once in the constructor and set to
     * null by unbind, which is how a second unbind is detected.
     */
    private GroupBookingDetailsActivity target;

    /**
     * Uses the whole window as the search root, so it only succeeds once the activity's content
     * view holds all the ids below; a missing id makes the required lookup throw instead of
     * leaving a field null.
     */
    public GroupBookingDetailsActivity_ViewBinding(GroupBookingDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view with the given id under source, casts it to the stated class and
     * assigns it directly to the activity field, which therefore cannot be private. The quoted
     * text names the field in the IllegalStateException thrown when the id is missing or the view
     * has another type.
     */
    public GroupBookingDetailsActivity_ViewBinding(GroupBookingDetailsActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTab'", RelativeLayout.class);
        // The field name tabLayout differs from its id mTabLayout; the message text follows the
        // field, so an error on this line reports 'tabLayout'.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
        // Two separate Banner views, mBanner and mBanner2, are bound from different ids, and both
        // must exist in the layout.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.mBanner2, "field 'mBanner2'", Banner.class);
        target.mTvBannerNum = Utils.findRequiredViewAsType(source, R.id.mTvBannerNum, "field 'mTvBannerNum'", TextView.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rvBanner, "field 'rvBanner'", RecyclerView.class);
        target.mTvShop_price = Utils.findRequiredViewAsType(source, R.id.mTvShop_price, "field 'mTvShop_price'", TextView.class);
        target.mTvShop_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_rmb, "field 'mTvShop_price_rmb'", TextView.class);
        target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
        target.mTvKey_word = Utils.findRequiredViewAsType(source, R.id.mTvKey_word, "field 'mTvKey_word'", TextView.class);
        target.mTvGroup_counts = Utils.findRequiredViewAsType(source, R.id.mTvGroup_counts, "field 'mTvGroup_counts'", TextView.class);
        target.mTvSelectAttribute = Utils.findRequiredViewAsType(source, R.id.mTvSelectAttribute, "field 'mTvSelectAttribute'", TextView.class);
        target.mIvSupply_img = Utils.findRequiredViewAsType(source, R.id.mIvSupply_img, "field 'mIvSupply_img'", ImageView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
        target.mTvDelivery_time = Utils.findRequiredViewAsType(source, R.id.mTvDelivery_time, "field 'mTvDelivery_time'", TextView.class);
        target.mTvComment_count = Utils.findRequiredViewAsType(source, R.id.mTvComment_count, "field 'mTvComment_count'", TextView.class);
        target.mTvGood_comment_count = Utils.findRequiredViewAsType(source, R.id.mTvGood_comment_count, "field 'mTvGood_comment_count'", TextView.class);
        target.mTvQusition_count = Utils.findRequiredViewAsType(source, R.id.mTvQusition_count, "field 'mTvQusition_count'", TextView.class);
        target.mIvBrand_img = Utils.findRequiredViewAsType(source, R.id.mIvBrand_img, "field 'mIvBrand_img'", ImageView.class);
        target.mTvBrand_name = Utils.findRequiredViewAsType(source, R.id.mTvBrand_name, "field 'mTvBrand_name'", TextView.class);
        target.mTvBrand_goods_count = Utils.findRequiredViewAsType(source, R.id.mTvBrand_goods_count, "field 'mTvBrand_goods_count'", TextView.class);
        target.rvAnxin = Utils.findRequiredViewAsType(source, R.id.rvAnxin, "field 'rvAnxin'", RecyclerView.class);
        target.rvLabelArr = Utils.findRequiredViewAsType(source, R.id.rvLabelArr, "field 'rvLabelArr'", RecyclerView.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
        target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGroupRecyclerView, "field 'mGroupRecyclerView'", RecyclerView.class);
        target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        target.rvCommentLabel = Utils.findRequiredViewAsType(source, R.id.rvCommentLabel, "field 'rvCommentLabel'", RecyclerView.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
        // The WebView is only looked up here like the other views; binding does not load or
        // configure it.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mLayAttribute = Utils.findRequiredViewAsType(source, R.id.mLayAttribute, "field 'mLayAttribute'", LinearLayout.class);
        target.rvAttribute = Utils.findRequiredViewAsType(source, R.id.rvAttribute, "field 'rvAttribute'", RecyclerView.class);
        target.rvExplain = Utils.findRequiredViewAsType(source, R.id.rvExplain, "field 'rvExplain'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.mTvCityArea = Utils.findRequiredViewAsType(source, R.id.mTvCityArea, "field 'mTvCityArea'", TextView.class);
        // This view is bound without a type check and stays a plain View, so the layout may use
        // any view class for this id.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        target.mTvGroup_number = Utils.findRequiredViewAsType(source, R.id.mTvGroup_number, "field 'mTvGroup_number'", TextView.class);
        target.mTvGroup_count = Utils.findRequiredViewAsType(source, R.id.mTvGroup_count, "field 'mTvGroup_count'", TextView.class);
        target.mTvAlone_price = Utils.findRequiredViewAsType(source, R.id.mTvAlone_price, "field 'mTvAlone_price'", TextView.class);
        target.mTvStartGroupPrice = Utils.findRequiredViewAsType(source, R.id.mTvStartGroupPrice, "field 'mTvStartGroupPrice'", TextView.class);
    }

    /**
     * Reverses the constructor: after it returns, the activity no longer references any of these
     * views.
     */
    @Override
    public void unbind() {
        GroupBookingDetailsActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException rather than
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference also stops the binding object from keeping the activity
        // reachable.
        this.target = null;

        // Each field set in the constructor is set back to null here, in the same order; a field
        // left out would keep its view reachable from the activity.
        target.scrollView = null;
        target.mLayTitle = null;
        target.rlTab = null;
        target.tabLayout = null;
        target.mIvCollect = null;
        target.mBanner = null;
        target.mBanner2 = null;
        target.mTvBannerNum = null;
        target.rvBanner = null;
        target.mTvShop_price = null;
        target.mTvShop_price_rmb = null;
        target.mTvGoods_name = null;
        target.mTvKey_word = null;
        target.mTvGroup_counts = null;
        target.mTvSelectAttribute = null;
        target.mIvSupply_img = null;
        target.mTvCity = null;
        target.mTvDelivery_time = null;
        target.mTvComment_count = null;
        target.mTvGood_comment_count = null;
        target.mTvQusition_count = null;
        target.mIvBrand_img = null;
        target.mTvBrand_name = null;
        target.mTvBrand_goods_count = null;
        target.rvAnxin = null;
        target.rvLabelArr = null;
        target.rvBrand = null;
        target.llGroup = null;
        target.mGroupRecyclerView = null;
        target.rvIssue = null;
        target.llComment = null;
        target.rvComment = null;
        target.rvCommentLabel = null;
        target.llDetails = null;
        target.mWebView = null;
        target.mLayAttribute = null;
        target.rvAttribute = null;
        target.rvExplain = null;
        target.llRecommend = null;
        target.rvRecommend = null;
        target.mTvCityArea = null;
        target.mViewTranslucent = null;
        target.mTvGroup_number = null;
        target.mTvGroup_count = null;
        target.mTvAlone_price = null;
        target.mTvStartGroupPrice = null;
    }
}
