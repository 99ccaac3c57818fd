/*
 * Builds and sends the withdrawal request. The four request values and the user id from
 * PreferencesManager go both into the name-value list that Api.getUrl uses to build the URL and,
 * as separate arguments, into the service call. The base class's subscribe runs that call with the
 * caller's lifecycle transformer and reports to the given listener.
 */
package com.solrelio.shop.main.tab5.earnings.withdraw;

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

public class WithdrawModel<T> extends BaseModel {

    public void user_get_withdraw_create(Context context, String apply_amount, String type, String account, String realname, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        // This list is used only to build the URL through Api.getUrl.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("apply_amount", apply_amount));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("realname", realname));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The service call receives the same five values again, read from PreferencesManager a
        // second time for the user id.
        subscribe(context, Api.getApiService().user_get_withdraw_create(Api.getUrl(Api.WsMethod.user_get_withdraw_create, params), apply_amount, type, account, realname, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");

    }

}
