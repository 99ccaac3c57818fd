/*
 * Binds ClassifyTabFragment's root and sub RecyclerView fields to the views with ids
 * mRootRecyclerView and mSubRecyclerView, and nulls them on unbind. The constructor fails if
 * either view is absent or is not a RecyclerView. unbind may run only once, and a repeat call
 * throws IllegalStateException.
 */
package com.solrelio.shop.main.tab2.classify.classifyTab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class ClassifyTabFragment_ViewBinding implements Unbinder {
  private ClassifyTabFragment target;

  public ClassifyTabFragment_ViewBinding(ClassifyTabFragment target, View source) {
    this.target = target;

    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;
  }
}
