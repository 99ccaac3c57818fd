/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from the given root view when
 * constructed, and clears them again on unbind.
 */
package com.solrelio.shop.main.tab5.taskRecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class TaskRecordFragment_ViewBinding implements Unbinder {
  private TaskRecordFragment target;

  public TaskRecordFragment_ViewBinding(TaskRecordFragment target, View source) {
    this.target = target;

    // Fails if the view with this id is missing or is not of the expected type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskRecordFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
