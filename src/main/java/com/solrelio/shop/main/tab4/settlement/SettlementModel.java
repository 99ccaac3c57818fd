/*
 * Builds and sends the checkout requests for the settlement screen, in four pairs (cart or product
 * detail, buy again, group buy, bargain). In each pair, a settle call fetches the checkout summary
 * and a create call places the order. Every method copies its string arguments into a
 * NameValuePair list and appends app_user_id, read from PreferencesManager at call time.
 * Api.getUrl turns that list, with the matching WsMethod, into the request URL, and the same
 * values go again as separate arguments to the ApiService method of the same name. The resulting
 * Observable<String> goes to BaseModel.subscribe with the caller's transformer and listener, so
 * responses reach the listener as raw strings.
 */
package com.solrelio.shop.main.tab4.settlement;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T is the stream type of the transformer each method accepts. The class holds no fields, so calls
 * do not depend on one another or on any earlier call made through the same instance.
 */
public class SettlementModel<T> extends BaseModel {
    //购物车,商品详情,立即购买 结算--
    public void cart_get_order_settle(Context context, String id, String buy_now, String coupon_id, String is_use_integral, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Parameters are added in the same order as the values later passed to the service call.
        // BasicNameValuePair accepts a null value, so how a null argument appears in the URL is
        // decided by Api.getUrl.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("is_use_integral", is_use_integral));
        // app_user_id is not a parameter of this method: it is read from the stored preferences,
        // so the request carries whichever user is saved at the moment of the call.
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The list only feeds Api.getUrl, and the values travel again as individual service
        // arguments. Adding a parameter therefore means updating the list, this call and the
        // ApiService signature together.
        Observable<String> observable = Api.getApiService().cart_get_order_settle(Api.getUrl(Api.WsMethod.cart_get_order_settle, paramsList), id, buy_now, coupon_id, is_use_integral,PreferencesManager.getInstance().getAppUserId());
        // The arguments true, false and the empty string are the same in every method of this
        // class, so all eight requests are subscribed the same way and differ only in URL and
        // parameters.
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //购物车,商品详情,立即购买 结算生产订单-----------
    public void order_create_goods_order(Context context, String id, String address_id, String message, String is_use_money, String pay_type, String is_use_integral, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Beyond the settle parameters, this request adds address_id, message, is_use_money and
        // pay_type, giving eight caller values plus app_user_id.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("address_id", address_id));
        paramsList.add(new BasicNameValuePair("message", message));
        paramsList.add(new BasicNameValuePair("is_use_money", is_use_money));
        paramsList.add(new BasicNameValuePair("pay_type", pay_type));
        paramsList.add(new BasicNameValuePair("is_use_integral", is_use_integral));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Ten values reach the service: the built URL, the eight caller arguments in list order,
        // and the stored app_user_id.
        Observable<String> observable = Api.getApiService().order_create_goods_order(Api.getUrl(Api.WsMethod.order_create_goods_order, paramsList), id, address_id, message, is_use_money, pay_type, is_use_integral, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //再次购买,订单详情,再次购买 结算--
    public void order_get_order_again_settle(Context context, String id, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Same shape as cart_get_order_settle but without is_use_integral, so this settle request
        // sends three caller values plus app_user_id.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The argument order id, buy_now, coupon_id, app_user_id matches the list above; the
        // service method must take them in that order.
        Observable<String> observable = Api.getApiService().order_get_order_again_settle(Api.getUrl(Api.WsMethod.order_get_order_again_settle, paramsList), id, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //再次购买,订单详情,再次购买 结算生产订单-----------
    public void order_create_goods_again_order(Context context, String id, String address_id, String message, String is_use_money, String pay_type, String is_use_integral, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The parameter list is identical to order_create_goods_order; only the WsMethod and the
        // service method differ.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("address_id", address_id));
        paramsList.add(new BasicNameValuePair("message", message));
        paramsList.add(new BasicNameValuePair("is_use_money", is_use_money));
        paramsList.add(new BasicNameValuePair("pay_type", pay_type));
        paramsList.add(new BasicNameValuePair("is_use_integral", is_use_integral));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The argument order must stay aligned with the eight list entries above, followed by
        // app_user_id.
        Observable<String> observable = Api.getApiService().order_create_goods_again_order(Api.getUrl(Api.WsMethod.order_create_goods_again_order, paramsList), id, address_id, message, is_use_money, pay_type, is_use_integral, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //拼团,开团或者参团 结算--
    public void group_group_goods_settlement(Context context, String id, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Same parameters as order_get_order_again_settle, sent to the group settlement method
        // instead.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().group_group_goods_settlement(Api.getUrl(Api.WsMethod.group_group_goods_settlement, paramsList), id, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //拼团,开团或者参团 结算生产订单------------
    public void group_group_order_create(Context context, String id, String address_id, String message, String is_use_money, String pay_type, String group_id, String is_use_integral, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // group_id sits between pay_type and is_use_integral, both here and in the service call.
        // This is the only create call with nine caller values.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("address_id", address_id));
        paramsList.add(new BasicNameValuePair("message", message));
        paramsList.add(new BasicNameValuePair("is_use_money", is_use_money));
        paramsList.add(new BasicNameValuePair("pay_type", pay_type));
        paramsList.add(new BasicNameValuePair("group_id", group_id));
        paramsList.add(new BasicNameValuePair("is_use_integral", is_use_integral));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Eleven values go to the service: the URL, nine caller arguments and app_user_id, in the
        // same order as the list.
        Observable<String> observable = Api.getApiService().group_group_order_create(Api.getUrl(Api.WsMethod.group_group_order_create, paramsList), id, address_id, message, is_use_money, pay_type, group_id, is_use_integral, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //再次参与砍价,订单详情,再次购买 结算--
    public void order_get_bargain_again_settle(Context context, String bargain_id, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // This settle request is keyed by bargain_id instead of id; the other values match the
        // group and buy-again settle calls.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("bargain_id", bargain_id));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().order_get_bargain_again_settle(Api.getUrl(Api.WsMethod.order_get_bargain_again_settle, paramsList), bargain_id, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    //砍价、参与砍价--结算生成订单生成
    public void order_create_bargain_order(Context context, String address_id, String message, String is_use_money, String pay_type, String bargain_id, String is_use_integral, String buy_now, String coupon_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // This is the only create call without an id parameter. bargain_id follows pay_type here
        // and in the service call.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("address_id", address_id));
        paramsList.add(new BasicNameValuePair("message", message));
        paramsList.add(new BasicNameValuePair("is_use_money", is_use_money));
        paramsList.add(new BasicNameValuePair("pay_type", pay_type));
        paramsList.add(new BasicNameValuePair("bargain_id", bargain_id));
        paramsList.add(new BasicNameValuePair("is_use_integral", is_use_integral));
        paramsList.add(new BasicNameValuePair("buy_now", buy_now));
        paramsList.add(new BasicNameValuePair("coupon_id", coupon_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The service receives the URL, the eight caller arguments in list order and app_user_id.
        Observable<String> observable = Api.getApiService().order_create_bargain_order(Api.getUrl(Api.WsMethod.order_create_bargain_order, paramsList), address_id, message, is_use_money, pay_type, bargain_id, is_use_integral, buy_now, coupon_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }
}
