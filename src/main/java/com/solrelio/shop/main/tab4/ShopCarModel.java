/*
 * Wraps each shopping-cart endpoint in one method that takes its inputs, adds the stored app user
 * id, and starts the request through the inherited subscribe. Each method builds a name/value list
 * only so that Api.getUrl can form the URL for its WsMethod. It then passes the same values again
 * as separate arguments to the matching Api.getApiService() call. The caller's
 * ObservableTransformer and ObserverResponseListener go to subscribe unchanged. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package com.solrelio.shop.main.tab4;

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
 * T only types the transformer argument, so the transformer's input and output type must match
 * whatever the service call emits.
 */
public class ShopCarModel<T> extends BaseModel {

	/**
	 * 获取购物车商品列表
	 * @param cx
	 */
    public void cart_get_cart_list_v2(Context cx, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        // This list feeds only Api.getUrl; the service call below gets the same values as plain
        // arguments, so a new parameter must be added in both places.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The user id is read from PreferencesManager when the method runs, not cached, so a
        // change of user takes effect on the next call.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		// Both flags are false and the last argument is empty, the same as in the non-buyable
		// list, add, minus, item-update and do_select requests.
		subscribe(cx, Api.getApiService().cart_get_cart_list_v2(Api.getUrl(Api.WsMethod.cart_get_cart_list_v2,params), PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 获取不能购买的商品列表
     * @param cx
     */
    public void cart_get_cant_buy_list(Context cx, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        // Same shape as the cart list request; only the WsMethod and the service method differ.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		// The response goes to the listener with no local filtering.
		subscribe(cx, Api.getApiService().cart_get_cant_buy_list(Api.getUrl(Api.WsMethod.cart_get_cant_buy_list,params), PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 删除购物车
     * @param cx
     */
    public void cart_delete_cart(Context cx, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The cart row id is sent under the key "id" here, as in add, minus, do_select and
        // update-number, while item-update and collection use "cart_id".
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		// The first flag is true here, as in the collection, update-number, do_select2 and
		// delete_cart2 requests, and false in the others.
		subscribe(cx, Api.getApiService().cart_delete_cart(Api.getUrl(Api.WsMethod.cart_delete_cart,params), id, PreferencesManager.getInstance().getAppUserId()), listener, transformer,true,false,"");

    }

    /**
     * 购物车商品自加
     * @param cx
     */
    public void cart_add_num(Context cx, String cart_id, String num, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("id", cart_id));
        // The count is passed through as a string; no parsing or range check happens in this
        // method.
        params.add(new BasicNameValuePair("num", num));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_add_num(Api.getUrl(Api.WsMethod.cart_add_num,params), cart_id, num, PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 购物车商品自减
     * @param cx
     */
    public void cart_minus_num(Context cx, String cart_id, String num, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Uses the same keys as cart_add_num, so only the WsMethod and service method tell the two
        // requests apart.
        params.add(new BasicNameValuePair("id", cart_id));
        params.add(new BasicNameValuePair("num", num));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_minus_num(Api.getUrl(Api.WsMethod.cart_minus_num,params), cart_id, num, PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 修改商品型号
     * @param cx
     */
    public void cart_get_cart_item_update(Context cx, String cart_id, String attribute_id, String attributes_value, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // This endpoint takes the row id under "cart_id", not "id".
        params.add(new BasicNameValuePair("cart_id", cart_id));
        params.add(new BasicNameValuePair("attribute_id", attribute_id));
        // The attribute id and value strings are forwarded exactly as the caller gives them.
        params.add(new BasicNameValuePair("attributes_value", attributes_value));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_get_cart_item_update(Api.getUrl(Api.WsMethod.cart_get_cart_item_update,params), cart_id, attribute_id, attributes_value, PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 收藏购物车商品
     * @param cx
     */
    public void cart_create_collection_cart(Context cx, String cart_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("cart_id", cart_id));
        // The type is the fixed string "1" here and again in the service call below, so both must
        // change together.
        params.add(new BasicNameValuePair("type", "1"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_create_collection_cart(Api.getUrl(Api.WsMethod.cart_create_collection_cart,params), cart_id, "1", PreferencesManager.getInstance().getAppUserId()), listener, transformer,true,false,"");

    }

    /**
     * 选中购物车商品
     * @param cx
     */
    public void cart_do_select(Context cx, String cart_ids, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Passed as one string under "id"; any joining of several ids into that string is up to
        // the caller.
        params.add(new BasicNameValuePair("id", cart_ids));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_do_select(Api.getUrl(Api.WsMethod.cart_do_select,params), cart_ids, PreferencesManager.getInstance().getAppUserId()), listener, transformer,false,false,"");

    }

    /**
     * 修改购物车商品数量
     * @param cx
     */
    public void cart_update_cart_number(Context cx, String cart_id, String cart_number, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("id", cart_id));
        // The new count goes under "cart_number", unlike the "num" key that add and minus use.
        params.add(new BasicNameValuePair("cart_number", cart_number));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_update_cart_number(Api.getUrl(Api.WsMethod.cart_update_cart_number,params), cart_id, cart_number, PreferencesManager.getInstance().getAppUserId()), listener, transformer,true,false,"");

    }

    /**
     * 选中活动商品
     * @param cx
     */
    public void cart_do_select2(Context cx, String activity_id, String selected, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Both the activity id and the selected value are caller strings sent without checks.
        params.add(new BasicNameValuePair("activity_id", activity_id));
        params.add(new BasicNameValuePair("selected", selected));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_do_select2(Api.getUrl(Api.WsMethod.cart_do_select2,params), activity_id, selected, PreferencesManager.getInstance().getAppUserId()), listener, transformer,true,false,"");

    }

    /**
     * 删除购物车
     * @param cx
     */
    public void cart_delete_cart2(Context cx, String activity_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Deletes by activity id, where cart_delete_cart deletes by cart row id.
        params.add(new BasicNameValuePair("activity_id", activity_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

		subscribe(cx, Api.getApiService().cart_delete_cart2(Api.getUrl(Api.WsMethod.cart_delete_cart2,params), activity_id, PreferencesManager.getInstance().getAppUserId()), listener, transformer,true,false,"");

    }

}
