/*
 * Fills SearchRelevanceActivity's view fields from its layout and clears them again on unbind.
 * Both constructors bind at once, unbind may run only once per binding, and after it the
 * activity's five view fields are null.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class SearchRelevanceActivity_ViewBinding implements Unbinder {
  private SearchRelevanceActivity target;

  public SearchRelevanceActivity_ViewBinding(SearchRelevanceActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchRelevanceActivity_ViewBinding(SearchRelevanceActivity target, View source) {
    this.target = target;

    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    // The field name and the layout id differ here: the list is found under rvShop.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectCount, "field 'mTvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchRelevanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of nulling the fields
    // again.
    this.target = null;

    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mTvSelectCount = null;
  }
}
