/*
 * Builds the three personal-center requests. Each one puts the current app user id, read from
 * PreferencesManager, both into the parameter list that Api.getUrl turns into the URL and into the
 * service call itself. It then hands the call, the presenter's listener and the lifecycle composer
 * to subscribe. The three differ only in endpoint and in the flags and message given to subscribe.
 */
package com.solrelio.shop.main.tab5;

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
 * ================================================
 * 描述:个人中心
 * <p>
 * ================================================
 */
public class MineModel<T> extends BaseModel {


    public void user_get_user_goods_list(Context context, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_user_goods_list(Api.getUrl(Api.WsMethod.user_get_user_goods_list, params), PreferencesManager.getInstance().getAppUserId()), listener, composer, false, false, "");
    }

    public void user_get_data(Context context, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Unlike the goods and earnings loads, which pass both flags as false, this one sets the
        // second flag and passes a loading text to subscribe.
        subscribe(context, Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), PreferencesManager.getInstance().getAppUserId()), listener, composer, false, true, "正在加载...");
    }

    public void user_get_user_earnings_data(Context context, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_user_earnings_data(Api.getUrl(Api.WsMethod.user_get_user_earnings_data, params), PreferencesManager.getInstance().getAppUserId()), listener, composer, false, false, "");
    }

}
