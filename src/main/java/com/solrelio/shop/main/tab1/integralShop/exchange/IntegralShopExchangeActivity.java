/*
 * Runs the exchange confirmation screen in one of two modes, chosen by whether the "order_id"
 * intent extra is empty. Without it, the screen runs a new settlement and creates an order from
 * the shop, attribute and count extras. With it, the screen runs the "again" settlement and
 * "again" create for that order. Each settlement result fills the goods, price and address views
 * through setData. The address picker can then replace the address. Submit needs an address id,
 * and each successful create ends on the record screen.
 */
package com.solrelio.shop.main.tab1.integralShop.exchange;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.IntegralShopExchangeEntity;
import com.solrelio.shop.main.tab1.integralShop.record.IntegralShopRecordActivity;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

/**
 * @Description 金砂商城 - 确认兑换
 */
public class IntegralShopExchangeActivity extends BaseActivity<IntegralShopExchangeContract.View, IntegralShopExchangeContract.Presenter> implements IntegralShopExchangeContract.View,
        View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvAddressName)
    TextView mTvAddressName;
    @BindView(R.id.mTvAddressPhone)
    TextView mTvAddressPhone;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mLayLocation)
    LinearLayout mLayLocation;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvGoods_name)
    TextView mTvGoods_name;
    @BindView(R.id.mTvAttributes_value)
    TextView mTvAttributes_value;
    @BindView(R.id.mTvAmount)
    TextView mTvAmount;
    @BindView(R.id.mTvNumber)
    TextView mTvNumber;
    @BindView(R.id.mEtRemark)
    EditText mEtRemark;
    @BindView(R.id.mTvPrices)
    TextView mTvPrices;
    @BindView(R.id.mTvNumbers)
    TextView mTvNumbers;
    @BindView(R.id.mTvAllPrice)
    TextView mTvAllPrice;
    @BindView(R.id.mTvTotalAmount)
    TextView mTvTotalAmount;

    /**
     * All start as "" so the empty checks work before any data arrives; getStringExtra may later
     * set them to null, which TextUtils.isEmpty also treats as empty.
     */
    private String address_id = "";
    private String shop_id = "";
    private String attribute_id = "";
    /**
     * The count stays a string and is passed to the presenter without being parsed.
     */
    private String num = "";
    private String attributes_value = "";
    private String order_id = "";

    @Override
    public IntegralShopExchangeContract.Presenter createPresenter() {
        return new IntegralShopExchangePresenter(mContext);
    }

    @Override
    public IntegralShopExchangeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_integral_shop_exchange;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();

        // The back arrow only closes this screen; it sends no result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("确认兑换");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        // Note that the extra key is "attributes_id" while the field is attribute_id.
        attribute_id = getIntent().getStringExtra("attributes_id");
        num = getIntent().getStringExtra("num");
        attributes_value = getIntent().getStringExtra("attributes_value");
        order_id = getIntent().getStringExtra("order_id");

        // Chooses the mode: an empty order_id starts a new exchange, and any other value repeats
        // settlement for that existing order.
        if (TextUtils.isEmpty(order_id)) {
            mPresenter.integral_integral_goods_settlement(shop_id, attribute_id, num, attributes_value);
        } else {
            mPresenter.integral_integral_order_again_settlement(order_id);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the address list in selection mode; the picked address comes back through
            // onActivityResult under request code 1002.
            case R.id.mLayAddress:
                intent = new Intent(mContext, AddressActivity.class).putExtra("isSelect", true);
                startActivityForResult(intent, 1002);
                break;
            case R.id.mTvSubmit:
                // The remark may be empty; it is trimmed and then sent as typed.
                String remark = mEtRemark.getText().toString().trim();

                // Blocks submit until an address id exists, either from settlement data or from
                // the picker.
                if (TextUtils.isEmpty(address_id)) {
                    ToastUtil.showShortToast("请先选择地址");
                    return;
                }

                // Uses the same order_id test as initData, so submit always matches the settlement
                // mode that loaded the screen.
                if (TextUtils.isEmpty(order_id)) {
                    mPresenter.integral_integral_order_create(address_id, shop_id, attribute_id, num, remark, attributes_value);
                } else {
                    mPresenter.integral_integral_order_again_create(address_id, order_id, remark);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick under code 1002 changes anything; a cancelled picker leaves the
        // earlier address and address_id as they were.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            mTvAddressName.setText(data.getStringExtra("name"));
            mTvAddressPhone.setText(data.getStringExtra("phone"));
            mTvAddress.setText(data.getStringExtra("address"));

            address_id = data.getStringExtra("id");

            // Shows the filled address block and hides the "choose address" prompt.
            mLayLocation.setVisibility(View.VISIBLE);
            mTvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a new order is created: the user sees a toast, lands on the exchange record
     * screen, and this screen closes.
     */
    @Override
    public void integral_integral_order_create() {
        ToastUtil.showShortToast("兑换成功");
        startActivity(IntegralShopRecordActivity.class);
        finish();
    }

    @Override
    public void integral_integral_goods_settlement(IntegralShopExchangeEntity entity) {
        setData(entity);
    }

    @Override
    public void integral_integral_order_again_settlement(IntegralShopExchangeEntity entity) {
        setData(entity);
    }

    @Override
    public void integral_integral_order_again_create() {
        ToastUtil.showShortToast("兑换成功");

        // Any record screen already open is closed through its static reference before a new one
        // starts, so the stack holds only one record screen.
        if (IntegralShopRecordActivity.integralShopRecordActivity != null)
            IntegralShopRecordActivity.integralShopRecordActivity.finish();

        startActivity(IntegralShopRecordActivity.class);
        finish();
    }

    /**
     * Shows a settlement result; a null entity leaves every view unchanged. The cover image is
     * sized to 300×300, center-cropped, then rounded with radius 10. The default list icon appears
     * while loading and on failure.
     */
    private void setData(IntegralShopExchangeEntity entity) {
        if (entity != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            options.transform(new CenterCrop(), new RoundedCorners(10));

            GlideApp.with(mContext).load(entity.getList_pic()).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);

            mTvGoods_name.setText(entity.getGoods_name());
            mTvAttributes_value.setText(entity.getAttributes_value());
            // Example: with shop_integral "100", num "2" and total_integral "200", the views read
            // "100金砂", "x2", "100金砂", "2件" and "200金砂". The total-amount view gets the bare "200".
            mTvAmount.setText(entity.getShop_integral() + "金砂");
            mTvNumber.setText("x" + entity.getNum());

            mTvPrices.setText(entity.getShop_integral() + "金砂");
            mTvNumbers.setText(entity.getNum() + "件");
            mTvAllPrice.setText(entity.getTotal_integral() + "金砂");
            mTvTotalAmount.setText(entity.getTotal_integral());

            // The settlement's address replaces any earlier one; if it is empty, the prompt shows
            // and submit stays blocked until the user picks an address.
            address_id = entity.getAddress_id();
            if (TextUtils.isEmpty(address_id)) {
                mLayLocation.setVisibility(View.GONE);
                mTvLocation.setVisibility(View.VISIBLE);
            } else {
                mLayLocation.setVisibility(View.VISIBLE);
                mTvLocation.setVisibility(View.GONE);

                mTvAddressName.setText(entity.getAddress_name());
                mTvAddressPhone.setText(entity.getAddress_phone());
                mTvAddress.setText(entity.getAddress_detail());
            }
        }
    }

    @Override
    public void getError(int methodType) {

    }

    /**
     * Returns the base activity's bindToLifecycle transformer; the presenter applies it so
     * requests are tied to this screen's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }
}
