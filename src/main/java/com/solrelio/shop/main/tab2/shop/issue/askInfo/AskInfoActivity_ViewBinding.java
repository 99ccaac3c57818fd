/*
 * Binds the activity's six annotated view fields by id, and clears them again in unbind. The
 * one-argument constructor searches the window's decor view, while the other searches whatever
 * root it is given. Each lookup goes through Utils.findRequiredViewAsType with the field name, so
 * a layout that lacks a view or holds a different type fails at binding time. unbind sets every
 * field to null and can run only once; a second call throws IllegalStateException.
 */
package com.solrelio.shop.main.tab2.shop.issue.askInfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class AskInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private AskInfoActivity target;

  public AskInfoActivity_ViewBinding(AskInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskInfoActivity_ViewBinding(AskInfoActivity target, View source) {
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
    AskInfoActivity target = this.target;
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
