/*
 * Builds and starts the network calls for registration, verification codes, area-code lookup and a
 * unionid login. Each method packs its arguments into a list of name-value pairs, which Api.getUrl
 * turns into the request URL. It passes the same values again as separate arguments to the
 * matching Api service method. The resulting Observable goes to BaseModel.subscribe with the
 * caller's lifecycle transformer and response listener. The model keeps no state, and results
 * reach the caller only through that listener.
 */
package com.solrelio.shop.main.user.register;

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

/**
 * T is only the element type of the transformer that the caller passes in; the class stores
 * nothing of type T.
 */
public class RegisterModel<T> extends BaseModel {
    public void user_do_register(Context mContext, String type, String area_code, String phone, String code, String email, String invite_code, String password, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        // The pair list feeds only Api.getUrl. A value added here but not to the service call
        // below reaches the URL builder alone, and the reverse holds as well.
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("type", type));
        parameter.add(new BasicNameValuePair("area_code", area_code));
        parameter.add(new BasicNameValuePair("phone", phone));
        parameter.add(new BasicNameValuePair("code", code));
        parameter.add(new BasicNameValuePair("email", email));
        parameter.add(new BasicNameValuePair("invite_code", invite_code));
        parameter.add(new BasicNameValuePair("password", password));
        // The first argument is the URL built from the method constant and the pairs above. The
        // seven values then follow in the same order as the pair list.
        Observable observable = Api.getApiService().user_do_register(Api.getUrl(Api.WsMethod.user_do_register, parameter),
                type,
                area_code,
                phone,
                code,
                email,
                invite_code,
                password
        );
        // Passes true for both flags, as every method here does except sms_get_area_code, along
        // with a progress text. What the flags do is decided inside BaseModel.subscribe.
        subscribe(mContext, observable, observerResponseListener, objectObservableTransformer, true, true, "正在加载...");
    }

    public void send_sms(Context mContext, String phone, String area_code, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("phone", phone));
        parameter.add(new BasicNameValuePair("area_code", area_code));
        Observable observable = Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, parameter),
                phone,
                area_code
        );
        subscribe(mContext, observable, observerResponseListener, objectObservableTransformer, true, true, "正在发送...");
    }

    public void sms_get_preg_email(Context mContext, String email, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("email", email));
        Observable observable = Api.getApiService().sms_get_preg_email(Api.getUrl(Api.WsMethod.sms_get_preg_email, parameter),
                email
        );
        subscribe(mContext, observable, observerResponseListener, objectObservableTransformer, true, true, "正在发送...");
    }


    public void sms_get_area_code(Context mContext, String name, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("name", name));
        Observable observable = Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, parameter),
                name
        );
        // Unlike the other four methods, this one passes false as the first flag to subscribe. The
        // second flag and the text match the two sms methods.
        subscribe(mContext, observable, observerResponseListener, objectObservableTransformer, false, true, "正在发送...");
    }

    public void user_wx_login(Context mContext, String unionid, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("unionid", unionid));
        Observable observable = Api.getApiService().user_wx_login(Api.getUrl(Api.WsMethod.user_wx_login, parameter),
                unionid
        );
        subscribe(mContext, observable, observerResponseListener, objectObservableTransformer, true, true, "正在发送...");
    }
}
