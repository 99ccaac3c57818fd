/*
 * Connects FindPassActivity's annotated view fields to the views in its layout. It looks up each
 * id under a root view, casts the view to the field's type and assigns it. unbind nulls every
 * field again, so the activity holds no view references after teardown.
 */
package com.solrelio.shop.main.user.findPass;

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

public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  /**
   * With no root given, the window's decor view is the root, so every id is searched across the
   * whole activity window.
   */
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPassActivity_ViewBinding(FindPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // "field ..." text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mIvMobile = Utils.findRequiredViewAsType(source, R.id.mIvMobile, "field 'mIvMobile'", ImageView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.mTvMobile, "field 'mTvMobile'", TextView.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.mIvEmail, "field 'mIvEmail'", ImageView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mLayPhone = Utils.findRequiredViewAsType(source, R.id.mLayPhone, "field 'mLayPhone'", LinearLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.mIvPhone, "field 'mIvPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    target.mEtRePassWord = Utils.findRequiredViewAsType(source, R.id.mEtRePassWord, "field 'mEtRePassWord'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
  }

  @Override
  public void unbind() {
    FindPassActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the binding itself no longer references
    // the activity.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mIvMobile = null;
    target.mTvMobile = null;
    target.mIvEmail = null;
    target.mTvEmail = null;
    target.mLayPhone = null;
    target.mIvPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassWord = null;
    target.mEtRePassWord = null;
    target.mTvSendCode = null;
    target.popupwindow = null;
    target.mRecyclerView = null;
    target.mEtAreaName = null;
  }
}
