/*
 * Builds the password-reset network requests. Each method puts its arguments into a name/value
 * list and turns that into a URL with Api.getUrl and a method constant. It also passes the same
 * values to the matching ApiService call, then hands the call to subscribe with the caller's
 * listener, transformer and a loading message.
 */
package com.solrelio.shop.main.user.findPass;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindPassModel<T> extends BaseModel {

    /**
     * 修改密码
     */
    public void
    user_do_forget(Context context, String type, String phone, String email, String code, String user_pw, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Every key is added even when its value is empty, as when only one of phone and email is
        // filled. The new password travels under the key "password".
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("type", type));
        parameters.add(new BasicNameValuePair("phone", phone));
        parameters.add(new BasicNameValuePair("email", email));
        parameters.add(new BasicNameValuePair("code", code));
        parameters.add(new BasicNameValuePair("password", user_pw));

        subscribe(context, Api.getApiService().user_do_forget(Api.getUrl(Api.WsMethod.user_do_forget, parameters),type,phone,email,code,user_pw),
                listener, transformer,true, true, "正在加载...");
    }

    /**
     * 获取短信验证码
     */
    public void
    send_sms(Context context, String phone, String area_code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("phone", phone));
        parameters.add(new BasicNameValuePair("area_code", area_code));

        // Sends the phone number together with the country calling code.
        subscribe(context, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, parameters), phone, area_code),
                listener, transformer,true, true, "正在发送...");
    }

    /**
     * 发送邮箱验证码
     */
    public void
    sms_get_preg_email(Context context, String email, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("email", email));
        subscribe(context, Api.getApiService().sms_get_preg_email(Api.getUrl(Api.WsMethod.sms_get_preg_email, parameters),email),
                listener, transformer,true, true, "正在发送...");
    }

    /**
     * 选择国家（终端）
     */
    public void
    sms_get_area_code(Context context, String name, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("name", name));
        // Passes false as the first flag where the other three requests pass true; the name filter
        // may be empty.
        subscribe(context, Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, parameters),name),
                listener, transformer,false, true, "正在发送...");
    }

}
