/*
 * Binds LookUserFragment's list and refresh layout from the inflated fragment view and clears both
 * on unbind. Both lookups are required, so a missing id or wrong view type throws with the field
 * named, and calling unbind twice throws IllegalStateException.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class LookUserFragment_ViewBinding implements Unbinder {
  private LookUserFragment target;

  @UiThread
  public LookUserFragment_ViewBinding(LookUserFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookUserFragment target = this.target;
    // target is cleared here, so only the first unbind releases the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
