/*
 * Connects RankingMoreActivity's seven view fields, including the two category lists and the
 * overlay layout, to the views with matching ids, and clears them on unbind. Every lookup is
 * required, so the layout must contain all seven ids.
 */
package com.solrelio.shop.main.tab2.ranking.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class RankingMoreActivity_ViewBinding implements Unbinder {
  private RankingMoreActivity target;

  @UiThread
  public RankingMoreActivity_ViewBinding(RankingMoreActivity target) {
    // Roots the lookups at the window's decor view, so the ids are searched across the whole
    // Activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingMoreActivity_ViewBinding(RankingMoreActivity target, View source) {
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
    RankingMoreActivity target = this.target;
    // Target was nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the Activity's references to its views, so they must not be used
    // after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerViewTab = null;
    target.mRlyWindow = null;
    target.mRecyclerViewTab2 = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
