/*
 * Sends four point-shop exchange requests: create an order, settle goods, settle an existing order
 * again, and create an existing order again. Each method gathers its arguments and the stored app
 * user id into a name-value list. It passes that list to Api.getUrl with the matching WsMethod
 * constant, and also passes the same values as separate arguments to the API service call. The
 * resulting observable goes to the inherited subscribe, together with the caller's lifecycle
 * transformer and response listener. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.solrelio.shop.main.tab1.integralShop.exchange;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 模型
 */
public class IntegralShopExchangeModel<T> extends BaseModel {

    /**
     * Sends every argument except context, composer and listener, in the same order as the
     * name-value list built below. All values are strings, so a quantity such as 3 arrives as "3".
     */
    public void integral_integral_order_create(Context context, String address_id, String id, String attribute_id, String num, String message, String attributes_value, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        // The list only feeds Api.getUrl; the request body values are passed again as separate
        // arguments in the service call.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("address_id", address_id));
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("attribute_id", attribute_id));
        list.add(new BasicNameValuePair("num", num));
        list.add(new BasicNameValuePair("message", message));
        list.add(new BasicNameValuePair("attributes_value", attributes_value));
        // The user id is read from PreferencesManager twice, once for the list and once for the
        // service call. Both reads happen at call time, so a change to the stored id between
        // requests is picked up.
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The composer ties the request to the caller's lifecycle, and the listener receives the
        // raw response string.
        subscribe(context, Api.getApiService().integral_integral_order_create(Api.getUrl(Api.WsMethod.integral_integral_order_create, list), address_id, id, attribute_id, num, message, attributes_value, PreferencesManager.getInstance().getAppUserId()), listener, composer, true, false, "");
    }

    /**
     * Same request pattern as order creation, without address_id and message.
     */
    public void integral_integral_goods_settlement(Context context, String id, String attribute_id, String num, String attributes_value, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("attribute_id", attribute_id));
        list.add(new BasicNameValuePair("num", num));
        list.add(new BasicNameValuePair("attributes_value", attributes_value));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().integral_integral_goods_settlement(Api.getUrl(Api.WsMethod.integral_integral_goods_settlement, list), id, attribute_id, num, attributes_value, PreferencesManager.getInstance().getAppUserId()), listener, composer, true, false, "");
    }

    /**
     * Only the id and the stored user id are sent.
     */
    public void integral_integral_order_again_settlement(Context context, String id, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().integral_integral_order_again_settlement(Api.getUrl(Api.WsMethod.integral_integral_order_again_settlement, list), id, PreferencesManager.getInstance().getAppUserId()), listener, composer, true, false, "");
    }

    /**
     * Same pattern as order creation, but without attribute_id, num and attributes_value.
     */
    public void integral_integral_order_again_create(Context context, String address_id, String id, String message, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("address_id", address_id));
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("message", message));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().integral_integral_order_again_create(Api.getUrl(Api.WsMethod.integral_integral_order_again_create, list), address_id, id, message, PreferencesManager.getInstance().getAppUserId()), listener, composer, true, false, "");
    }

}
