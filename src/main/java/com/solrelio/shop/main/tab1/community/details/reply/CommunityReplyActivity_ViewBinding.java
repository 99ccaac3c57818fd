/*
 * Connects the activity's six annotated fields to views found by id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when a view is missing or has another type, and names the field in
 * its message. unbind sets every field to null and may run only once: target is cleared first, so
 * a second call finds it null and throws IllegalStateException.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class CommunityReplyActivity_ViewBinding implements Unbinder {
  private CommunityReplyActivity target;

  @UiThread
  public CommunityReplyActivity_ViewBinding(CommunityReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityReplyActivity_ViewBinding(CommunityReplyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mEtContents = null;
    target.mTvSubmit = null;
  }
}
