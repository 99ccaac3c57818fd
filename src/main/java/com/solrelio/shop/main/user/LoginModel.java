/*
 * Builds the login-related network requests and hands each one to the inherited subscribe helper.
 * Every method puts its arguments into a name-value list for Api.getUrl. It then passes the same
 * values again, one by one, to the matching Api service method. The resulting Observable is
 * subscribed with the caller's lifecycle transformer and listener, so the raw String response
 * reaches the listener's onNext. No state is kept between calls, and the class type parameter only
 * ties the transformer's type.
 */
package com.solrelio.shop.main.user;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginModel<T> extends BaseModel {

    /**
     * 提交登录请求
     */
    public void user_do_login(final Context context, String type, String phone, String code, String password,
                              ObservableTransformer<T,T> transformer, ObserverResponseListener<String> listener) {
        // The list built here goes only to Api.getUrl, while the service call receives type,
        // phone, code and password again as separate arguments. A new field has to be added in
        // both places.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("password", password));
        Observable<String> mObservable = Api.getApiService().user_do_login(Api.getUrl(Api.WsMethod.user_do_login, params), type, phone, code,password);
        subscribe(context, mObservable, listener, transformer, true,true,"正在加载...");
    }

    /**
     * Requests an SMS code for a phone number and its area code. The listener alone decides what a
     * successful reply means.
     */
    public void send_sms(final Context context, String phone,String area_code,
                                        ObservableTransformer<T,T> transformer, ObserverResponseListener<String> listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("area_code", area_code));
        Observable<String> mObservable = Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, params), phone,area_code);
        subscribe(context, mObservable, listener, transformer, true,true,"正在发送...");
    }
    /**
     * Looks up area codes by name. Unlike the other three requests here, it passes false as the
     * first boolean to subscribe.
     */
    public void sms_get_area_code(final Context context, String name,
                          ObservableTransformer<T,T> transformer, ObserverResponseListener<String> listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("name", name));

        Observable<String> mObservable = Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, params), name);
        subscribe(context, mObservable, listener, transformer, false,true,"正在发送...");
    }
    /**
     * Sends only the unionid. Whether an account matched is read from the response code by the
     * presenter.
     */
    public void user_wx_login(final Context context, String unionid,
                          ObservableTransformer<T,T> transformer, ObserverResponseListener<String> listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("unionid", unionid));

        Observable<String> mObservable = Api.getApiService().user_wx_login(Api.getUrl(Api.WsMethod.user_wx_login, params), unionid);
        subscribe(context, mObservable, listener, transformer, true,true,"正在发送...");
    }
}
