/*
 * Connects IntegralShopMoreActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor looks views up under the activity window's decor view.
 * The two-argument constructor assigns each field from the given root view and keeps the target
 * for unbind. unbind nulls every bound field and must be called only once.
 */
package com.solrelio.shop.main.tab1.integralShop.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class IntegralShopMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private IntegralShopMoreActivity target;

  public IntegralShopMoreActivity_ViewBinding(IntegralShopMoreActivity target) {
    // Looks views up in the whole window, which includes the content set from the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopMoreActivity_ViewBinding(IntegralShopMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view id is missing or the view
    // has another type. Binding therefore stops at the first mismatch.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvNum = Utils.findRequiredViewAsType(source, R.id.mIvNum, "field 'mIvNum'", ImageView.class);
    target.mIvIntegral = Utils.findRequiredViewAsType(source, R.id.mIvIntegral, "field 'mIvIntegral'", ImageView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.mTvDefault, "field 'mTvDefault'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralShopMoreActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer references the activity.
    this.target = null;

    // Clears the same seven fields that the constructor assigned.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvNum = null;
    target.mIvIntegral = null;
    target.mTvDefault = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
