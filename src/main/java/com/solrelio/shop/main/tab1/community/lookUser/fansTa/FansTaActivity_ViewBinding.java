/*
 * Looks up four views of FansTaActivity by id and stores them in its fields, then clears those
 * fields on unbind. The one-argument constructor delegates to the two-argument one. unbind can run
 * only once per binding.
 */
package com.solrelio.shop.main.tab1.community.lookUser.fansTa;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class FansTaActivity_ViewBinding implements Unbinder {
  private FansTaActivity target;

  public FansTaActivity_ViewBinding(FansTaActivity target) {
    // The window's decor view is the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public FansTaActivity_ViewBinding(FansTaActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is absent or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FansTaActivity target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
