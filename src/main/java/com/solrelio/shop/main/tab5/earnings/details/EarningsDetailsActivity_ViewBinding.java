/*
 * Fills the activity's annotated view fields by looking up each ID in a source view, and clears
 * them on unbind. The single-argument constructor uses the activity window's decor view as the
 * source. Each lookup is required, so a missing view, or one of the wrong type, fails at bind time
 * with the quoted field name.
 */
package com.solrelio.shop.main.tab5.earnings.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class EarningsDetailsActivity_ViewBinding implements Unbinder {
    private EarningsDetailsActivity target;

    public EarningsDetailsActivity_ViewBinding(EarningsDetailsActivity target) {
        // The decor view is used as the source, so the views must already be inflated into the
        // window when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    public EarningsDetailsActivity_ViewBinding(EarningsDetailsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // mViewTranslucent is a plain View, so it needs no type cast.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        EarningsDetailsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mTvBalance = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mViewTranslucent = null;
    }
}
