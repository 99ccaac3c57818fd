/*
 * Connects ScreenSActivity's six view fields to views looked up by id under a root view, by
 * default the window's decor view. unbind nulls those fields and the stored target, and it may run
 * only once.
 */
package com.solrelio.shop.main.tab2.shop.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class ScreenSActivity_ViewBinding implements Unbinder {
    private ScreenSActivity target;

    public ScreenSActivity_ViewBinding(ScreenSActivity target) {
        // With no root given, the whole activity window is searched, so the content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenSActivity_ViewBinding(ScreenSActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has the wrong type. The quoted
        // field name is used in that error message.
        target.rvPretty = Utils.findRequiredViewAsType(source, R.id.rvPretty, "field 'rvPretty'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        target.mEtMinPrice = Utils.findRequiredViewAsType(source, R.id.mEtMinPrice, "field 'mEtMinPrice'", EditText.class);
        target.mEtMaxPrice = Utils.findRequiredViewAsType(source, R.id.mEtMaxPrice, "field 'mEtMaxPrice'", EditText.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
        target.rvScreenWindow = Utils.findRequiredViewAsType(source, R.id.rvScreenWindow, "field 'rvScreenWindow'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScreenSActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of running
        // again without effect.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPretty = null;
        target.rvPrice = null;
        target.mEtMinPrice = null;
        target.mEtMaxPrice = null;
        target.mIvMore = null;
        target.rvScreenWindow = null;
    }
}
