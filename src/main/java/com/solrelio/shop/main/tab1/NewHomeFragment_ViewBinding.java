/*
 * Looks up NewHomeFragment's views in a root view, stores them in the fragment's fields, and
 * routes taps on six of them to the fragment's single onViewClicked method. Every lookup is
 * required, so a missing id or a wrong type throws during construction. Views that only get a
 * click listener are held in this object's own fields, so unbind can detach their listeners later.
 * unbind nulls the fragment fields, removes each listener and may run only once.
 */
package com.solrelio.shop.main.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the five fields below.
   */
  private View mIvSignView;

  private View mLayTitleSearchView;

  private View mRlyMessageView;

  private View mIvShareView;

  private View mIvTitleScanView;

  private View mIvClassifyTopView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // Reused for each clickable view: it is looked up once, cast into a fragment field where one
    // exists, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mIvSign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
    mIvSignView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with no listener are stored only in the fragment.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayTitleSearch, "field 'mLayTitleSearch' and method 'onViewClicked'");
    target.mLayTitleSearch = Utils.castView(view, R.id.mLayTitleSearch, "field 'mLayTitleSearch'", LinearLayout.class);
    mLayTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayTitleText = Utils.findRequiredViewAsType(source, R.id.mLayTitleText, "field 'mLayTitleText'", LinearLayout.class);
    target.mLayClassifyTop = Utils.findRequiredViewAsType(source, R.id.mLayClassifyTop, "field 'mLayClassifyTop'", RelativeLayout.class);
    target.rvClassifyTop = Utils.findRequiredViewAsType(source, R.id.rvClassifyTop, "field 'rvClassifyTop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    // This view and the three below have no fragment field, which is why the lookup message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.mRlyMessage, "method 'onViewClicked'");
    mRlyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvShare, "method 'onViewClicked'");
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTitleScan, "method 'onViewClicked'");
    mIvTitleScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClassifyTop, "method 'onViewClicked'");
    mIvClassifyTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvSign = null;
    target.mTvNum = null;
    target.mLayTitleSearch = null;
    target.mLayTitleText = null;
    target.mLayClassifyTop = null;
    target.rvClassifyTop = null;
    target.refreshLayout = null;
    target.rvRecommend = null;
    target.mViewTranslucent = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding, and
    // then the references are dropped.
    mIvSignView.setOnClickListener(null);
    mIvSignView = null;
    mLayTitleSearchView.setOnClickListener(null);
    mLayTitleSearchView = null;
    mRlyMessageView.setOnClickListener(null);
    mRlyMessageView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
    mIvTitleScanView.setOnClickListener(null);
    mIvTitleScanView = null;
    mIvClassifyTopView.setOnClickListener(null);
    mIvClassifyTopView = null;
  }
}
