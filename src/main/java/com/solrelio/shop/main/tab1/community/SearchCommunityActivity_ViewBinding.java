/*
 * Fills the activity's view fields with views looked up by id and clears them again. The
 * constructors find each required view under a source view and assign a typed reference to the
 * matching field. unbind sets every field to null and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.solrelio.shop.main.tab1.community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class SearchCommunityActivity_ViewBinding implements Unbinder {
  private SearchCommunityActivity target;

  @UiThread
  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target) {
    // By default the window's decor view is the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mTvSynthesize = Utils.findRequiredViewAsType(source, R.id.mTvSynthesize, "field 'mTvSynthesize'", TextView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.mTvHot, "field 'mTvHot'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.mTvNew, "field 'mTvNew'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call fails the null check above instead
    // of clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mTvSynthesize = null;
    target.mTvHot = null;
    target.mTvNew = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
