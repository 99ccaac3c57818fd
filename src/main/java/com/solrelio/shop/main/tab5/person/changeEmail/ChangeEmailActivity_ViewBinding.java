/*
 * Connects ChangeEmailActivity's annotated view fields to the views in its layout and releases
 * them again. A constructor looks up each field's id under a root view and assigns the result to
 * the field. unbind sets the same fields back to null. It must be constructed after the layout is
 * set, and unbind can succeed only once.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched in the whole window.
   */
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvStep = Utils.findRequiredViewAsType(source, R.id.mIvStep, "field 'mIvStep'", ImageView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.mTvStep1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.mTvStep2, "field 'mTvStep2'", TextView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.mTvStep3, "field 'mTvStep3'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mLayCode = Utils.findRequiredViewAsType(source, R.id.mLayCode, "field 'mLayCode'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mLayEditPhone = Utils.findRequiredViewAsType(source, R.id.mLayEditPhone, "field 'mLayEditPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mLayStepSuccess = Utils.findRequiredViewAsType(source, R.id.mLayStepSuccess, "field 'mLayStepSuccess'", LinearLayout.class);
    target.mTvNewPhone = Utils.findRequiredViewAsType(source, R.id.mTvNewPhone, "field 'mTvNewPhone'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.mTvNext, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    // After this, every bound field reads null, so any later use of these views in the activity
    // gets null.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvStep = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mTvHint = null;
    target.mLayCode = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mLayEditPhone = null;
    target.mEtPhone = null;
    target.mLayStepSuccess = null;
    target.mTvNewPhone = null;
    target.mTvNext = null;
  }
}
