/*
 * Sends the profile requests: loading the stored user's data, uploading file contents, updating
 * portrait, nickname, sex and birthday, and binding a WeChat account. Each method builds a list of
 * name/value pairs and passes it with a WsMethod constant to Api.getUrl. It then calls the
 * matching ApiService method with that URL and the same values as separate arguments. The
 * resulting call goes to BaseModel.subscribe with the caller's listener and lifecycle transformer.
 * The app user id is read from the PreferencesManager singleton at the moment of each call, not
 * stored here.
 */
package com.solrelio.shop.main.tab5.person;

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
 * T only ties the transformer's type; PersonPresenter creates this class raw, so T is unchecked
 * there.
 */
public class PersonModel<T> extends BaseModel {

    /**
     * The only request value is app_user_id, used both in the pairs for the URL and as the service
     * argument.
     */
    public void user_get_data(Context mContext,
                              ObservableTransformer<T, T> transformer,
                              ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Passes false then true as the two flags, the same as user_update_data, while
        // files_upload and user_do_band_wechat pass true for both; the text passed last reads
        // "Loading...".
        subscribe(mContext, Api.getApiService()
                        .user_get_data(
                                Api.getUrl(Api.WsMethod.user_get_data, pairs),
                                PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, false, true, "正在加载...");
    }

    /**
     * 文件上传
     *
     * @param mContext
     * @param transformer
     * @param listener
     */
    public void files_upload(Context mContext,
                             String file_contents,
                             ObservableTransformer<T, T> transformer,
                             ObserverResponseListener listener) {
        // Only file_contents goes into the pairs; unlike the other three requests, no app user id
        // is sent with an upload.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("file_contents", file_contents));
        // The text passed last here reads "Uploading..." instead of "Loading...".
        subscribe(mContext, Api.getApiService()
                        .files_upload(
                                Api.getUrl(Api.WsMethod.files_upload, pairs),
                                file_contents),
                listener,
                transformer, true, true, "正在上传...");
    }

    /**
     * 修改基本信息
     *
     * @param mContext
     * @param transformer
     * @param listener
     */
    public void user_update_data(Context mContext,
                                 String portrait,
                                 String nickname,
                                 String sex,
                                 String birthday,
                                 ObservableTransformer<T, T> transformer,
                                 ObserverResponseListener listener) {
        // Pairs are added as portrait, nickname, sex, birthday, app_user_id, matching the argument
        // order of the service call below; no value is checked for null or empty here.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("portrait", portrait));
        pairs.add(new BasicNameValuePair("nickname", nickname));
        pairs.add(new BasicNameValuePair("sex", sex));
        pairs.add(new BasicNameValuePair("birthday", birthday));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext, Api.getApiService()
                        .user_update_data(
                                Api.getUrl(Api.WsMethod.user_update_data, pairs),
                                portrait,
                                nickname,
                                sex,
                                birthday,
                                PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, false, true, "正在加载...");
    }

    /**
     * 绑定微信
     *
     * @param mContext
     * @param transformer
     * @param listener
     */
    public void user_do_band_wechat(Context mContext,
                                    String portrait,
                                    String nickname,
                                    String unionid,
                                    ObservableTransformer<T, T> transformer,
                                    ObserverResponseListener listener) {
        // unionid is sent with the portrait and nickname, and the stored app user id is added
        // last, as in user_update_data.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("portrait", portrait));
        pairs.add(new BasicNameValuePair("nickname", nickname));
        pairs.add(new BasicNameValuePair("unionid", unionid));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Unlike user_update_data, this call passes true for the first flag.
        subscribe(mContext, Api.getApiService()
                        .user_do_band_wechat(
                                Api.getUrl(Api.WsMethod.user_do_band_wechat, pairs),
                                portrait,
                                nickname,
                                unionid,
                                PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, true, true, "正在加载...");
    }

}
