/*
 * Binds the fragment's list and refresh layout from its inflated view and clears both on unbind. A
 * missing id or wrong view type throws with the field name, and unbinding twice throws an
 * IllegalStateException.
 */
package com.solrelio.shop.main.tab5.myBargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class MyBargainFragment_ViewBinding implements Unbinder {
  private MyBargainFragment target;

  public MyBargainFragment_ViewBinding(MyBargainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
