/*
 * Connects SetPhoneActivity's view fields to the views in its layout and later clears them, under
 * ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Utils.findRequiredViewAsType fails when an id
 * is missing or has another view type, so every listed field has to exist in the layout with the
 * declared class. unbind drops every reference and may run only once.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // Uses the whole window as the lookup root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mLayPhone = Utils.findRequiredViewAsType(source, R.id.mLayPhone, "field 'mLayPhone'", LinearLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.mIvPhone, "field 'mIvPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mLayPhone = null;
    target.mIvPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.popupwindow = null;
    target.mRecyclerView = null;
    target.mEtAreaName = null;
  }
}
