/*
 * Every lookup is required, so construction fails if the layout lacks any of the five ids or holds
 * one under another view type. Each binding allows only one unbind.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * Binds the SearchRecordActivity fields to views from its layout. unbind sets them back to null.
 */
public class SearchRecordActivity_ViewBinding implements Unbinder {
  private SearchRecordActivity target;

  @UiThread
  public SearchRecordActivity_ViewBinding(SearchRecordActivity target) {
    // Binds against the window's decor view, so call it only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecordActivity_ViewBinding(SearchRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent, so a layout change shows up here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordActivity target = this.target;
    // A second unbind finds target null and fails here, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to the bound views.
    target.mToolbar = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
