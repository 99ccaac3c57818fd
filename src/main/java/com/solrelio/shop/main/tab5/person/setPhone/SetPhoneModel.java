/*
 * Builds and starts the network requests behind the bind screen. Each method puts its parameters
 * into a name/value list, turns that list into a request URL with Api.getUrl, and passes the URL
 * plus the same values to the matching Api service call. It then hands the resulting Observable to
 * BaseModel.subscribe together with the caller's lifecycle transformer and listener. The two save
 * requests also add the app user id held by PreferencesManager.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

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
 * T is only the element type of the lifecycle transformer passed into each call.
 */
public class SetPhoneModel<T> extends BaseModel {

    public void send_sms(Context context, String phone, String area_code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> queryValues = new ArrayList<>();
        BasicNameValuePair param1 = new BasicNameValuePair("phone", phone);
        queryValues.add(param1);
        BasicNameValuePair param2 = new BasicNameValuePair("area_code", area_code);
        queryValues.add(param2);

        Observable observable = Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, queryValues), phone, area_code);
        // subscribe receives the context, the transformer, the listener, two flags and the loading
        // message for this request.
        subscribe(context, observable, listener, transformer, true, true, "正在发送...");
    }

    public void sms_get_preg_email(Context context, String email, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> queryValues = new ArrayList<>();
        BasicNameValuePair param1 = new BasicNameValuePair("email", email);
        queryValues.add(param1);

        Observable observable = Api.getApiService().sms_get_preg_email(Api.getUrl(Api.WsMethod.sms_get_preg_email, queryValues), email);
        subscribe(context, observable, listener, transformer, true, true, "正在发送...");
    }

    public void sms_get_area_code(Context context, String name, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> queryValues = new ArrayList<>();
        BasicNameValuePair param1 = new BasicNameValuePair("name", name);
        queryValues.add(param1);

        Observable observable = Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, queryValues), name);
        // The area-code lookup passes false as the first flag, while the other four requests pass
        // true.
        subscribe(context, observable, listener, transformer, false, true, "正在发送...");
    }

    public void user_set_phone(Context context, String phone, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> queryValues = new ArrayList<>();
        BasicNameValuePair param1 = new BasicNameValuePair("phone", phone);
        queryValues.add(param1);
        BasicNameValuePair param2 = new BasicNameValuePair("code", code);
        queryValues.add(param2);
        // The user id is read from PreferencesManager each time the method runs, once for the URL
        // list and again for the service call.
        BasicNameValuePair param3 = new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId());
        queryValues.add(param3);

        // The URL and the service arguments carry the same phone, code and user id, so a change to
        // one parameter has to be made in both places.
        Observable observable = Api.getApiService().user_set_phone(Api.getUrl(Api.WsMethod.user_set_phone, queryValues), phone, code,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, true, true, "正在加载...");
    }

    public void user_set_email(Context context, String email, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> queryValues = new ArrayList<>();
        BasicNameValuePair param1 = new BasicNameValuePair("email", email);
        queryValues.add(param1);
        BasicNameValuePair param2 = new BasicNameValuePair("code", code);
        queryValues.add(param2);
        BasicNameValuePair param3 = new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId());
        queryValues.add(param3);

        // Mirrors user_set_phone, with email in place of phone.
        Observable observable = Api.getApiService().user_set_email(Api.getUrl(Api.WsMethod.user_set_email, queryValues), email, code,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, true, true, "正在加载...");
    }
}
