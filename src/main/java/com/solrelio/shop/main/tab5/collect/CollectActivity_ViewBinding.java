/*
 * Connects CollectActivity's view fields to views found by id, and disconnects them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument one
 * searches any given root and assigns each field through Utils.findRequiredViewAsType, which
 * throws when an id is absent or its view has another type. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.solrelio.shop.main.tab5.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class CollectActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CollectActivity target;

    public CollectActivity_ViewBinding(CollectActivity target) {
        // Must run after the activity's content view is set, since every lookup searches the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception message when the lookup fails.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRlyTop = Utils.findRequiredViewAsType(source, R.id.mRlyTop, "field 'mRlyTop'", RelativeLayout.class);
        target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
        target.mRlyWindow = Utils.findRequiredViewAsType(source, R.id.mRlyWindow, "field 'mRlyWindow'", LinearLayout.class);
        target.mRecyclerViewTab2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab2, "field 'mRecyclerViewTab2'", RecyclerView.class);
        target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
        target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectCount, "field 'mTvSelectCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        // A second call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; any later use of these fields in the
        // activity will find null.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mRlyTop = null;
        target.mRecyclerViewTab = null;
        target.mRlyWindow = null;
        target.mRecyclerViewTab2 = null;
        target.mLayBottom = null;
        target.mTvSelectCount = null;
    }
}
