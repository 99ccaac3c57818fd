/*
 * Connects the exchange screen's view to IntegralShopExchangeModel for four requests. Each method
 * forwards its arguments together with the view's lifecycle transformer. It then checks the
 * response code in the returned string. On code "0" it calls the view method with the same name,
 * parsing the data part into an IntegralShopExchangeEntity for the two settlement calls. Any other
 * code, or a detached view, shows the response message as a short toast.
 */
package com.solrelio.shop.main.tab1.integralShop.exchange;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IntegralShopExchangeEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * 主管
 */
public class IntegralShopExchangePresenter extends IntegralShopExchangeContract.Presenter {

    /**
     * Passed to the model on every request.
     */
    private Context context;
    /**
     * Declared with a raw type; the type parameter is inferred only at construction.
     */
    private IntegralShopExchangeModel model;

    public IntegralShopExchangePresenter(Context context) {
        this.context = context;
        model = new IntegralShopExchangeModel<>();
    }

    @Override
    public void integral_integral_order_create(String address_id, String id, String attribute_id, String num, String message, String attributes_value) {
        // mView must be attached here, because bindLifecycle is called on it before the request
        // starts.
        model.integral_integral_order_create(context, address_id, id, attribute_id, num, message, attributes_value, mView.bindLifecycle
                (), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // Success is the string code "0". If mView is null, the else branch runs and the
                // message is shown as a toast, whatever the code was.
                if (mView != null && getCode(data).equals("0")) {
                    mView.integral_integral_order_create();
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void integral_integral_goods_settlement(String id, String attribute_id, String num, String attributes_value) {
        model.integral_integral_goods_settlement(context, id, attribute_id, num, attributes_value, mView.bindLifecycle
                (), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null && getCode(data).equals("0")) {
                    // Gson maps the data part of the response onto the entity. The view gets a new
                    // object on each success.
                    IntegralShopExchangeEntity entity = new Gson().fromJson(getData(data), IntegralShopExchangeEntity.class);
                    mView.integral_integral_goods_settlement(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void integral_integral_order_again_settlement(String id) {
        model.integral_integral_order_again_settlement(context, id, mView.bindLifecycle
                (), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null && getCode(data).equals("0")) {
                    // Parsed the same way as the first settlement, into the same entity type.
                    IntegralShopExchangeEntity entity = new Gson().fromJson(getData(data), IntegralShopExchangeEntity.class);
                    mView.integral_integral_order_again_settlement(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void integral_integral_order_again_create(String address_id, String id, String message) {
        model.integral_integral_order_again_create(context, address_id, id, message, mView.bindLifecycle
                (), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null && getCode(data).equals("0")) {
                    // On success the view is told with no payload.
                    mView.integral_integral_order_again_create();
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
