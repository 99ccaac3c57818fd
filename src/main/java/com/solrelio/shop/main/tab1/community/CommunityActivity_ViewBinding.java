/*
 * Connects CommunityActivity's @BindView fields to views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument one searches the
 * given root and assigns each field through Utils.findRequiredViewAsType, which fails when an id
 * is missing or the view has another type. unbind clears the stored target before it nulls the
 * fields, so a second call throws.
 */
package com.solrelio.shop.main.tab1.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * 描述：社区
 */
public class CommunityActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null once unbind has run.
     */
    private CommunityActivity target;

    @UiThread
    public CommunityActivity_ViewBinding(CommunityActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
        target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
        target.mRlyWindow = Utils.findRequiredViewAsType(source, R.id.mRlyWindow, "field 'mRlyWindow'", LinearLayout.class);
        target.mRecyclerViewTab2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab2, "field 'mRecyclerViewTab2'", RecyclerView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityActivity target = this.target;
        // Stops a second unbind from running on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mRecyclerViewTab = null;
        target.mRlyWindow = null;
        target.mRecyclerViewTab2 = null;
        target.mIvAdd = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
