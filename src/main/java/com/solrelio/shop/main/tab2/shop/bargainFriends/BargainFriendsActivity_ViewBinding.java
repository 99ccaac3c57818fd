/*
 * Fills the five view fields of BargainFriendsActivity by looking up each id in a root view and
 * checking its type, and clears them again on unbind.
 */
package com.solrelio.shop.main.tab2.shop.bargainFriends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class BargainFriendsActivity_ViewBinding implements Unbinder {
  private BargainFriendsActivity target;

  public BargainFriendsActivity_ViewBinding(BargainFriendsActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BargainFriendsActivity_ViewBinding(BargainFriendsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BargainFriendsActivity target = this.target;
    // unbind works only once: the target reference is nulled first, so a second call throws.
    // Nulling the fields lets the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
