/*
 * Builds the tab-bar and price-list requests for the filter screen and hands them to
 * BaseModel.subscribe together with the caller's lifecycle transformer and response listener. Each
 * method puts the goods name, the category id (sent as category_three_id) and the stored app user
 * id both into the URL parameters and into the service call's own arguments. Neither method holds
 * state, so each call is independent.
 */
package com.solrelio.shop.main.tab2.shop.screen;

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
 * 筛选
 */
public class ScreenModel<T> extends BaseModel {
    /**
     * The tab-bar call fills its extra positional arguments with empty strings; only goods name,
     * category id and user id carry values.
     */
    public void goods_get_tabbar_list(Context context, String goods_name, String three_id,
                                      ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("category_three_id", three_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> subscribe = Api.getApiService().goods_get_tabbar_list(Api.getUrl(Api.WsMethod.goods_get_tabbar_list, params), goods_name,
                three_id, "", "", "", "", "", "", "", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, subscribe, observerResponseListener, observableTransformer, false, false, "");
    }

    /**
     * Same request shape as the tab-bar call, but with no extra empty arguments.
     */
    public void goods_get_price_list(Context context, String goods_name, String three_id,
                                     ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("category_three_id", three_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> subscribe = Api.getApiService().goods_get_price_list(Api.getUrl(Api.WsMethod.goods_get_price_list, params), goods_name, three_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, subscribe, observerResponseListener, observableTransformer, false, false, "");
    }

}
