/*
 * Connects the settlement screen's layout to SettlementActivity by finding each view by id and
 * storing it in the activity's matching field, and later clears those fields. The activity's
 * constructor path searches its window decor view, so the layout must already be set when binding
 * runs. Every lookup is required: a missing id or a view of the wrong class stops binding with an
 * exception naming the field. unbind must be called at most once, after which the activity no
 * longer holds any of these views.
 */
package com.solrelio.shop.main.tab4.settlement;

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

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release its views
 * through unbind().
 */
public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null by unbind, and that null marks
   * the bindings as already cleared.
   */
  private SettlementActivity target;

  /**
   * Uses the whole window decor view as the search root, so any view in the activity's current
   * content can be found.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source; the quoted text such as "field 'mToolbar'" is only used to
   * build the error message when a lookup fails.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    // Toolbar here is the AndroidX appcompat widget, so the layout must use that class for the
    // cast to succeed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The single-item summary views follow, from mLayOneShop through mTvOneShopPriceRmb.
    target.mLayOneShop = Utils.findRequiredViewAsType(source, R.id.mLayOneShop, "field 'mLayOneShop'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
    target.mTvAttributes_value = Utils.findRequiredViewAsType(source, R.id.mTvAttributes_value, "field 'mTvAttributes_value'", TextView.class);
    target.mTvShop_price = Utils.findRequiredViewAsType(source, R.id.mTvShop_price, "field 'mTvShop_price'", TextView.class);
    target.mTvShop_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_rmb, "field 'mTvShop_price_rmb'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mTvOneCount = Utils.findRequiredViewAsType(source, R.id.mTvOneCount, "field 'mTvOneCount'", TextView.class);
    target.mTvOneShopPrice = Utils.findRequiredViewAsType(source, R.id.mTvOneShopPrice, "field 'mTvOneShopPrice'", TextView.class);
    target.mTvOneShopPriceRmb = Utils.findRequiredViewAsType(source, R.id.mTvOneShopPriceRmb, "field 'mTvOneShopPriceRmb'", TextView.class);
    // mLayMoreShop starts the multi-item views, with mRecyclerView holding the item list and the
    // count and price fields that go with it.
    target.mLayMoreShop = Utils.findRequiredViewAsType(source, R.id.mLayMoreShop, "field 'mLayMoreShop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.mTvMore, "field 'mTvMore'", TextView.class);
    target.mTvMoreCount = Utils.findRequiredViewAsType(source, R.id.mTvMoreCount, "field 'mTvMoreCount'", TextView.class);
    target.mTvMoreShopPrice = Utils.findRequiredViewAsType(source, R.id.mTvMoreShopPrice, "field 'mTvMoreShopPrice'", TextView.class);
    target.mTvMoreShopPriceRmb = Utils.findRequiredViewAsType(source, R.id.mTvMoreShopPriceRmb, "field 'mTvMoreShopPriceRmb'", TextView.class);
    // Points, balance and the mIvAli and mIvWeChat images form the payment-choice part of the
    // layout.
    target.mTvUser_integral = Utils.findRequiredViewAsType(source, R.id.mTvUser_integral, "field 'mTvUser_integral'", TextView.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.mIvPoint, "field 'mIvPoint'", ImageView.class);
    target.mTvIntegrals = Utils.findRequiredViewAsType(source, R.id.mTvIntegrals, "field 'mTvIntegrals'", TextView.class);
    target.mTvIntegral_rmbs = Utils.findRequiredViewAsType(source, R.id.mTvIntegral_rmbs, "field 'mTvIntegral_rmbs'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.mIvBalance, "field 'mIvBalance'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.mIvAli, "field 'mIvAli'", ImageView.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.mIvWeChat, "field 'mIvWeChat'", ImageView.class);
    // Order amount lines follow, with most shown twice as a plain field and an _rmb field, for the
    // goods price, points, discounts, freight, tax and final payment.
    target.mTvShop_price_pay = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_pay, "field 'mTvShop_price_pay'", TextView.class);
    target.mTvShop_price_rmb_pay = Utils.findRequiredViewAsType(source, R.id.mTvShop_price_rmb_pay, "field 'mTvShop_price_rmb_pay'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
    target.mTvIntegral_rmb = Utils.findRequiredViewAsType(source, R.id.mTvIntegral_rmb, "field 'mTvIntegral_rmb'", TextView.class);
    target.mTvDiscounts = Utils.findRequiredViewAsType(source, R.id.mTvDiscounts, "field 'mTvDiscounts'", TextView.class);
    target.mTvDiscounts_rmb = Utils.findRequiredViewAsType(source, R.id.mTvDiscounts_rmb, "field 'mTvDiscounts_rmb'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.mTvFreight, "field 'mTvFreight'", TextView.class);
    target.mTvFreight_rmb = Utils.findRequiredViewAsType(source, R.id.mTvFreight_rmb, "field 'mTvFreight_rmb'", TextView.class);
    target.mTvTax = Utils.findRequiredViewAsType(source, R.id.mTvTax, "field 'mTvTax'", TextView.class);
    target.mTvTax_rmb = Utils.findRequiredViewAsType(source, R.id.mTvTax_rmb, "field 'mTvTax_rmb'", TextView.class);
    target.mTvPay_price = Utils.findRequiredViewAsType(source, R.id.mTvPay_price, "field 'mTvPay_price'", TextView.class);
    target.mTvPay_price_rmb = Utils.findRequiredViewAsType(source, R.id.mTvPay_price_rmb, "field 'mTvPay_price_rmb'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.mTvTotalAmount, "field 'mTvTotalAmount'", TextView.class);
    // Address fields for the recipient's name, phone and address, plus the location row.
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.mTvAddressName, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.mTvAddressPhone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    target.mLayLocation = Utils.findRequiredViewAsType(source, R.id.mLayLocation, "field 'mLayLocation'", LinearLayout.class);
    // mEtMessage is bound as an EditText, so the layout view with this id must be an EditText or
    // subclass.
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.mEtMessage, "field 'mEtMessage'", EditText.class);
    target.mTvDiscountsSelect = Utils.findRequiredViewAsType(source, R.id.mTvDiscountsSelect, "field 'mTvDiscountsSelect'", TextView.class);
    target.mLayCoupon = Utils.findRequiredViewAsType(source, R.id.mLayCoupon, "field 'mLayCoupon'", LinearLayout.class);
    target.mLayIntegral = Utils.findRequiredViewAsType(source, R.id.mLayIntegral, "field 'mLayIntegral'", LinearLayout.class);
    // mViewTranslucent uses the untyped lookup, so any View class is accepted for this id.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the field can be nulled first
    // and the copy used for the resets below.
    SettlementActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so none of them can
    // be used after unbind without binding again.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLayOneShop = null;
    target.mIvCover = null;
    target.mTvGoods_name = null;
    target.mTvAttributes_value = null;
    target.mTvShop_price = null;
    target.mTvShop_price_rmb = null;
    target.mTvNum = null;
    target.mTvOneCount = null;
    target.mTvOneShopPrice = null;
    target.mTvOneShopPriceRmb = null;
    target.mLayMoreShop = null;
    target.mRecyclerView = null;
    target.mTvMore = null;
    target.mTvMoreCount = null;
    target.mTvMoreShopPrice = null;
    target.mTvMoreShopPriceRmb = null;
    target.mTvUser_integral = null;
    target.mIvPoint = null;
    target.mTvIntegrals = null;
    target.mTvIntegral_rmbs = null;
    target.mTvBalance = null;
    target.mIvBalance = null;
    target.mIvAli = null;
    target.mIvWeChat = null;
    target.mTvShop_price_pay = null;
    target.mTvShop_price_rmb_pay = null;
    target.mTvIntegral = null;
    target.mTvIntegral_rmb = null;
    target.mTvDiscounts = null;
    target.mTvDiscounts_rmb = null;
    target.mTvFreight = null;
    target.mTvFreight_rmb = null;
    target.mTvTax = null;
    target.mTvTax_rmb = null;
    target.mTvPay_price = null;
    target.mTvPay_price_rmb = null;
    target.mTvTotalAmount = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mTvLocation = null;
    target.mLayLocation = null;
    target.mEtMessage = null;
    target.mTvDiscountsSelect = null;
    target.mLayCoupon = null;
    target.mLayIntegral = null;
    target.mViewTranslucent = null;
  }
}
