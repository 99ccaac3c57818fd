/*
 * Builds the product details screen's server requests. Each public method packs its arguments and
 * the current app user id into a name/value list for Api.getUrl, hands the same values to the
 * matching ApiService call, and passes the resulting request to BaseModel.subscribe together with
 * the caller's transformer and response listener. The model holds no state of its own, so each
 * call is independent and its result reaches the caller only through the listener. Calls can run
 * in any order, and nothing here waits for one result or combines several.
 */
package com.solrelio.shop.main.tab2.shop.details;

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
 * The type parameter only fixes the element type of the transformer each method accepts. The class
 * declares no fields, so nothing carries over between calls made on the same instance.
 */
public class ShopDetailsModel<T> extends BaseModel {


    /**
     * Requests one product's details. The four ids and activity_type are sent exactly as given, so
     * callers must fill in whichever apply; this method neither checks them nor sets defaults.
     */
    public void goods_get_data(final Context context, String id, String bargain_id, String bargain_detail_id, String discount_id, String activity_type, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("bargain_id", bargain_id));
        params.add(new BasicNameValuePair("bargain_detail_id", bargain_detail_id));
        params.add(new BasicNameValuePair("discount_id", discount_id));
        params.add(new BasicNameValuePair("activity_type", activity_type));
        // The user id is read from the PreferencesManager singleton at call time, here and again
        // for the service argument, so the model never keeps its own copy.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The list and the positional arguments must carry the same values in the same order, so a
        // new parameter has to be added in both places. The first boolean passed to subscribe is
        // true here and in the two add-to-cart calls, and false in every other method of this
        // class.
        subscribe(context, Api.getApiService().goods_get_data(Api.getUrl(Api.WsMethod.goods_get_data, params), id, bargain_id, bargain_detail_id, discount_id, activity_type, PreferencesManager.getInstance().getAppUserId()), observable, transformer, true, false, "");
    }


    /**
     * Sends a product id and a type value to the collect endpoint; the type is passed through
     * unchanged.
     */
    public void goods_goods_collect(final Context context, String goods_id, String type, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_goods_collect(Api.getUrl(Api.WsMethod.goods_goods_collect, params), goods_id, type, PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }


    /**
     * Adds a product with its chosen attribute and quantity. buy_now, num and the attribute fields
     * are strings that the caller formats, and no numeric check happens here.
     */
    public void cart_add_cart(final Context context, String buy_now, String goods_id, String attribute_id, String attributes_value, String num, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("buy_now", buy_now));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("attribute_id", attribute_id));
        params.add(new BasicNameValuePair("attributes_value", attributes_value));
        params.add(new BasicNameValuePair("num", num));
        // type is always an empty string, both in this list and as the matching service argument,
        // so callers cannot set it.
        params.add(new BasicNameValuePair("type", ""));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().cart_add_cart(Api.getUrl(Api.WsMethod.cart_add_cart, params), buy_now, goods_id, attribute_id, attributes_value, num, "", PreferencesManager.getInstance().getAppUserId()), observable, transformer, true, false, "");
    }


    /**
     * Fetches one page of the user's saved addresses. page_no is forwarded as given, with no check
     * that it is a number or within range.
     */
    public void user_address_get_address_list(final Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 100 is written twice, here and as the literal in the service call;
        // changing one without the other would make the two copies disagree.
        params.add(new BasicNameValuePair("page_size", "100"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_address_get_address_list(Api.getUrl(Api.WsMethod.user_address_get_address_list, params), page_no, "100", PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }


    public void goods_similarity_list(final Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_similarity_list(Api.getUrl(Api.WsMethod.goods_similarity_list, params), id, PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }

    /**
     * Starts a bargain for a product and its chosen attribute. Note that the key here is
     * attributes_id, not attribute_id as in the cart calls.
     */
    public void goods_get_bargain_create(final Context context, String goods_id, String bargain_id, String attributes_value, String attributes_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("bargain_id", bargain_id));
        params.add(new BasicNameValuePair("attributes_value", attributes_value));
        params.add(new BasicNameValuePair("attributes_id", attributes_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_bargain_create(Api.getUrl(Api.WsMethod.goods_get_bargain_create, params), goods_id, bargain_id, attributes_value, attributes_id, PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }


    /**
     * Sends a help-cut request that names the goods, the bargain and the activity ids alongside
     * the user id.
     */
    public void goods_get_help_cut(final Context context, String goods_id, String bargain_id, String activity_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("bargain_id", bargain_id));
        params.add(new BasicNameValuePair("activity_id", activity_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_help_cut(Api.getUrl(Api.WsMethod.goods_get_help_cut, params), goods_id, bargain_id, activity_id, PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }


    /**
     * Only the bargain id and the user id are sent.
     */
    public void goods_get_bargain_list(final Context context, String bargain_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("bargain_id", bargain_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_bargain_list(Api.getUrl(Api.WsMethod.goods_get_bargain_list, params), bargain_id, PreferencesManager.getInstance().getAppUserId()), observable, transformer, false, false, "");
    }


    /**
     * This second cart variant adds activity_type and activity_id and takes buy_now last instead
     * of first. Its argument order therefore differs from cart_add_cart, and because every
     * parameter is a String, swapped arguments would still compile.
     */
    public void cart_add_cart_v2(final Context context, String goods_id, String num, String attribute_id, String attributes_value, String activity_type, String activity_id, String buy_now, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("num", num));
        params.add(new BasicNameValuePair("attribute_id", attribute_id));
        params.add(new BasicNameValuePair("attributes_value", attributes_value));
        params.add(new BasicNameValuePair("activity_type", activity_type));
        params.add(new BasicNameValuePair("activity_id", activity_id));
        params.add(new BasicNameValuePair("buy_now", buy_now));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().cart_add_cart_v2(Api.getUrl(Api.WsMethod.cart_add_cart_v2, params), goods_id, num, attribute_id, attributes_value, activity_type, activity_id, buy_now, PreferencesManager.getInstance().getAppUserId()),  observable, transformer, true, false, "");
    }


    /**
     * Requests the activity list for one product id.
     */
    public void goods_get_activity_list(final Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_activity_list(Api.getUrl(Api.WsMethod.goods_get_activity_list, params), id, PreferencesManager.getInstance().getAppUserId()),  observable, transformer, false, false, "");
    }


    /**
     * Marks the address with this id as the user's default. The reply goes only to the listener;
     * no local state changes here.
     */
    public void user_address_set_address_default(final Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observable) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_address_set_address_default(Api.getUrl(Api.WsMethod.user_address_set_address_default, params), id, PreferencesManager.getInstance().getAppUserId()),  observable, transformer, false, false, "");
    }

}
