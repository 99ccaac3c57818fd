/*
 * Binds GroupBookingActivity's annotated view fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root and assigns it to the matching field;
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind drops the
 * stored target and then nulls each bound field.
 */
package com.solrelio.shop.main.tab1.groupBooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class GroupBookingActivity_ViewBinding implements Unbinder {
  private GroupBookingActivity target;

  public GroupBookingActivity_ViewBinding(GroupBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBookingActivity_ViewBinding(GroupBookingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mRlyWindow = Utils.findRequiredViewAsType(source, R.id.mRlyWindow, "field 'mRlyWindow'", LinearLayout.class);
    target.mRecyclerViewTab2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab2, "field 'mRecyclerViewTab2'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBookingActivity target = this.target;
    // The target is checked and cleared before the fields are nulled, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerViewTab = null;
    target.mRlyWindow = null;
    target.mRecyclerViewTab2 = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
