/*
 * Looks up each view of the shop screen under one root view and stores it in the matching field of
 * a ShopActivity, then sets those fields back to null in unbind. The one-argument constructor uses
 * the activity window's decor view as the root, so the activity's content view must already be set
 * when it runs. Every lookup goes through Utils.findRequiredViewAsType, whose quoted description
 * names the field in the error raised when an id is missing or its view has another type. The
 * binding holds its target until unbind, which may be called only once.
 */
package com.solrelio.shop.main.tab2.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * Binds one ShopActivity instance. Each field assigned in the constructor is also nulled in
 * unbind, so a view added to one list must be added to the other.
 */
public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null between construction and the first
     * unbind, and that null state is what unbind uses to detect a repeated call.
     */
    private ShopActivity target;

    /**
     * Uses the whole window as the search root, which finds every id in the activity's layout.
     * Calling this before the layout is inflated makes the first lookup fail.
     */
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes any root view that contains all the listed ids. The target is stored first, so unbind
     * can reach the activity even though the lookups below run afterwards.
     */
    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class. The first missing or mistyped id
        // stops the constructor, and the fields below it stay unset.
        target.mLayShop = Utils.findRequiredViewAsType(source, R.id.mLayShop, "field 'mLayShop'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.mIvTitle, "field 'mIvTitle'", ImageView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
        target.mRlyMore = Utils.findRequiredViewAsType(source, R.id.mRlyMore, "field 'mRlyMore'", RelativeLayout.class);
        target.mIvTitleChange = Utils.findRequiredViewAsType(source, R.id.mIvTitleChange, "field 'mIvTitleChange'", ImageView.class);
        target.mTvSynthesize = Utils.findRequiredViewAsType(source, R.id.mTvSynthesize, "field 'mTvSynthesize'", TextView.class);
        target.mTvSales = Utils.findRequiredViewAsType(source, R.id.mTvSales, "field 'mTvSales'", TextView.class);
        target.mTvNew_product = Utils.findRequiredViewAsType(source, R.id.mTvNew_product, "field 'mTvNew_product'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
        target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
        target.mTvScreen = Utils.findRequiredViewAsType(source, R.id.mTvScreen, "field 'mTvScreen'", TextView.class);
        target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.mIvScreen, "field 'mIvScreen'", ImageView.class);
        target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
        target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
        target.mLaySearchNoText = Utils.findRequiredViewAsType(source, R.id.mLaySearchNoText, "field 'mLaySearchNoText'", LinearLayout.class);
        // The RecyclerView fields are only located here; adapters and layout managers are not set
        // by this class.
        target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rvSearchHot, "field 'rvSearchHot'", RecyclerView.class);
        target.mLayHistory = Utils.findRequiredViewAsType(source, R.id.mLayHistory, "field 'mLayHistory'", LinearLayout.class);
        target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
        target.mLaySearchHint = Utils.findRequiredViewAsType(source, R.id.mLaySearchHint, "field 'mLaySearchHint'", LinearLayout.class);
        target.rvSearchHint = Utils.findRequiredViewAsType(source, R.id.rvSearchHint, "field 'rvSearchHint'", RecyclerView.class);
        target.mIvSynthesize = Utils.findRequiredViewAsType(source, R.id.mIvSynthesize, "field 'mIvSynthesize'", ImageView.class);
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
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The refresh container comes from the SmartRefreshLayout library and is looked up the
        // same way as the platform views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Releases every view reference that the constructor stored, so the activity stops holding
     * views after it is done with them.
     */
    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the guard above holds even if nulling
        // the fields is interrupted.
        this.target = null;

        // Fields are cleared in the same order they were bound; after this the activity must not
        // touch any of them.
        target.mLayShop = null;
        target.mToolbar = null;
        target.mIvTitle = null;
        target.mTvCancel = null;
        target.mRlyMore = null;
        target.mIvTitleChange = null;
        target.mTvSynthesize = null;
        target.mTvSales = null;
        target.mTvNew_product = null;
        target.mTvPrice = null;
        target.mIvPrice = null;
        target.mTvScreen = null;
        target.mIvScreen = null;
        target.mLaySearch = null;
        target.mTvSearchText = null;
        target.mEtSearch = null;
        target.mIvCleanSearch = null;
        target.mLaySearchNoText = null;
        target.rvSearchHot = null;
        target.mLayHistory = null;
        target.rvSearchHistory = null;
        target.mLaySearchHint = null;
        target.rvSearchHint = null;
        target.mIvSynthesize = null;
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
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
