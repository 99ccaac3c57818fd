/*
 * Binds ChangePassActivity's five views by id and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set when it
 * runs. A missing id or a view of the wrong type makes the lookup fail, with the field name in the
 * message.
 */
package com.solrelio.shop.main.tab5.setting.changePass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtOldPassWord = Utils.findRequiredViewAsType(source, R.id.mEtOldPassWord, "field 'mEtOldPassWord'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
    target.mEtRePassWord = Utils.findRequiredViewAsType(source, R.id.mEtRePassWord, "field 'mEtRePassWord'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtOldPassWord = null;
    target.mEtPassWord = null;
    target.mEtRePassWord = null;
  }
}
