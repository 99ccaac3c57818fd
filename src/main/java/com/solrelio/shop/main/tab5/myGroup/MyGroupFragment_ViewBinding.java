/*
 * Binds MyGroupFragment's list and refresh-layout fields from the fragment's root view, and nulls
 * them on unbind.
 */
package com.solrelio.shop.main.tab5.myGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    this.target = target;

    // Each required view is looked up by id and cast to the field type. A missing or mismatched
    // view fails with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    // Unbinding twice fails because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
