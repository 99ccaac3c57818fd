/*
 * Butter Knife binder that copies each view looked up by its layout id into the matching @BindView
 * field of SignInActivity and nulls all of them on unbind.
 */
package com.solrelio.shop.main.tab5.signIn;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;
import com.solrelio.shop.widget.calendar.CalendarRecycleView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Without an explicit root, lookups search the activity's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvSign_count = Utils.findRequiredViewAsType(source, R.id.mTvSign_count, "field 'mTvSign_count'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
    target.mTvBasics = Utils.findRequiredViewAsType(source, R.id.mTvBasics, "field 'mTvBasics'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.mTvShow, "field 'mTvShow'", TextView.class);
    target.rcDate = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'rcDate'", CalendarRecycleView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSign = null;
    target.mTvSign_count = null;
    target.mTvDay = null;
    target.mTvBasics = null;
    target.mWebView = null;
    target.mTvShow = null;
    target.rcDate = null;
  }
}
