/*
 * Assigns the activity's view fields by id lookups in a root view and clears them again on unbind.
 * Every lookup is required: a missing id or a view of the wrong type throws while binding, so the
 * layout must hold all thirteen ids with matching types. The binder keeps a reference to the
 * activity until unbind, which may be called only once.
 */
package com.solrelio.shop.main.tab5.earnings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class EarningsActivity_ViewBinding implements Unbinder {
    private EarningsActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public EarningsActivity_ViewBinding(EarningsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EarningsActivity_ViewBinding(EarningsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
        target.mTvToday_amount = Utils.findRequiredViewAsType(source, R.id.mTvToday_amount, "field 'mTvToday_amount'", TextView.class);
        target.mTvMonth_amount = Utils.findRequiredViewAsType(source, R.id.mTvMonth_amount, "field 'mTvMonth_amount'", TextView.class);
        target.mTvFreeze_amount = Utils.findRequiredViewAsType(source, R.id.mTvFreeze_amount, "field 'mTvFreeze_amount'", TextView.class);
        target.mTvCan_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.mTvCan_withdraw_amount, "field 'mTvCan_withdraw_amount'", TextView.class);
        target.mTvWithdraw_amount = Utils.findRequiredViewAsType(source, R.id.mTvWithdraw_amount, "field 'mTvWithdraw_amount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Uses the untyped lookup because this field is a plain View.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.mTvStartTime, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.mTvEndTime, "field 'mTvEndTime'", TextView.class);
    }

    @Override
    public void unbind() {
        EarningsActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity holds no views once unbound.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvBalance = null;
        target.mTvToday_amount = null;
        target.mTvMonth_amount = null;
        target.mTvFreeze_amount = null;
        target.mTvCan_withdraw_amount = null;
        target.mTvWithdraw_amount = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mViewTranslucent = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
    }
}
