/*
 * Drives a checkout screen: it asks the presenter for a settlement quote, renders the goods,
 * address, price breakdown and gold-sand (integral) deduction, then creates the order and hands
 * the returned payment data to the Alipay SDK, the WeChat SDK or a balance-payment result.
 * initData reads the ids from the intent and calls getData, which picks one of four settlement
 * requests by checking order_id, group_id and bargain_id in that order, with the cart as the
 * fallback; every settlement callback funnels into setData. Toggling points or choosing a coupon
 * re-queries the quote, and the address picker patches the shown address in onActivityResult. The
 * confirm popup copies the on-screen totals and, on submit, captures pay_type into
 * request_pay_type and sends the matching create-order request. The create callbacks use that
 * captured value to pick the balance result, a zero-amount shortcut or an SDK launch, and Alipay's
 * result returns through mHandler.
 */
package com.solrelio.shop.main.tab4.settlement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.SettlementEntity;
import com.solrelio.shop.main.tab4.adapter.SettlementAdapter;
import com.solrelio.shop.main.tab4.adapter.SettlementWindowAdapter;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.main.tab5.myGroup.MyGroupActivity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.tool.alipay.AuthResult;
import com.solrelio.shop.tool.alipay.PayResult;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 订单结算
 */
public class SettlementActivity extends BaseActivity<SettlementContract.View, SettlementContract.Presenter> implements SettlementContract.View, View.OnClickListener {

