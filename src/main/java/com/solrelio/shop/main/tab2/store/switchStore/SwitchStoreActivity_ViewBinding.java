/*
 * Fills the four @BindView fields of SwitchStoreActivity by looking up each view id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. unbind may run only once, because a second call throws.
 */
package com.solrelio.shop.main.tab2.store.switchStore;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class SwitchStoreActivity_ViewBinding implements Unbinder {
  private SwitchStoreActivity target;

  public SwitchStoreActivity_ViewBinding(SwitchStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchStoreActivity_ViewBinding(SwitchStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and these fields must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", TextView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.mEtInviteCode, "field 'mEtInviteCode'", EditText.class);
  }

  @Override
  public void unbind() {
    SwitchStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind hit the
    // IllegalStateException above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTitleName = null;
    target.mEtInviteCode = null;
  }
}
