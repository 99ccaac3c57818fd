/*
 * Sends the three email change requests: a code to an address, verification of the current email
 * with its code, and binding of a new email with its code. Each method builds name/value pairs for
 * Api.getUrl and calls the ApiService method with that URL and the same values. Each then
 * subscribes through BaseModel with true for both flags. Only the two amend requests add the
 * stored app user id.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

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

public class ChangeEmailModel<T> extends BaseModel {

    /**
     * 短信接口-邮箱绑定和修改
     *
     * @param mContext
     * @param area_code
     * @param transformer
     * @param listener
     */
    public void sms_get_preg_email(Context mContext,
                                   String area_code,
                                   ObservableTransformer<T, T> transformer,
                                   ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        // The parameter named area_code is sent under the key "email" with no user id, so the same
        // call serves both the current and the new address.
        pairs.add(new BasicNameValuePair("email", area_code));
        // The text passed last reads "Sending...".
        subscribe(mContext, Api.getApiService()
                        .sms_get_preg_email(
                                Api.getUrl(Api.WsMethod.sms_get_preg_email, pairs),
                                area_code),
                listener,
                transformer, true, true, "正在发送...");
    }

    /**
     * 修改邮箱第一步-验证当前邮箱
     *
     * @param mContext
     * @param email
     * @param code
     * @param transformer
     * @param listener
     */
    public void user_get_amend_email_verify(Context mContext,
                                            String email,
                                            String code,
                                            ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener listener) {
        // email, code and app_user_id are added in the same order as the service arguments;
        // user_get_amend_email builds the same list and differs only in its WsMethod and service
        // method.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("email", email));
        pairs.add(new BasicNameValuePair("code", code));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext, Api.getApiService()
                        .user_get_amend_email_verify(
                                Api.getUrl(Api.WsMethod.user_get_amend_email_verify, pairs),
                                email,
                                code,
                                PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, true, true, "正在加载...");
    }

    /**
     * 修改邮箱第二步-绑定新邮箱
     *
     * @param mContext
     * @param email
     * @param code
     * @param transformer
     * @param listener
     */
    public void user_get_amend_email(Context mContext,
                                     String email,
                                     String code,
                                     ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("email", email));
        pairs.add(new BasicNameValuePair("code", code));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The activity calls this in step 2 with the new email, not the address verified in step
        // 1.
        subscribe(mContext, Api.getApiService()
                        .user_get_amend_email(
                                Api.getUrl(Api.WsMethod.user_get_amend_email, pairs),
                                email,
                                code,
                                PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, true, true, "正在加载...");
    }
}
