/*
 * Binds the exchange-confirmation layout's views into the activity's fields, and clears them
 * again. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument constructor. That constructor resolves every id under the root,
 * with a type check against each field's class. unbind() keeps a local copy of the target, marks
 * the binding as cleared, and then nulls every field it set. Calling unbind a second time throws.
 */
package com.solrelio.shop.main.tab1.integralShop.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

/**
 * @Description 金砂商城 - 确认兑换
 */
public class IntegralShopExchangeActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; null once unbind has run, which is how a repeat call is detected.
     */
    private IntegralShopExchangeActivity target;

    public IntegralShopExchangeActivity_ViewBinding(IntegralShopExchangeActivity target) {
        // Binding against the decor view means the lookups search the whole window, so the layout
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralShopExchangeActivity_ViewBinding(IntegralShopExchangeActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing under source or has a different class; the
        // quoted field name appears in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.mTvAddressName, "field 'mTvAddressName'", TextView.class);
        target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.mTvAddressPhone, "field 'mTvAddressPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
        target.mLayLocation = Utils.findRequiredViewAsType(source, R.id.mLayLocation, "field 'mLayLocation'", LinearLayout.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
        target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
        target.mTvAttributes_value = Utils.findRequiredViewAsType(source, R.id.mTvAttributes_value, "field 'mTvAttributes_value'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.mTvAmount, "field 'mTvAmount'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mTvNumber'", TextView.class);
        // The remark field is bound as an EditText; the activity reads its text when the user
        // submits.
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.mEtRemark, "field 'mEtRemark'", EditText.class);
        target.mTvPrices = Utils.findRequiredViewAsType(source, R.id.mTvPrices, "field 'mTvPrices'", TextView.class);
        target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.mTvNumbers, "field 'mTvNumbers'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllPrice, "field 'mTvAllPrice'", TextView.class);
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.mTvTotalAmount, "field 'mTvTotalAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralShopExchangeActivity target = this.target;
        // Rejects a second unbind with IllegalStateException instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled; the local copy above keeps the activity reachable
        // for the remaining lines.
        this.target = null;

        // Releasing each view reference keeps the activity from holding its old view tree after
        // unbinding.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvAddressName = null;
        target.mTvAddressPhone = null;
        target.mTvAddress = null;
        target.mTvLocation = null;
        target.mLayLocation = null;
        target.mIvCover = null;
        target.mTvGoods_name = null;
        target.mTvAttributes_value = null;
        target.mTvAmount = null;
        target.mTvNumber = null;
        target.mEtRemark = null;
        target.mTvPrices = null;
        target.mTvNumbers = null;
        target.mTvAllPrice = null;
        target.mTvTotalAmount = null;
    }
}
