/*
 * Links each annotated view field of RegisterActivity to the matching view in the inflated layout,
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches whatever root it is given. Each lookup is required, so a
 * missing id or a view of the wrong class throws with the field name in the message instead of
 * leaving a field null.
 */
package com.solrelio.shop.main.user.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and cleared by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view only holds these ids after setContentView has run; before that, the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each call checks both presence and class, so changing a field's type here without changing
    // the layout fails at bind time, not later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mIvMobile = Utils.findRequiredViewAsType(source, R.id.mIvMobile, "field 'mIvMobile'", ImageView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.mTvMobile, "field 'mTvMobile'", TextView.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.mIvEmail, "field 'mIvEmail'", ImageView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mLayPhone = Utils.findRequiredViewAsType(source, R.id.mLayPhone, "field 'mLayPhone'", LinearLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.mIvPhone, "field 'mIvPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.mEtInviteCode, "field 'mEtInviteCode'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
    target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips even if a later step throws.
    this.target = null;

    // Nulling every field lets the views be freed while the activity object lives on; after this,
    // any RegisterActivity code that touches them would hit a NullPointerException.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mTvPhone = null;
    target.mIvMobile = null;
    target.mTvMobile = null;
    target.mIvEmail = null;
    target.mTvEmail = null;
    target.mLayPhone = null;
    target.mIvPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtInviteCode = null;
    target.mEtPassWord = null;
    target.mTvSendCode = null;
    target.mIvAgree = null;
    target.popupwindow = null;
    target.mRecyclerView = null;
    target.mEtAreaName = null;
  }
}
