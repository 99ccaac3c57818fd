/*
 * Builds the three sign-in requests: each one lists the stored app user id, plus "day" for the
 * list request, as name/value pairs. It turns them into a URL through Api.getUrl and gets an
 * Observable<String> from the API service, also passing the user id. BaseModel.subscribe then runs
 * it with the caller's transformer, listener and a loading message.
 */
package com.solrelio.shop.main.tab5.signIn;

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

public class SignInModel<T> extends BaseModel {
    public SignInModel() {
    }

    public void signin_get_sign_explain(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The same user id is read twice, once into the URL parameters and once as a separate
        // service argument.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().signin_get_sign_explain(Api.getUrl(Api.WsMethod.signin_get_sign_explain, params), PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false, true, "正在加载...");
    }

    public void signin_get_sign_action(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().signin_get_sign_action(Api.getUrl(Api.WsMethod.signin_get_sign_action, params), PreferencesManager.getInstance().getAppUserId());
        // This request passes true as the first boolean to subscribe, while the explanation and
        // list requests pass false.
        subscribe(context, observable, listener, transformer, true, true, "正在加载...");
    }

    public void signin_get_sign_list(Context context,String day, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The day parameter is added before the user id, and an empty day is sent as is.
        params.add(new BasicNameValuePair("day", day));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().signin_get_sign_list(Api.getUrl(Api.WsMethod.signin_get_sign_list, params), day,PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false, true, "正在加载...");
    }
}
