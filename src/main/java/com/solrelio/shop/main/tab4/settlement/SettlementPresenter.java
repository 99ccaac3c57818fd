/*
 * Connects the settlement view to SettlementModel. Each contract method forwards its arguments,
 * the shared Context and the view's lifecycle transformer to the model method of the same name,
 * then handles the raw string response in an anonymous listener. A response is used only when the
 * view is still attached and getCode reports "0". In that case getData is parsed with Gson into
 * SettlementEntity for settle calls or PayEntity for order creation, and passed to the view method
 * of the same name. Any other outcome shows getMessage as a short toast.
 */
package com.solrelio.shop.main.tab4.settlement;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.SettlementEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * @Description: 结算
 */
public class SettlementPresenter extends SettlementContract.Presenter {
    /**
     * Raw type, so the model's T is unchecked here. One instance serves every request, which works
     * because the model keeps no state.
     */
    private SettlementModel model;
    /**
     * Handed to every model call for BaseModel.subscribe; kept for the presenter's whole lifetime.
     */
    private Context context;

    /**
     * mView is not set by this constructor, so no request method may run until a view has been
     * attached.
     */
    public SettlementPresenter(Context context) {
        model = new SettlementModel();
        this.context = context;
    }

    //购物车,商品详情,立即购买 结算--
    @Override
    public void cart_get_order_settle(String id, String buy_now, String coupon_id, String is_use_integral) {
        // mView.bindLifecycle() is evaluated before the request starts, so mView must be non-null
        // here. The null check inside onNext only covers a view that goes away while the request
        // is pending.
        model.cart_get_order_settle(context, id, buy_now, coupon_id, is_use_integral, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // With a detached view, the condition is false and the else branch toasts the
                // server message even when the code is "0". Example: code "0" with a view attached
                // parses the data; any other code shows getMessage(result).
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part of the response is parsed. Gson throws from fromJson if
                    // that part is not valid JSON for SettlementEntity.
                    SettlementEntity settlementEntity = gson.fromJson(getData(result), SettlementEntity.class);
                    mView.cart_get_order_settle(settlementEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            // A failed request ends here with no toast and no view callback from this presenter.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //购物车,商品详情,立即购买 结算生产订单------------------
    @Override
    public void order_create_goods_order(String id, String address_id, String message, String is_use_money, String pay_type, String is_use_integral, String buy_now, String coupon_id) {
        // Same flow as the settle call, but success carries a PayEntity instead of a
        // SettlementEntity.
        model.order_create_goods_order(context, id, address_id, message, is_use_money, pay_type, is_use_integral, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    // The order-creation response is mapped to PayEntity, which the view receives
                    // through order_create_goods_order.
                    PayEntity payEntity = gson.fromJson(getData(result), PayEntity.class);
                    mView.order_create_goods_order(payEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //再次购买,订单详情,再次购买 结算--
    @Override
    public void order_get_order_again_settle(String id, String buy_now, String coupon_id) {
        // The buy-again settle request takes no is_use_integral argument, matching the model
        // method.
        model.order_get_order_again_settle(context, id, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    SettlementEntity settlementEntity = gson.fromJson(getData(result), SettlementEntity.class);
                    mView.order_get_order_again_settle(settlementEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //再次购买,订单详情,再次购买 结算生产订单------------------
    @Override
    public void order_create_goods_again_order(String id, String address_id, String message, String is_use_money, String pay_type, String is_use_integral, String buy_now, String coupon_id) {
        // Same handling as order_create_goods_order, routed to the buy-again view callback.
        model.order_create_goods_again_order(context, id, address_id, message, is_use_money, pay_type, is_use_integral, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity payEntity = gson.fromJson(getData(result), PayEntity.class);
                    mView.order_create_goods_again_order(payEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //拼团,开团或者参团 结算--
    @Override
    public void group_group_goods_settlement(String id, String buy_now, String coupon_id) {
        // The group settle result is parsed as SettlementEntity, like the other settle calls.
        model.group_group_goods_settlement(context, id, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    SettlementEntity settlementEntity = gson.fromJson(getData(result), SettlementEntity.class);
                    mView.group_group_goods_settlement(settlementEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //拼团,开团或者参团 结算生产订单------------
    @Override
    public void group_group_order_create(String id, String address_id, String message, String is_use_money, String pay_type, String group_id, String is_use_integral, String buy_now, String coupon_id) {
        // group_id is passed in sixth position, matching the model's parameter order.
        model.group_group_order_create(context, id, address_id, message, is_use_money, pay_type, group_id, is_use_integral, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity payEntity = gson.fromJson(getData(result), PayEntity.class);
                    mView.group_group_order_create(payEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //再次参与砍价,订单详情,再次购买 结算--
    @Override
    public void order_get_bargain_again_settle(String bargain_id, String buy_now, String coupon_id) {
        // Keyed by bargain_id; the success path matches the other settle calls.
        model.order_get_bargain_again_settle(context, bargain_id, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    SettlementEntity settlementEntity = gson.fromJson(getData(result), SettlementEntity.class);
                    mView.order_get_bargain_again_settle(settlementEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //砍价、参与砍价--结算生成订单生成
    @Override
    public void order_create_bargain_order(String address_id, String message, String is_use_money, String pay_type, String bargain_id, String is_use_integral, String buy_now, String coupon_id) {
        // The bargain order has no id argument, and its success path yields a PayEntity.
        model.order_create_bargain_order(context, address_id, message, is_use_money, pay_type, bargain_id, is_use_integral, buy_now, coupon_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity payEntity = gson.fromJson(getData(result), PayEntity.class);
                    mView.order_create_bargain_order(payEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
