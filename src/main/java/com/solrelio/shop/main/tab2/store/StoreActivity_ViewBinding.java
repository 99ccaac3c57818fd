/*
 * Binds the views of the store screen's layout to the fields of StoreActivity, and clears them
 * again on unbind. The constructor looks up each view by resource id under a source view and
 * stores it into the activity's field. unbind nulls those same fields. The two lists name the same
 * fields, so a view added to the layout and the activity needs a line in both the constructor and
 * unbind.
 */
package com.solrelio.shop.main.tab2.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release all its view references with one
 * call.
 */
public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. It is null afterward, which is how a second
     * unbind is detected.
     */
    private StoreActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity's window can be found.
     * The content must already be set on the window, or the required lookups below throw.
     */
    public StoreActivity_ViewBinding(StoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreActivity_ViewBinding(StoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under the source or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.mIvPic, "field 'mIvPic'", ImageView.class);
        target.mTvBrand_name = Utils.findRequiredViewAsType(source, R.id.mTvBrand_name, "field 'mTvBrand_name'", TextView.class);
        target.mTvGoods_count = Utils.findRequiredViewAsType(source, R.id.mTvGoods_count, "field 'mTvGoods_count'", TextView.class);
        target.mLayUnfold = Utils.findRequiredViewAsType(source, R.id.mLayUnfold, "field 'mLayUnfold'", LinearLayout.class);
        target.mTvStoreContents = Utils.findRequiredViewAsType(source, R.id.mTvStoreContents, "field 'mTvStoreContents'", TextView.class);
        target.mTvUnfold = Utils.findRequiredViewAsType(source, R.id.mTvUnfold, "field 'mTvUnfold'", TextView.class);
        target.mIvUnfold = Utils.findRequiredViewAsType(source, R.id.mIvUnfold, "field 'mIvUnfold'", ImageView.class);
        target.mTvSynthesize = Utils.findRequiredViewAsType(source, R.id.mTvSynthesize, "field 'mTvSynthesize'", TextView.class);
        target.mTvSales = Utils.findRequiredViewAsType(source, R.id.mTvSales, "field 'mTvSales'", TextView.class);
        target.mTvNew_product = Utils.findRequiredViewAsType(source, R.id.mTvNew_product, "field 'mTvNew_product'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
        target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
        target.rvScreen = Utils.findRequiredViewAsType(source, R.id.rvScreen, "field 'rvScreen'", RecyclerView.class);
        target.mLayScreenHead = Utils.findRequiredViewAsType(source, R.id.mLayScreenHead, "field 'mLayScreenHead'", LinearLayout.class);
        target.rvScreenSub = Utils.findRequiredViewAsType(source, R.id.rvScreenSub, "field 'rvScreenSub'", RecyclerView.class);
        target.mLayScreenWindow = Utils.findRequiredViewAsType(source, R.id.mLayScreenWindow, "field 'mLayScreenWindow'", LinearLayout.class);
        target.rvPretty = Utils.findRequiredViewAsType(source, R.id.rvPretty, "field 'rvPretty'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        target.mEtMinPrice = Utils.findRequiredViewAsType(source, R.id.mEtMinPrice, "field 'mEtMinPrice'", EditText.class);
        target.mEtMaxPrice = Utils.findRequiredViewAsType(source, R.id.mEtMaxPrice, "field 'mEtMaxPrice'", EditText.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
        target.rvScreenWindow = Utils.findRequiredViewAsType(source, R.id.rvScreenWindow, "field 'rvScreenWindow'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Uses the untyped lookup, so mViewTranslucent receives a plain View with no class check.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding cannot be used again after this call.
        this.target = null;

        // Dropping every view reference lets the views be released even while the activity object
        // is still referenced.
        target.mToolbar = null;
        target.mIvPic = null;
        target.mTvBrand_name = null;
        target.mTvGoods_count = null;
        target.mLayUnfold = null;
        target.mTvStoreContents = null;
        target.mTvUnfold = null;
        target.mIvUnfold = null;
        target.mTvSynthesize = null;
        target.mTvSales = null;
        target.mTvNew_product = null;
        target.mTvPrice = null;
        target.mIvPrice = null;
        target.mEtSearch = null;
        target.mIvCleanSearch = null;
        target.rvScreen = null;
        target.mLayScreenHead = null;
        target.rvScreenSub = null;
        target.mLayScreenWindow = null;
        target.rvPretty = null;
        target.rvPrice = null;
        target.mEtMinPrice = null;
        target.mEtMaxPrice = null;
        target.mIvMore = null;
        target.rvScreenWindow = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.mViewTranslucent = null;
    }
}
