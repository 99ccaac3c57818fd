/*
 * Builds the view bindings for SetPasswordActivity by looking up seven views under a root view and
 * casting each to its field's type. The activity's content view must already be set, because
 * lookup starts from the window or the given source. unbind reverses the work once and only once.
 */
package com.solrelio.shop.main.tab5.setting.setPass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

/**
 * Fills the activity's view fields by id and clears them again on unbind.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches the whole window's decor view, so setContentView must have run on the target before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when a required id is missing or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    target.mEtRePassWord = Utils.findRequiredViewAsType(source, R.id.mEtRePassWord, "field 'mEtRePassWord'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // doing nothing.
    this.target = null;

    // Nulling the fields means the activity holds no view references after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtPassWord = null;
    target.mEtRePassWord = null;
  }
}
