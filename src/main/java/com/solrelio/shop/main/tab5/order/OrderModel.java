/*
 * Builds and sends each order request. Every method gathers its values into a name-value list for
 * Api.getUrl, passes the same values again as separate arguments to the matching ApiService call,
 * and hands the result to BaseModel.subscribe with the caller's listener and lifecycle
 * transformer. The app user id is read from PreferencesManager on each call, so it reflects the
 * current login. The list request passes false as the first subscribe flag while the four order
 * actions pass true.
 */
package com.solrelio.shop.main.tab5.order;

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
 * 订单model层
 */
public class OrderModel<T> extends BaseModel {
    public OrderModel() {
    }

    public void order_get_order_list(Context context, String status, String word, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("word", word));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at "20" both in the URL parameters and in the service argument,
        // and the two must stay equal.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Every value here is given twice, once inside the list that builds the URL and once as a
        // direct argument, so adding a parameter means changing both.
        subscribe(context, Api.getApiService().order_get_order_list(Api.getUrl(Api.WsMethod.order_get_order_list, params), status, word, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void order_cancel_order(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Cancel, delete and confirm differ only in the service method and the WsMethod key; each
        // sends the order id and the user id.
        subscribe(context, Api.getApiService().order_cancel_order(Api.getUrl(Api.WsMethod.order_cancel_order, params), id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    public void order_delete_order(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().order_delete_order(Api.getUrl(Api.WsMethod.order_delete_order, params), id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    public void order_confirm_order(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().order_confirm_order(Api.getUrl(Api.WsMethod.order_confirm_order, params), id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    public void order_pay_order(Context context, String id, String pay_type, String is_use_money, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("pay_type", pay_type));
        params.add(new BasicNameValuePair("is_use_money", is_use_money));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Payment adds pay_type and is_use_money, passed in the same order as in the parameter
        // list.
        subscribe(context, Api.getApiService().order_pay_order(Api.getUrl(Api.WsMethod.order_pay_order, params), id,pay_type, is_use_money,  PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

}
