/*
 * Binds the address-details screen's views into fields of AddressDetailsActivity, then clears them
 * again. Each view is found by its resource id under a root view and checked against the type the
 * field expects. The lookups run once, in the constructor. unbind() sets every field back to null
 * and can run only once per binding.
 */
package com.solrelio.shop.main.tab5.address.details;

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

public class AddressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is set to null in unbind(), and that null is
   * how a second unbind() call is detected.
   */
  private AddressDetailsActivity target;

  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller choose any root view to search. Every id below must exist under that root.
   */
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field text only labels that error. The lookups are independent, so their order does
    // not matter.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvSelectAddress = Utils.findRequiredViewAsType(source, R.id.mTvSelectAddress, "field 'mTvSelectAddress'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    target.mEtIdentity_no = Utils.findRequiredViewAsType(source, R.id.mEtIdentity_no, "field 'mEtIdentity_no'", EditText.class);
    target.mIvIdCard1 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard1, "field 'mIvIdCard1'", ImageView.class);
    target.mIvIdCard2 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard2, "field 'mIvIdCard2'", ImageView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.mIvSelect, "field 'mIvSelect'", ImageView.class);
    target.mLayDiscern = Utils.findRequiredViewAsType(source, R.id.mLayDiscern, "field 'mLayDiscern'", LinearLayout.class);
    target.mEtDiscern = Utils.findRequiredViewAsType(source, R.id.mEtDiscern, "field 'mEtDiscern'", EditText.class);
    target.mTvDiscern = Utils.findRequiredViewAsType(source, R.id.mTvDiscern, "field 'mTvDiscern'", TextView.class);
    target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, because the field is nulled before the views are
    // released.
    AddressDetailsActivity target = this.target;
    // Makes a repeated unbind() fail loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from keeping references to views after unbinding. A
    // view field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mTvSelectAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.rvLabel = null;
    target.mEtIdentity_no = null;
    target.mIvIdCard1 = null;
    target.mIvIdCard2 = null;
    target.mIvSelect = null;
    target.mLayDiscern = null;
    target.mEtDiscern = null;
    target.mTvDiscern = null;
    target.popupwindow = null;
    target.mRecyclerView = null;
    target.mEtAreaName = null;
  }
}
