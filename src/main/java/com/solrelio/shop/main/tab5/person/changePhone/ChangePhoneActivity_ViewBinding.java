/*
 * Connects each annotated view field of ChangePhoneActivity to the view with the matching id, and
 * disconnects them again. The one-argument constructor searches the activity's decor view, while
 * the two-argument one searches any root it is given. unbind nulls the same set of fields the
 * constructor assigned, so the two lists must stay in step when a field is added or removed.
 */
package com.solrelio.shop.main.tab5.person.changePhone;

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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means the bindings are already
   * released.
   */
  private ChangePhoneActivity target;

  /**
   * Searches the whole window, so every bound id must exist somewhere in the activity's content.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and names the
    // field in the message. The first failure stops the remaining fields from being bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvStep = Utils.findRequiredViewAsType(source, R.id.mIvStep, "field 'mIvStep'", ImageView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.mTvStep1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.mTvStep2, "field 'mTvStep2'", TextView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.mTvStep3, "field 'mTvStep3'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mLayCode = Utils.findRequiredViewAsType(source, R.id.mLayCode, "field 'mLayCode'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mLayEditPhone = Utils.findRequiredViewAsType(source, R.id.mLayEditPhone, "field 'mLayEditPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mLayStepSuccess = Utils.findRequiredViewAsType(source, R.id.mLayStepSuccess, "field 'mLayStepSuccess'", LinearLayout.class);
    target.mTvNewPhone = Utils.findRequiredViewAsType(source, R.id.mTvNewPhone, "field 'mTvNewPhone'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity no longer holds references to its views after unbinding.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvStep = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mTvPhone = null;
    target.mTvHint = null;
    target.mLayCode = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mLayEditPhone = null;
    target.mEtPhone = null;
    target.mLayStepSuccess = null;
    target.mTvNewPhone = null;
    target.mTvNext = null;
    target.popupwindow = null;
    target.mRecyclerView = null;
    target.mEtAreaName = null;
  }
}
