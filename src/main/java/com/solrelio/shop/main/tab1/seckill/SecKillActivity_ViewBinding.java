/*
 * Binds the activity's seven annotated view fields. The constructor looks up each id under a root
 * view and stores the cast view in the matching field, and unbind nulls them all, once. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.solrelio.shop.main.tab1.seckill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class SecKillActivity_ViewBinding implements Unbinder {
  private SecKillActivity target;

  public SecKillActivity_ViewBinding(SecKillActivity target) {
    // The decor view contains the layout only after it has been set, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SecKillActivity_ViewBinding(SecKillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mrvTime = Utils.findRequiredViewAsType(source, R.id.mrvTime, "field 'mrvTime'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.mTvCountDown, "field 'mTvCountDown'", TextView.class);
    target.mLayHint = Utils.findRequiredViewAsType(source, R.id.mLayHint, "field 'mLayHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecKillActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mrvTime = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mTvCountDown = null;
    target.mLayHint = null;
  }
}
