/*
 * Sends the request for an SMS code and the request that sets a login password. Each request is
 * passed to BaseModel.subscribe with the caller's lifecycle transformer and response listener. The
 * generic T only ties the transformer's type. The model has no fields, so one instance serves any
 * number of calls.
 */
package com.solrelio.shop.main.tab5.setting.setPass;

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
 * Builds the SMS-code and set-password requests. The same values go into the pairs for
 * Api.getUrl and again as service arguments, so both must be changed together.
 */
public class SetPasswordModel<T> extends BaseModel {

    /**
     * * 发送验证码
     */
    public void send_sms(Context context, String phone, String area_code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The list is handed to Api.getUrl with the method name. What the URL takes from it is
        // decided there.
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("phone", phone));
        nameValuePair.add(new BasicNameValuePair("area_code", area_code));
        subscribe(context, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, nameValuePair), phone, area_code), listener, transformer, true, true, "正在发送...");
    }

    /**
     * * 设置登录密码
     */
    public void user_set_phone_password(Context context, String phone, String code, String password, String area_code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("phone", phone));
        nameValuePair.add(new BasicNameValuePair("code", code));
        nameValuePair.add(new BasicNameValuePair("password", password));
        nameValuePair.add(new BasicNameValuePair("area_code", area_code));
        // app_user_id comes from PreferencesManager, not from the caller. It is read here and
        // again for the service argument, so both see the value stored at call time.
        nameValuePair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The service arguments follow the same order as the pairs: phone, code, password,
        // area_code, then the stored app user id.
        subscribe(context, Api.getApiService().user_set_phone_password(Api.getUrl(Api.WsMethod.user_set_phone_password, nameValuePair),
                phone, code, password, area_code, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, true, "正在加载...");
    }
}
