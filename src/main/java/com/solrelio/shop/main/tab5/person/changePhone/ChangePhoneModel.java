/*
 * Builds and starts the four server requests behind the phone change screen. Each method packs its
 * values into name-value pairs and hands them to Api.getUrl with a WsMethod. It then passes the
 * same values again as separate arguments to the matching ApiService call, and gives the resulting
 * request to BaseModel.subscribe together with the listener, the lifecycle transformer and a
 * progress message. The two change calls also send the current app user id.
 */
package com.solrelio.shop.main.tab5.person.changePhone;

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

public class ChangePhoneModel<T> extends BaseModel {

    /**
     * * 发送验证码
     */
    public void send_sms(Context context, String phone, String area_code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("phone", phone));
        nameValuePair.add(new BasicNameValuePair("area_code", area_code));

        // The url from Api.getUrl and the direct arguments carry the same phone and area code;
        // this one call serves both the old and the new number.
        subscribe(context, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, nameValuePair), phone, area_code), listener, transformer, true, true, "正在发送...");
    }

    /**
     * * 修改手机号 -- 验证旧手机号
     */
    public void user_get_amend_phone_verify(Context context, String oldPhone, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("phone", oldPhone));
        nameValuePair.add(new BasicNameValuePair("code", code));
        // The user id is read from PreferencesManager on every call, and read again for the api
        // arguments below.
        nameValuePair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_amend_phone_verify(Api.getUrl(Api.WsMethod.user_get_amend_phone_verify, nameValuePair), oldPhone, code, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, true, "正在加载...");
    }

    /**
     * * 获取 区号列表
     */
    public void sms_get_area_code(Context context, String content, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        // The search text is sent under "name" exactly as given, including an empty string for the
        // full list.
        nameValuePair.add(new BasicNameValuePair("name", content));//名称

        // Unlike the other three calls, this one passes false as the first flag to subscribe.
        subscribe(context, Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, nameValuePair), content), listener, transformer,
                false, true, "正在发送...");
    }

    /**
     * * 修改手机号
     */
    public void user_get_amend_phone(Context context, String phone, String code, String areaCode, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("phone", phone));
        nameValuePair.add(new BasicNameValuePair("code", code));
        nameValuePair.add(new BasicNameValuePair("area_code", areaCode));
        nameValuePair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Same pattern as the verify call, plus the area code chosen for the new number.
        subscribe(context, Api.getApiService().user_get_amend_phone(Api.getUrl(Api.WsMethod.user_get_amend_phone, nameValuePair), phone, code, areaCode, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, true, "正在加载...");
    }

}
