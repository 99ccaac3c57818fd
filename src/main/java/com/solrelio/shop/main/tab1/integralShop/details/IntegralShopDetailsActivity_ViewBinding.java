/*
 * Binds the goods-details layout's views into the activity's fields, and clears those fields
 * again. The one-argument constructor hands the window's decor view to the two-argument one. That
 * constructor looks up each id under the given root and stores the result in the matching field.
 * The lookups are required ones, so the layout must already be set when binding runs. unbind()
 * marks the binding as cleared before nulling the fields, so it can run only once.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;
import com.youth.banner.Banner;

/**
 * @Description 金砂商城 - 商品详情
 */
public class IntegralShopDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; set to null by unbind, which uses that null as its "already cleared"
     * flag.
     */
    private IntegralShopDetailsActivity target;

    public IntegralShopDetailsActivity_ViewBinding(IntegralShopDetailsActivity target) {
        // The decor view is the root of the whole window, so it covers the content set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralShopDetailsActivity_ViewBinding(IntegralShopDetailsActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is not under source or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.mBanner2, "field 'mBanner2'", Banner.class);
        target.mTvBannerNum = Utils.findRequiredViewAsType(source, R.id.mTvBannerNum, "field 'mTvBannerNum'", TextView.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rvBanner, "field 'rvBanner'", RecyclerView.class);
        target.mTvShop_integral = Utils.findRequiredViewAsType(source, R.id.mTvShop_integral, "field 'mTvShop_integral'", TextView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.mTvExchange, "field 'mTvExchange'", TextView.class);
        target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.mTvSubtitle, "field 'mTvSubtitle'", TextView.class);
        target.rvLabelArr = Utils.findRequiredViewAsType(source, R.id.rvLabelArr, "field 'rvLabelArr'", RecyclerView.class);
        target.mLayAttribute = Utils.findRequiredViewAsType(source, R.id.mLayAttribute, "field 'mLayAttribute'", LinearLayout.class);
        target.rvAttribute = Utils.findRequiredViewAsType(source, R.id.rvAttribute, "field 'rvAttribute'", RecyclerView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
        // Looked up without a class argument, so any View under this id is accepted.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        IntegralShopDetailsActivity target = this.target;
        // A second unbind fails fast here instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the activity from holding its old view tree after
        // unbinding.
        target.mToolbar = null;
        target.scrollView = null;
        target.mBanner = null;
        target.mBanner2 = null;
        target.mTvBannerNum = null;
        target.rvBanner = null;
        target.mTvShop_integral = null;
        target.mTvExchange = null;
        target.mTvGoods_name = null;
        target.mTvSubtitle = null;
        target.rvLabelArr = null;
        target.mLayAttribute = null;
        target.rvAttribute = null;
        target.mWebView = null;
        target.mTvSubmit = null;
        target.mViewTranslucent = null;
    }
}
