/*
 * Fills the activity's seven annotated view fields by looking each id up in a source view and
 * casting it to the field type; findRequiredViewAsType throws when an id is missing or has another
 * type, so the layout must contain all of them.
 */
package com.solrelio.shop.main.tab5.browsing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class BrowsingActivity_ViewBinding implements Unbinder {
  private BrowsingActivity target;

  public BrowsingActivity_ViewBinding(BrowsingActivity target) {
    // Without an explicit source view the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BrowsingActivity_ViewBinding(BrowsingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.mIvAllSelect, "field 'mIvAllSelect'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrowsingActivity target = this.target;
    // A second unbind throws; the first drops the target reference and nulls every bound field so
    // the views are no longer held through the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mLayBottom = null;
    target.mIvAllSelect = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
