/*
 * Binds the activity's annotated view fields. Each constructor looks up six views by id under the
 * given root and casts each to its field's type, and unbind sets them back to null. The
 * one-argument constructor uses the activity window's decor view as the root.
 * findRequiredViewAsType throws an exception naming the field when a view is missing.
 */
package com.solrelio.shop.main.tab2.shop.issue.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

/**
 * 问答-详情
 */
public class IssueDetailsActivity_ViewBinding implements Unbinder {
  private IssueDetailsActivity target;

  public IssueDetailsActivity_ViewBinding(IssueDetailsActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  public IssueDetailsActivity_ViewBinding(IssueDetailsActivity target, View source) {
      this.target = target;

      // Each lookup matches one @BindView field; mEtContents is cast to TextView because that is
      // its declared type.
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", TextView.class);
      target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
      IssueDetailsActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared before the fields are nulled, so any later unbind call hits the
      // exception above.
      this.target = null;

      target.mToolbar = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.mEtContents = null;
      target.mTvSubmit = null;
  }
}
