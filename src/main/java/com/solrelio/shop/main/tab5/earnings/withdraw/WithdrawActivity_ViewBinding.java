/*
 * Connects WithdrawActivity's @BindView fields to the views of its layout and releases them again.
 * The constructors look up each required view by id and cast it to the field's type. unbind clears
 * the same fields and may run only once per binding.
 */
package com.solrelio.shop.main.tab5.earnings.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private WithdrawActivity target;

  /**
   * For an activity the views are searched from its window's decor view, so the layout must
   * already be set.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has a different view type; the quoted
    // field name goes into that failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mTvService_amount = Utils.findRequiredViewAsType(source, R.id.mTvService_amount, "field 'mTvService_amount'", TextView.class);
    target.mTvServe_change = Utils.findRequiredViewAsType(source, R.id.mTvServe_change, "field 'mTvServe_change'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.mEtAmount, "field 'mEtAmount'", EditText.class);
    target.mRlyBalance = Utils.findRequiredViewAsType(source, R.id.mRlyBalance, "field 'mRlyBalance'", RelativeLayout.class);
    target.mRlyAli = Utils.findRequiredViewAsType(source, R.id.mRlyAli, "field 'mRlyAli'", RelativeLayout.class);
    target.mRlyWeChat = Utils.findRequiredViewAsType(source, R.id.mRlyWeChat, "field 'mRlyWeChat'", RelativeLayout.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.mIvBalance, "field 'mIvBalance'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.mIvAli, "field 'mIvAli'", ImageView.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.mIvWeChat, "field 'mIvWeChat'", ImageView.class);
    target.mLayService = Utils.findRequiredViewAsType(source, R.id.mLayService, "field 'mLayService'", LinearLayout.class);
    target.mLayAli = Utils.findRequiredViewAsType(source, R.id.mLayAli, "field 'mLayAli'", LinearLayout.class);
    target.mLayWeChat = Utils.findRequiredViewAsType(source, R.id.mLayWeChat, "field 'mLayWeChat'", LinearLayout.class);
    target.mEtAliNum = Utils.findRequiredViewAsType(source, R.id.mEtAliNum, "field 'mEtAliNum'", EditText.class);
    target.mEtAliName = Utils.findRequiredViewAsType(source, R.id.mEtAliName, "field 'mEtAliName'", EditText.class);
    target.mTvWeChatName = Utils.findRequiredViewAsType(source, R.id.mTvWeChatName, "field 'mTvWeChatName'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvBalance = null;
    target.mTvService_amount = null;
    target.mTvServe_change = null;
    target.mEtAmount = null;
    target.mRlyBalance = null;
    target.mRlyAli = null;
    target.mRlyWeChat = null;
    target.mIvBalance = null;
    target.mIvAli = null;
    target.mIvWeChat = null;
    target.mLayService = null;
    target.mLayAli = null;
    target.mLayWeChat = null;
    target.mEtAliNum = null;
    target.mEtAliName = null;
    target.mTvWeChatName = null;
  }
}
