/*
 * Assigns the activity's toolbar, title and list fields by id from its window's decor view, and
 * sets them back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.solrelio.shop.main.tab4.similarity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class SimilarityActivity_ViewBinding implements Unbinder {
  private SimilarityActivity target;

  public SimilarityActivity_ViewBinding(SimilarityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimilarityActivity_ViewBinding(SimilarityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name when the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimilarityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
