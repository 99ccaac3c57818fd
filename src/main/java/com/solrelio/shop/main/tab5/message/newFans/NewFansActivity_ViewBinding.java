/*
 * Fills the four view fields of NewFansActivity from its layout and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * takes any root view.
 */
package com.solrelio.shop.main.tab5.message.newFans;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class NewFansActivity_ViewBinding implements Unbinder {
    private NewFansActivity target;

    public NewFansActivity_ViewBinding(NewFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewFansActivity_ViewBinding(NewFansActivity target, View source) {
        this.target = target;

        // Each lookup passes the field name and expected class, so a missing or mistyped view
        // fails with a message naming the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewFansActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
