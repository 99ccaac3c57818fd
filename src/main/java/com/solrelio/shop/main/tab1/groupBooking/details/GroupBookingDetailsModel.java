/*
 * Builds the request for each group-booking details call and hands it to the inherited subscribe
 * together with the caller's transformer and listener. Every method collects its parameters into a
 * name/value list for Api.getUrl and also passes the same values as separate arguments to the
 * matching ApiService method, adding the current app_user_id read from PreferencesManager. Results
 * reach the caller only through the listener; no method returns anything.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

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
 * The type parameter only types the transformer arguments, and the class declares no fields of its
 * own.
 */
public class GroupBookingDetailsModel<T> extends BaseModel {
    public void group_get_group_data(Context mContext, String id, ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener listener) {
        // The list feeds Api.getUrl while the same values go again as arguments to the service
        // method, so a parameter added to one must be added to the other, app_user_id included.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // app_user_id is read from PreferencesManager at call time, once for the list and once for
        // the service arguments, instead of being passed in by the caller.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The boolean flags differ between methods: true here, in cart_add_cart and in
        // group_get_group, false in the other three, so keep each call's flags when editing it.
        subscribe(mContext,
                Api.getApiService().group_get_group_data(Api.getUrl(Api.WsMethod.group_get_group_data, params),
                        id, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, true, false, "");
    }

    public void goods_goods_collect(Context mContext, String goods_id, String type, ObservableTransformer<T, T> transformer,
                                   ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext,
                Api.getApiService().goods_goods_collect(Api.getUrl(Api.WsMethod.goods_goods_collect, params),
                        goods_id, type, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }

    public void cart_add_cart(Context mContext, String buy_now, String goods_id, String attribute_id,
                              String attributes_value, String num, String type,
                              ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // For this call the list holds seven pairs in this order: buy_now, goods_id, attribute_id,
        // attributes_value, num, type, app_user_id, matching the order of the service arguments.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("buy_now", buy_now));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("attribute_id", attribute_id));
        params.add(new BasicNameValuePair("attributes_value", attributes_value));
        params.add(new BasicNameValuePair("num", num));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext,
                Api.getApiService().cart_add_cart(Api.getUrl(Api.WsMethod.cart_add_cart, params),
                        buy_now, goods_id, attribute_id, attributes_value, num, type, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, true, false, "");
    }

    public void user_address_get_address_list(Context mContext, String page_no, ObservableTransformer<T, T> transformer,
                                   ObserverResponseListener listener) {
        // The page size is fixed at 100, so a call with page_no "1" asks for the first 100
        // addresses; the caller only chooses the page.
        String pageSize = "100";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", pageSize));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext,
                Api.getApiService().user_address_get_address_list(Api.getUrl(Api.WsMethod.user_address_get_address_list, params),
                        page_no, pageSize, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }


    public void group_user_group_goods_list(Context mContext, String id, ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener listener) {
        // Both paging values are fixed, asking for page 1 with 3 items per page; the caller
        // supplies only the id.
        String page_no = "1";
        String page_size = "3";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", page_size));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext,
                Api.getApiService().group_user_group_goods_list(Api.getUrl(Api.WsMethod.group_user_group_goods_list, params),
                        id, page_no, page_size, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }

    public void group_get_group(Context mContext, String group_id, ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener listener) {
        // This call is keyed by group_id rather than id, and that key name is used both in the
        // list and as the service argument.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext,
                Api.getApiService().group_get_group(Api.getUrl(Api.WsMethod.group_get_group, params),
                        group_id, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, true, false, "");
    }
}