    /**
     * Holds the live instance from getLayoutId until onDestroy clears it, so it is null before the
     * layout is requested and after the screen is destroyed.
     */
    public static SettlementActivity settlementActivity;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mLayMoreShop)
    LinearLayout mLayMoreShop;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvMoreShopPrice)
    TextView mTvMoreShopPrice;
    @BindView(R.id.mTvMoreShopPriceRmb)
    TextView mTvMoreShopPriceRmb;
    @BindView(R.id.mLayOneShop)
    LinearLayout mLayOneShop;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvGoods_name)
    TextView mTvGoods_name;
    @BindView(R.id.mTvAttributes_value)
    TextView mTvAttributes_value;

    @BindView(R.id.mTvShop_price)
    TextView mTvShop_price;
    @BindView(R.id.mTvShop_price_rmb)
    TextView mTvShop_price_rmb;
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mLayLocation)
    LinearLayout mLayLocation;
    @BindView(R.id.mTvAddressName)
    TextView mTvAddressName;
    @BindView(R.id.mTvAddressPhone)
    TextView mTvAddressPhone;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mEtMessage)
    EditText mEtMessage;
    @BindView(R.id.mTvShop_price_pay)
    TextView mTvShop_price_pay;
    @BindView(R.id.mTvShop_price_rmb_pay)
    TextView mTvShop_price_rmb_pay;
    @BindView(R.id.mTvUser_integral)
    TextView mTvUser_integral;
    @BindView(R.id.mTvIntegrals)
    TextView mTvIntegrals;
    @BindView(R.id.mTvIntegral_rmbs)
    TextView mTvIntegral_rmbs;
    @BindView(R.id.mIvPoint)
    ImageView mIvPoint;
    @BindView(R.id.mTvDiscounts)
    TextView mTvDiscounts;
    @BindView(R.id.mTvDiscounts_rmb)
    TextView mTvDiscounts_rmb;
    @BindView(R.id.mTvDiscountsSelect)
    TextView mTvDiscountsSelect;
    @BindView(R.id.mTvFreight)
    TextView mTvFreight;
    @BindView(R.id.mTvFreight_rmb)
    TextView mTvFreight_rmb;
    @BindView(R.id.mTvTax)
    TextView mTvTax;
    @BindView(R.id.mTvTax_rmb)
    TextView mTvTax_rmb;
    @BindView(R.id.mTvPay_price)
    TextView mTvPay_price;
    @BindView(R.id.mTvPay_price_rmb)
    TextView mTvPay_price_rmb;
    @BindView(R.id.mTvTotalAmount)
    TextView mTvTotalAmount;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mIvWeChat)
    ImageView mIvWeChat;
    @BindView(R.id.mIvAli)
    ImageView mIvAli;
    @BindView(R.id.mIvBalance)
    ImageView mIvBalance;
    @BindView(R.id.mTvIntegral)
    TextView mTvIntegral;

    @BindView(R.id.mTvIntegral_rmb)
    TextView mTvIntegral_rmb;
    @BindView(R.id.mLayCoupon)
    LinearLayout mLayCoupon;
    @BindView(R.id.mLayIntegral)
    LinearLayout mLayIntegral;
    @BindView(R.id.mTvMore)
    TextView mTvMore;
    @BindView(R.id.mTvOneCount)
    TextView mTvOneCount;
    @BindView(R.id.mTvMoreCount)
    TextView mTvMoreCount;
    @BindView(R.id.mTvOneShopPrice)
    TextView mTvOneShopPrice;
    @BindView(R.id.mTvOneShopPriceRmb)
    TextView mTvOneShopPriceRmb;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;


    /**
     * Whether the gold-sand deduction is switched on. It is flipped by the mIvPoint click, sent as
     * "1" or "0" with the cart settlement request and with every create-order request, and read by
     * setData and changePrice to choose which deduction text to show.
     */
    private boolean isPoint = false;
    /**
     * Set only by changePayStatus when the deduction covers the whole CNY price. While it is true,
     * the WeChat, Alipay and balance rows refuse selection with a toast.
     */
    private boolean isPayZero = false;
    /**
     * Deduction amounts in JPY and CNY, parsed from the quote in setData and used by changePrice
     * and changePayStatus.
     */
    private int integrals = 0;
    private int integrals_rmb = 0;
    private int pay_price = 0;
    private int pay_price_rmb = 0;

    /**
     * The default is Alipay. This value is sent with the order, and the value sent selects how the
     * create-order result is handled.
     */
    private String pay_type = "1";//1支付宝，2微信，3余额
    /**
     * A copy of pay_type taken when the confirm button is pressed. The create-order callbacks
     * switch on this copy, so a result is handled according to the method that was actually
     * submitted.
     */
    private String request_pay_type = "1";
    /**
     * Replaced from the quote only when it holds more than one item, and shared between the inline
     * horizontal list and the detail popup.
     */
    private List<SettlementEntity.GoodsListBean> goodsList = new ArrayList<>();
    private SettlementAdapter settlementAdapter;
    private PopupWindow morePopupWindow;//商品详情
    private PopupWindow confirmPopupWindow;//支付
    private SettlementEntity entity;
    /**
     * Item count string from the quote, used in the "共N件" labels on the page and in both popups.
     */
    private String goods_count = "";
    /**
     * Read from the intent extra "id" and sent with the cart and group settlement and create
     * requests.
     */
    private String cart_id = "";
    /**
     * Filled from the quote's address in setData or from the address picker. Submitting is refused
     * while it is empty.
     */
    private String address_id = "";
    private String order_id = "";//原订单id
    private String group_id = "";//拼团id
    private String bargain_id = "";//砍价id
    /**
     * Falls back to "0" in initData when the intent has no value, because it is sent as-is with
     * every request.
     */
    private String buy_now = "0";//直接购买
    /**
     * Empty until selectCoupon sets it. It is sent with every settlement and create request, and
     * its emptiness decides the coupon label text in setData.
     */
    private String coupon_id = "";
    /**
     * Message codes for mHandler. In this class only onAlipay posts a message, and it uses
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static String TAG = SettlementActivity.class.getSimpleName();

    /**
     * Publishes the static instance here as well as returning the layout, so the reference exists
     * as soon as the base class asks for the layout.
     */
    @Override
    public int getLayoutId() {
        settlementActivity = this;
        return R.layout.activity_tab4_settlement;
    }

    /**
     * The presenter is built with the base context, and createView returns this activity, so
     * presenter results come back into the contract callbacks below.
     */
    @Override
    public SettlementContract.Presenter createPresenter() {
        return new SettlementPresenter(mContext);
    }

    @Override
    public SettlementContract.View createView() {
        return this;
    }

    /**
     * Anchors the immersion bar to the toolbar with keyboardEnable, so content moves above the
     * soft keyboard. The back arrow simply finishes the screen.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("订单结算");
    }

    @Override
    public void initViews() {
        // The WeChat API object is created with a null app id. onWxPay registers the app on it
        // before each payment request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Any of these extras may be absent and come back null. TextUtils.isEmpty treats null as
     * empty, so the checks in getData and onClick still work. buy_now alone gets a default because
     * it is forwarded without checks.
     */
    @Override
    public void initData() {
        cart_id = getIntent().getStringExtra("id");
        order_id = getIntent().getStringExtra("order_id");
        group_id = getIntent().getStringExtra("group_id");
        bargain_id = getIntent().getStringExtra("bargain_id");
        buy_now = getIntent().getStringExtra("buy_now");
        if (TextUtils.isEmpty(buy_now))
            buy_now = "0";
        getData();
    }

    /**
     * Chooses the settlement endpoint by which id is present: order_id first, then group_id, then
     * bargain_id, otherwise the cart. For example, an empty order_id with group_id "7" sends the
     * group settlement with cart_id. Only the cart request carries the isPoint flag, so on the
     * other three paths a points toggle re-sends the same parameters.
     */
    private void getData() {
        if (!TextUtils.isEmpty(order_id)) {
            Log.e(TAG, "---1");
            mPresenter.order_get_order_again_settle(order_id, buy_now, coupon_id);
        } else if (!TextUtils.isEmpty(group_id)) {
            Log.e(TAG, "---2");
            mPresenter.group_group_goods_settlement(cart_id, buy_now, coupon_id);
        } else if (!TextUtils.isEmpty(bargain_id)) {
            Log.e(TAG, "---4");
            mPresenter.order_get_bargain_again_settle(bargain_id, buy_now, coupon_id);
        } else {
            Log.e(TAG, "type=3 cart_id==" + cart_id);
            mPresenter.cart_get_order_settle(cart_id, buy_now, coupon_id, (isPoint ? "1" : "0"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvPoint:
                // Ignores the tap until a quote with a user integral value has arrived. The value
                // is parsed as a whole number, and a balance of 0 or less shows a toast and leaves
                // isPoint unchanged.
                if (entity == null || TextUtils.isEmpty(entity.getUser_integral()))
                    return;
                if (Integer.parseInt(entity.getUser_integral()) <= 0) {
                    ToastUtil.showShortToast("金砂不足");
                    return;
                }
                // Flips the switch and its icon, then re-queries so the server returns totals with
                // or without the deduction.
                isPoint = !isPoint;
                mIvPoint.setImageResource(isPoint ? R.mipmap.icon_order_open : R.mipmap.icon_order_close);
                getData();
                break;
            case R.id.mLayAddress:
                // Request code 1002 is matched in onActivityResult to copy the chosen address into
                // the page.
                startActivityForResult(new Intent(mContext, AddressActivity.class).putExtra("isSelect", true), 1002);
                break;

            case R.id.mLayWeChat:
                // While the deduction already covers the price, no payment method can be chosen,
                // and pay_type keeps its last value.
                if (isPayZero) {
                    ToastUtil.showShortToast("金砂已抵扣支付金额");
                    return;
                }
                // Codes are "1" Alipay, "2" WeChat and "3" balance. Each branch sets all three
                // icons by hand so that exactly one shows as selected.
                pay_type = "2";
                mIvBalance.setImageResource(R.mipmap.icon_un_select);
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                break;
            case R.id.mLayAli:
                if (isPayZero) {
                    ToastUtil.showShortToast("金砂已抵扣支付金额");
                    return;
                }
                pay_type = "1";
                mIvBalance.setImageResource(R.mipmap.icon_un_select);
                mIvAli.setImageResource(R.mipmap.icon_pay_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.mLayBalance:
                if (isPayZero) {
                    ToastUtil.showShortToast("金砂已抵扣支付金额");
                    return;
                }
                // Balance can only be chosen when the quote's user_money is at least the CNY total
                // shown in mTvTotalAmount, with both parsed as doubles. For example, a user_money
                // of "50.00" against a total of "80" shows the shortfall toast and keeps the
                // previous pay_type.
                if (entity == null || TextUtils.isEmpty(entity.getUser_money()))
                    return;
                if (Double.valueOf(entity.getUser_money()) < Double.valueOf(mTvTotalAmount.getText().toString())) {
                    ToastUtil.showShortToast("余额不足,请使用其他支付方式");
                    return;
                }
                pay_type = "3";
                mIvBalance.setImageResource(R.mipmap.icon_pay_select);
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.mTvMore:
                showMoreDialog(view);
                break;

            case R.id.mTvDiscountsSelect:
                if (entity == null)
                    return;
                // Opens the coupon page at the URL from the last quote. Nothing opens before a
                // quote has arrived.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", entity.getCoupon_url()));
                break;
            case R.id.mTvSubmit:
                // Submitting needs an address id, from either the quote or the picker. Otherwise
                // it opens the confirm popup, and the order is only created from that popup's
                // button.
                if (TextUtils.isEmpty(address_id)) {
                    ToastUtil.showShortToast("请先选择地址");
                    return;
                }
                showConfirmDialog();
                break;
            case R.id.mTvAgreement:
                // The agreement and notice pages are served from the H5 host, with fixed category
                // ids 20 and 19.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=20"));
                break;
            case R.id.mTvInform:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=19"));
                break;
        }
    }

    /**
     * Rebuilds the payable lines from the cached numbers. With the deduction on, the JPY line is
     * pay_price minus integrals, and the CNY line and total are pay_price_rmb minus integrals_rmb,
     * clamped to 0. For example, 100 minus 120 in CNY shows "CNY0" and a total of "0". Only the
     * CNY side is clamped.
     */
    private void changePrice() {
        if (isPoint) {
            mTvIntegral.setText("-JPY" + integrals);
            mTvIntegral_rmb.setText("-CNY" + integrals_rmb);
            mTvPay_price.setText("JPY" + (pay_price - integrals));

            String pay_price_rmb_ = (pay_price_rmb - integrals_rmb) + "";
            if (pay_price_rmb - integrals_rmb <= 0) {
                mTvTotalAmount.setText("0");
                mTvPay_price_rmb.setText("CNY0");
            } else {
                mTvTotalAmount.setText(pay_price_rmb_);
                mTvPay_price_rmb.setText("CNY" + pay_price_rmb_);
            }
        } else {
            mTvIntegral.setText("-JPY0");
            mTvIntegral_rmb.setText("-CNY0");
            mTvPay_price.setText("JPY" + pay_price);
            mTvPay_price_rmb.setText("CNY" + pay_price_rmb);

            mTvTotalAmount.setText(pay_price_rmb + "");
        }

    }

    /**
     * 根据金砂抵扣情况切换支付方式显示
     */
    private void changePayStatus() {
        // Uses the same CNY test as changePrice. For example, with the deduction on, pay_price_rmb
        // 100 and integrals_rmb 100 give 0 and set isPayZero. Otherwise the icons are restored
        // from pay_type, where any value other than "1" or "2" highlights balance.
        if (isPoint && pay_price_rmb - integrals_rmb <= 0) {
            isPayZero = true;
            mIvAli.setImageResource(R.mipmap.icon_un_select);
            mIvWeChat.setImageResource(R.mipmap.icon_un_select);
            mIvBalance.setImageResource(R.mipmap.icon_un_select);
        } else {
            isPayZero = false;
            if (pay_type.equals("1")) {
                mIvBalance.setImageResource(R.mipmap.icon_un_select);
                mIvAli.setImageResource(R.mipmap.icon_pay_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
            } else if (pay_type.equals("2")) {
                mIvBalance.setImageResource(R.mipmap.icon_un_select);
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
            } else {
                mIvBalance.setImageResource(R.mipmap.icon_pay_select);
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
            }
        }
    }

    /**
     * Stores the chosen coupon and re-queries. The next setData then shows the discount amounts
     * instead of the count of available coupons.
     */
    public void selectCoupon(String coupon_id) {
        this.coupon_id = coupon_id;
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep a destroyed activity reachable.
        settlementActivity = null;
    }

    /**
     * All four settlement callbacks pass the quote to setData unchanged, so every settlement path
     * renders the same way.
     */
    @Override
    public void cart_get_order_settle(SettlementEntity entity) {
        setData(entity);
    }

    @Override
    public void order_get_order_again_settle(SettlementEntity entity) {
        setData(entity);
    }

    /**
     * A re-created order is handled exactly like a new cart order.
     */
    @Override
    public void order_create_goods_again_order(PayEntity entity) {
        payOrder(entity);
    }

    @Override
    public void group_group_goods_settlement(SettlementEntity entity) {
        setData(entity);
    }

    @Override
    public void order_get_bargain_again_settle(SettlementEntity entity) {
        setData(entity);
    }

    /**
     * Handles the bargain create result the same way as payOrder. For balance payments, status "2"
     * means paid and moves to the order list, or to the group list when group_id is set. On
     * failure, the screen closes only when there is no group_id. An amount of "0" or "0.00" goes
     * straight to the order list without any SDK. A request_pay_type other than "1" or "2"
     * launches nothing.
     */
    @Override
    public void order_create_bargain_order(PayEntity entity) {
        if (entity != null) {
            if (request_pay_type.equals("3")) {
                if (TextUtils.equals(entity.getStatus(), "2")) {
                    ToastUtil.showShortToast("支付成功");
                    if (TextUtils.isEmpty(group_id))
                        startActivity(OrderActivity.class);
                    else
                        startActivity(MyGroupActivity.class);
                    finish();
                } else {
                    ToastUtil.showShortToast("支付失败");
                    if (TextUtils.isEmpty(group_id)) {
                        startActivity(OrderActivity.class);
                        finish();
                    }
                }
                return;
            }
            if (TextUtils.equals("0", entity.getAmount()) || TextUtils.equals("0.00", entity.getAmount())) {
                startActivity(OrderActivity.class);
                finish();
            } else {
                switch (request_pay_type) {
                    case "1":
                        onAlipay(entity.getAli_sign());
                        break;
                    case "2":
                        App.WxPayType = "0";
                        onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                        break;
                }
            }
        }
    }

    /**
     * Renders a quote. A null quote is ignored, and the quote is kept in entity for later checks
     * in onClick. Everything from the goods layout down to the totals sits inside the goods_list
     * null check, so a quote without a goods list updates nothing except entity and goods_count.
     */
    private void setData(SettlementEntity entity) {
        if (entity != null) {
            this.entity = entity;
            goods_count = entity.getCount();
            if (entity.getGoods_list() != null) {
                // More than one item shows the horizontal list with a fresh adapter. Otherwise the
                // single-item card is filled from the first element, and an empty list also takes
                // this branch, where get(0) throws.
                if (entity.getGoods_list().size() > 1) {
                    mLayMoreShop.setVisibility(View.VISIBLE);
                    mLayOneShop.setVisibility(View.GONE);
                    goodsList = entity.getGoods_list();
                    LinearLayoutManager ms_layoutManager = new LinearLayoutManager(mContext);
                    ms_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerView.setLayoutManager(ms_layoutManager);
                    settlementAdapter = new SettlementAdapter(null);
                    mRecyclerView.setAdapter(settlementAdapter);
                    settlementAdapter.setList(goodsList);

                    mTvMore.setText("共" + goods_count + "件");
                    mTvMoreCount.setText("共" + goods_count + "件商品");
                    mTvMoreShopPrice.setText(entity.getShop_price());
                    mTvMoreShopPriceRmb.setText(entity.getShop_price_rmb());
                } else {

                    mLayMoreShop.setVisibility(View.GONE);
                    mLayOneShop.setVisibility(View.VISIBLE);
                    // Loads the single item's picture at 300x300 with center crop and 10px rounded
                    // corners, using the default list image as both placeholder and error image.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .override(300, 300);
                    options.transform(new CenterCrop(), new RoundedCorners(10));
                    SettlementEntity.GoodsListBean bean = entity.getGoods_list().get(0);
                    GlideApp.with(mContext)
                            .load(bean.getList_pic())
                            .apply(options)
                            .placeholder(R.mipmap.icon_default_list)
                            .error(R.mipmap.icon_default_list)
                            .into(mIvCover);
                    mTvGoods_name.setText(bean.getGoods_name());
                    mTvAttributes_value.setText(bean.getAttributes_value());
                    mTvShop_price.setText(bean.getShop_price());
                    mTvShop_price_rmb.setText(bean.getShop_price_rmb());
                    mTvNum.setText("x" + bean.getNum());
                    mTvOneCount.setText("共" + goods_count + "件商品");
                    mTvOneShopPrice.setText(entity.getShop_price());
                    mTvOneShopPriceRmb.setText(entity.getShop_price_rmb());

                }

                // An empty address id shows the "choose an address" prompt instead of the address
                // block. address_id is overwritten on every quote, so a re-query after picking an
                // address replaces the picked id with the server's.
                if (entity.getAddress() != null) {
                    address_id = entity.getAddress().getId();
                    if (TextUtils.isEmpty(address_id)) {
                        mLayLocation.setVisibility(View.GONE);
                        mTvLocation.setVisibility(View.VISIBLE);
                    } else {
                        mLayLocation.setVisibility(View.VISIBLE);
                        mTvLocation.setVisibility(View.GONE);
                        mTvAddressName.setText(entity.getAddress().getName());
                        mTvAddressPhone.setText(entity.getAddress().getPhone());
                        mTvAddress.setText(entity.getAddress().getProvince() + entity.getAddress().getCity() + entity.getAddress().getArea() + entity.getAddress().getAddress());
                    }
                }
                // A quote with is_activity "1" hides both the coupon row and the integral row.
                mLayCoupon.setVisibility(TextUtils.equals(entity.getIs_activity(), "1") ? View.GONE : View.VISIBLE);
                mLayIntegral.setVisibility(TextUtils.equals(entity.getIs_activity(), "1") ? View.GONE : View.VISIBLE);

                mTvShop_price_pay.setText("JPY" + entity.getShop_price());
                mTvShop_price_rmb_pay.setText("CNY" + entity.getShop_price_rmb());
                // The deduction values must be whole-number strings, because Integer.valueOf
                // throws on text such as "12.5" and the rest of the rendering would not run.
                integrals = Integer.valueOf(entity.getIntegral());
                integrals_rmb = Integer.valueOf(entity.getIntegral_rmb());
                mTvDiscounts.setText("-JPY" + entity.getDiscounts());
                mTvDiscounts_rmb.setText("-CNY" + entity.getDiscounts_rmb());
                // With no coupon chosen, the label shows the number of coupons available. Once one
                // is chosen, it shows the CNY and JPY amounts taken off.
                if (TextUtils.isEmpty(coupon_id)) {
                    mTvDiscountsSelect.setText(entity.getCoupon_num() + "张可用");
                } else {
                    mTvDiscountsSelect.setText("已减：人民币CNY" + entity.getDiscounts_rmb() + "  日元JPY" + entity.getDiscounts());
                }
                mTvFreight.setText("JPY" + entity.getFreight());
                mTvFreight_rmb.setText("CNY" + entity.getFreight_rmb());
                mTvTax.setText("JPY" + entity.getTax());
                mTvTax_rmb.setText("CNY" + entity.getTax_rmb());
                mTvUser_integral.setText("本次可用" + entity.getUser_integral() + "金砂");
                mTvIntegrals.setText("JPY" + integrals);
                mTvIntegral_rmbs.setText("CNY" + integrals_rmb);
                mTvBalance.setText(entity.getUser_money());
                // Only the deduction rows depend on isPoint here. The payable lines and total come
                // directly from the server's pay_amount fields rather than from local subtraction.
                if (isPoint) {
                    mTvIntegral.setText("-JPY" + integrals);
                    mTvIntegral_rmb.setText("-CNY" + integrals_rmb);
                } else {
                    mTvIntegral.setText("-JPY0");
                    mTvIntegral_rmb.setText("-CNY0");
                }

                mTvPay_price.setText("JPY" + entity.getPay_amount_ry());
                mTvPay_price_rmb.setText("CNY" + entity.getPay_amount_rmb());
                mTvTotalAmount.setText(entity.getPay_amount_rmb());
            }
        }
    }

    /**
     * Handles the group create result with the same rules as payOrder. The only difference is that
     * the WeChat path marks App.WxPayType as "3" instead of "0".
     */
    @Override
    public void group_group_order_create(PayEntity entity) {
        if (entity != null) {
            if (request_pay_type.equals("3")) {
                if (TextUtils.equals(entity.getStatus(), "2")) {
                    ToastUtil.showShortToast("支付成功");
                    if (TextUtils.isEmpty(group_id))
                        startActivity(OrderActivity.class);
                    else
                        startActivity(MyGroupActivity.class);
                    finish();
                } else {
                    ToastUtil.showShortToast("支付失败");
                    if (TextUtils.isEmpty(group_id)) {
                        startActivity(OrderActivity.class);
                        finish();
                    }
                }
                return;
            }
            if (TextUtils.equals("0", entity.getAmount()) || TextUtils.equals("0.00", entity.getAmount())) {
                startActivity(OrderActivity.class);
                finish();
            } else {
                switch (request_pay_type) {
                    case "1":
                        onAlipay(entity.getAli_sign());
                        break;
                    case "2":
                        App.WxPayType = "3";
                        onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                        break;
                }
            }
        }
    }

    /**
     * Shows every item of goodsList in a bottom popup. The dimming view is shown while the popup
     * is open and hidden by the dismiss listener, and tapping the popup's root layout closes it.
     */
    private void showMoreDialog(View view) {
        final View layout = LayoutInflater.from(this).inflate(R.layout.popupwindow_settlement, null);
        morePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout relativeLayoutPopupWindow = layout.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        relativeLayoutPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopupWindow.dismiss();
            }
        });

        TextView mTvWindowNum = layout.findViewById(R.id.mTvWindowNum);
        mTvWindowNum.setText("(共" + goods_count + "件)");
        RecyclerView mRvShop = layout.findViewById(R.id.rvShop);
        SettlementWindowAdapter settlementWindowAdapter = new SettlementWindowAdapter(null);
        LinearLayoutManager ms_layoutManager = new LinearLayoutManager(mContext);
        mRvShop.setLayoutManager(ms_layoutManager);
        mRvShop.setAdapter(settlementWindowAdapter);
        settlementWindowAdapter.setList(goodsList);
        // Sets a transparent background and allows outside touches, so tapping outside the popup
        // also dismisses it.
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        morePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置弹出窗体自动随软键盘上行
        morePopupWindow.setFocusable(true);
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        morePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        morePopupWindow.update();
    }

    /**
     * Builds the confirmation sheet by copying the current text of the page's address and price
     * views, so the sheet shows exactly what the page shows at that moment. The payment label
     * comes from pay_type.
     */
    private void showConfirmDialog() {
        final View layout = LayoutInflater.from(this).inflate(R.layout.popupwindow_settlement_confirm, null);
        confirmPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout relativeLayoutPopupWindow = layout.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        relativeLayoutPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPopupWindow.dismiss();
            }
        });
        TextView mTvAddressNameDialog = layout.findViewById(R.id.mTvAddressNameDialog);
        TextView mTvAddressPhoneDialog = layout.findViewById(R.id.mTvAddressPhoneDialog);
        TextView mTvAddressDialog = layout.findViewById(R.id.mTvAddressDialog);
        mTvAddressNameDialog.setText(mTvAddressName.getText().toString());
        mTvAddressPhoneDialog.setText(mTvAddressPhone.getText().toString());
        mTvAddressDialog.setText(mTvAddress.getText().toString());

        TextView mTvShop_price_pay_d = layout.findViewById(R.id.mTvShop_price_pay_d);
        TextView mTvShop_price_rmb_pay_d = layout.findViewById(R.id.mTvShop_price_rmb_pay_d);
        TextView mTvIntegral_d = layout.findViewById(R.id.mTvIntegral_d);
        TextView mTvIntegral_rmb_d = layout.findViewById(R.id.mTvIntegral_rmb_d);
        TextView mTvDiscounts_d = layout.findViewById(R.id.mTvDiscounts_d);
        TextView mTvDiscounts_rmb_d = layout.findViewById(R.id.mTvDiscounts_rmb_d);
        TextView mTvFreight_d = layout.findViewById(R.id.mTvFreight_d);
        TextView mTvFreight_rmb_d = layout.findViewById(R.id.mTvFreight_rmb_d);
        TextView mTvTax_d = layout.findViewById(R.id.mTvTax_d);
        TextView mTvTax_rmb_d = layout.findViewById(R.id.mTvTax_rmb_d);
        TextView mTvPay_price_d = layout.findViewById(R.id.mTvPay_price_d);
        TextView mTvPay_price_rmb_d = layout.findViewById(R.id.mTvPay_price_rmb_d);
        TextView mTvShop_num_d = layout.findViewById(R.id.mTvShop_num_d);
        mTvShop_price_pay_d.setText(mTvShop_price_pay.getText().toString());
        mTvShop_price_rmb_pay_d.setText(mTvShop_price_rmb_pay.getText().toString());
        mTvIntegral_d.setText(mTvIntegral.getText().toString());
        mTvIntegral_rmb_d.setText(mTvIntegral_rmb.getText().toString());
        mTvDiscounts_d.setText(mTvDiscounts.getText().toString());
        mTvDiscounts_rmb_d.setText(mTvDiscounts_rmb.getText().toString());
        mTvFreight_d.setText(mTvFreight.getText().toString());
        mTvFreight_rmb_d.setText(mTvFreight_rmb.getText().toString());
        mTvTax_d.setText(mTvTax.getText().toString());
        mTvTax_rmb_d.setText(mTvTax_rmb.getText().toString());
        mTvPay_price_d.setText(mTvPay_price.getText().toString());
        mTvPay_price_rmb_d.setText(mTvPay_price_rmb.getText().toString());
        TextView mTvPayType = layout.findViewById(R.id.mTvPayType);
        TextView mTvTotalAmount_d = layout.findViewById(R.id.mTvTotalAmount_d);
        mTvTotalAmount_d.setText(mTvTotalAmount.getText().toString());
        mTvShop_num_d.setText("共" + goods_count + "件");
        if (pay_type.equals("1")) {
            mTvPayType.setText("支付宝");
        } else if (pay_type.equals("2")) {
            mTvPayType.setText("微信");
        } else {
            mTvPayType.setText("余额支付");
        }
        layout.findViewById(R.id.mTvSubmit_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the message is trimmed and pay_type is captured into
                // request_pay_type before any request is sent. The endpoint is then chosen with
                // the same id priority as getData; the bargain request takes no cart_id. The popup
                // closes at once, and the result arrives later in one of the create callbacks.
                String msg = mEtMessage.getText().toString().trim();
                request_pay_type = pay_type;
                if (!TextUtils.isEmpty(order_id))
                    mPresenter.order_create_goods_again_order(order_id, address_id, msg, "0", pay_type, (isPoint ? "1" : "0"), buy_now, coupon_id);
                else if (!TextUtils.isEmpty(group_id))
                    mPresenter.group_group_order_create(cart_id, address_id, msg, "0", pay_type, group_id, (isPoint ? "1" : "0"), buy_now, coupon_id);
                else if (!TextUtils.isEmpty(bargain_id))
                    mPresenter.order_create_bargain_order(address_id, msg, "0", pay_type, bargain_id, (isPoint ? "1" : "0"), buy_now, coupon_id);
                else
                    mPresenter.order_create_goods_order(cart_id, address_id, msg, "0", pay_type, (isPoint ? "1" : "0"), buy_now, coupon_id);
                confirmPopupWindow.dismiss();
            }
        });
        confirmPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        confirmPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        confirmPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置弹出窗体自动随软键盘上行
        confirmPopupWindow.setFocusable(true);
        confirmPopupWindow.setOutsideTouchable(true);
        confirmPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        confirmPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        confirmPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        confirmPopupWindow.update();
    }


    /**
     * A new cart order's result goes through payOrder.
     */
    @Override
    public void order_create_goods_order(PayEntity entity) {
        payOrder(entity);
    }

    /**
     * Reads request_pay_type, not pay_type. For example, "2" with an amount of "12.00" sets
     * App.WxPayType to "0" and starts WeChat Pay. "3" reports the balance status, and an amount of
     * "0" or "0.00" goes straight to the order list. A null result is ignored.
     */
    private void payOrder(PayEntity entity) {
        if (entity != null) {
            if (request_pay_type.equals("3")) {
                if (TextUtils.equals(entity.getStatus(), "2")) {
                    ToastUtil.showShortToast("支付成功");
                    if (TextUtils.isEmpty(group_id))
                        startActivity(OrderActivity.class);
                    else
                        startActivity(MyGroupActivity.class);
                    finish();
                } else {
                    ToastUtil.showShortToast("支付失败");
                    if (TextUtils.isEmpty(group_id)) {
                        startActivity(OrderActivity.class);
                        finish();
                    }
                }
                return;
            }
            if (TextUtils.equals("0", entity.getAmount()) || TextUtils.equals("0.00", entity.getAmount())) {
                startActivity(OrderActivity.class);
                finish();
            } else {
                switch (request_pay_type) {
                    case "1":
                        onAlipay(entity.getAli_sign());
                        break;
                    case "2":
                        App.WxPayType = "0";
                        onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                        break;
                }
            }
        }
    }

    /**
     * Created in initViews and used only by onWxPay.
     */
    private IWXAPI msgApi;

    /**
     * Fills a WeChat PayReq from the server's partner, prepay, nonce, timestamp and sign fields,
     * with the fixed package value "Sign=WXPay". It registers the app and sets App.fromActivity to
     * this activity before sending the request.
     */
    private void onWxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        App.fromActivity = this;
        msgApi.sendReq(request);
    }

    /**
     * Runs on the thread that created the activity, so the Alipay result posted from the worker
     * thread can show toasts and start activities. A failed payment leaves the screen only when
     * there is no group_id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功");
                        if (TextUtils.isEmpty(group_id))
                            startActivity(OrderActivity.class);
                        else
                            startActivity(MyGroupActivity.class);
                        finish();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                        if (TextUtils.isEmpty(group_id)) {
                            startActivity(OrderActivity.class);
                            finish();
                        }
                    }
                    break;
                }
                // The auth branch shows the returned auth code in either toast. onAlipay never
                // posts this code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result map is
     * logged and sent to mHandler as SDK_PAY_FLAG, so all UI handling happens back on the main
     * thread.
     */
    private void onAlipay(String ali_sign) {
        final String orderInfo = ali_sign;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SettlementActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are applied. The extras name, phone, address and id
        // replace the shown address and address_id without re-querying, so the totals stay those
        // of the last quote.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    mTvAddressName.setText(data.getStringExtra("name"));
                    mTvAddressPhone.setText(data.getStringExtra("phone"));
                    mTvAddress.setText(data.getStringExtra("address"));
                    address_id = data.getStringExtra("id");
                    mLayLocation.setVisibility(View.VISIBLE);
                    mTvLocation.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Hands the presenter the lifecycle-bound transformer provided by the base activity.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Error codes from the presenter are ignored here, so a failed request leaves the screen
     * unchanged.
     */
    @Override
    public void getError(int i) {

    }
}
