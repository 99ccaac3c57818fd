/*
 * Looks up four views by id and stores them in the activity's fields, which unbind sets back to
 * null.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop.selected;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * Binds the four views by id onto the activity. Each lookup throws if the layout lacks that view
 * or it has another type.
 */
public class RelevanceSelectedActivity_ViewBinding implements Unbinder {
  private RelevanceSelectedActivity target;

  public RelevanceSelectedActivity_ViewBinding(RelevanceSelectedActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the content view must
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RelevanceSelectedActivity_ViewBinding(RelevanceSelectedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RelevanceSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind fails at the check above and
    // touches nothing.
    this.target = null;

    // After this, the activity no longer refers to the views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
