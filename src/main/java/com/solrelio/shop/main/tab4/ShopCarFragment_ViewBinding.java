/*
 * Connects ShopCarFragment's annotated fields to views in its inflated layout, and routes clicks
 * on six views to onViewClicked. The constructor looks up each id in source and throws if a
 * required view is missing or has the wrong type. For each clickable view it keeps its own
 * reference so that unbind can detach the listener later. unbind may run only once: it drops the
 * target link, nulls every field it set on the fragment and removes each click listener.
 */
package com.solrelio.shop.main.tab4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * These references are kept apart from the fragment's fields, because mLayPackageMail has no
   * field on the fragment and unbind still needs it.
   */
  private View mTvConfirmView;
  private View mTvDeleteView;
  private View mLayAddCollectView;
  private View mTvGoBuyView;
  private View mLayAllSelectView;
  private View mLayPackageMailView;

  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmView = view;
    // The debouncing listener drops a click that comes while another is still being handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.mIvAllSelect, "field 'mIvAllSelect'", ImageView.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
    mTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddCollect, "field 'mLayAddCollect' and method 'onViewClicked'");
    target.mLayAddCollect = Utils.castView(view, R.id.mLayAddCollect, "field 'mLayAddCollect'", LinearLayout.class);
    mLayAddCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayPrice = Utils.findRequiredViewAsType(source, R.id.mLayPrice, "field 'mLayPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvGoBuy, "field 'mTvGoBuy' and method 'onViewClicked'");
    target.mTvGoBuy = Utils.castView(view, R.id.mTvGoBuy, "field 'mTvGoBuy'", TextView.class);
    mTvGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllPrice, "field 'mTvAllPrice'", TextView.class);
    target.mTvAllPriceRmb = Utils.findRequiredViewAsType(source, R.id.mTvAllPriceRmb, "field 'mTvAllPriceRmb'", TextView.class);
    target.mTvShipping_text = Utils.findRequiredViewAsType(source, R.id.mTvShipping_text, "field 'mTvShipping_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayAllSelect, "field 'mLayAllSelect' and method 'onViewClicked'");
    target.mLayAllSelect = Utils.castView(view, R.id.mLayAllSelect, "field 'mLayAllSelect'", LinearLayout.class);
    mLayAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, so nothing is written to the fragment for it.
    view = Utils.findRequiredView(source, R.id.mLayPackageMail, "method 'onViewClicked'");
    mLayPackageMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarFragment target = this.target;
    // Clearing target first makes a second call fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mIvAllSelect = null;
    target.mLayBottom = null;
    target.mTvDelete = null;
    target.mLayAddCollect = null;
    target.mLayPrice = null;
    target.mTvGoBuy = null;
    target.mTvAllPrice = null;
    target.mTvAllPriceRmb = null;
    target.mTvShipping_text = null;
    target.mLayAllSelect = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
    mLayAddCollectView.setOnClickListener(null);
    mLayAddCollectView = null;
    mTvGoBuyView.setOnClickListener(null);
    mTvGoBuyView = null;
    mLayAllSelectView.setOnClickListener(null);
    mLayAllSelectView = null;
    mLayPackageMailView.setOnClickListener(null);
    mLayPackageMailView = null;
  }
}
