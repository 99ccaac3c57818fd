/*
 * Connects InStoreActivity's annotated view fields to the views in a layout and later releases
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument form searches any given root. Each listed field is resolved by id and type, and
 * unbind nulls the same fields and the stored target. Any field added to or removed from the
 * activity's @BindView list needs a matching line in both the constructor and unbind.
 */
package com.solrelio.shop.main.tab2.store.inStore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class InStoreActivity_ViewBinding implements Unbinder {

  private InStoreActivity target;

  public InStoreActivity_ViewBinding(InStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InStoreActivity_ViewBinding(InStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source tree or the view is not
    // of the given class; the quoted field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.mTvAppName, "field 'mTvAppName'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mTvNumber'", TextView.class);
    target.mTvInvite_code = Utils.findRequiredViewAsType(source, R.id.mTvInvite_code, "field 'mTvInvite_code'", TextView.class);
    target.mTvWechat_number = Utils.findRequiredViewAsType(source, R.id.mTvWechat_number, "field 'mTvWechat_number'", TextView.class);
    target.mTvVipAddress = Utils.findRequiredViewAsType(source, R.id.mTvVipAddress, "field 'mTvVipAddress'", TextView.class);
    target.mTvInvite_codes = Utils.findRequiredViewAsType(source, R.id.mTvInvite_codes, "field 'mTvInvite_codes'", TextView.class);
    target.mTvSwitchStore = Utils.findRequiredViewAsType(source, R.id.mTvSwitchStore, "field 'mTvSwitchStore'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.mIvEdit, "field 'mIvEdit'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    InStoreActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvAppName = null;
    target.mTvTitleName = null;
    target.mTvNumber = null;
    target.mTvInvite_code = null;
    target.mTvWechat_number = null;
    target.mTvVipAddress = null;
    target.mTvInvite_codes = null;
    target.mTvSwitchStore = null;
    target.mIvEdit = null;
    target.mIvBg = null;
  }
}
