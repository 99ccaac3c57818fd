/*
 * Sends the three recharge-screen requests to the server through Api's service. Each method builds
 * name-value pairs that always include app_user_id from PreferencesManager and turns them into a
 * URL with Api.getUrl. It then passes the same values again as separate arguments to the service
 * method. The resulting observable goes to BaseModel.subscribe with the caller's transformer and
 * listener, and the presenter's listeners read the reply as a string.
 */
package com.solrelio.shop.main.tab5.balance.recharge;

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
 * T only types the transformer argument; RechargePresenter creates this model raw.
 */
public class RechargeModel<T> extends BaseModel {

    public void recharge_get_list(Context context,
                                  ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The user id is read twice per call, once for the URL and once for the service argument.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.
                getApiService().
                recharge_get_list(Api.getUrl(Api.WsMethod.recharge_get_list, params), PreferencesManager.getInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Sends the chosen option id and pay type ("1" or "2" from the activity; the id may be null).
     * Unlike the other two calls, it passes true as the first boolean flag to subscribe.
     */
    public void recharge_recharge_money(Context context,
                                        String id, String pay_type,
                                        ObservableTransformer<T, T> transformer,
                                        ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("pay_type", pay_type));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.
                getApiService().
                recharge_recharge_money(Api.getUrl(Api.WsMethod.recharge_recharge_money, params), id, pay_type, PreferencesManager.getInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    public void recharge_get_user_money(Context context,
                                        ObservableTransformer<T, T> transformer,
                                        ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.
                getApiService().
                recharge_get_user_money(Api.getUrl(Api.WsMethod.recharge_get_user_money, params), PreferencesManager.getInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

}
