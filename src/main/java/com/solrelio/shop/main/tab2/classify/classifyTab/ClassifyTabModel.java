/*
 * Builds and sends the three category requests for ClassifyTabPresenter. Each method collects its
 * query values as name-value pairs, always including app_user_id from PreferencesManager.
 * Api.getUrl turns these pairs and the Api method name into a URL, and the same values are passed
 * again as separate arguments to the ApiService call. The resulting observable goes to
 * BaseModel.subscribe together with the caller's lifecycle transformer and response listener.
 */
package com.solrelio.shop.main.tab2.classify.classifyTab;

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
 * T is only the element type of the transformer passed through to subscribe.
 */
public class ClassifyTabModel<T> extends BaseModel {


    public void goods_get_parent_category_list(Context mContext, ObservableTransformer<T, T> objectObservableTransformer,
                                               ObserverResponseListener responseListener) {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The parent list passes an empty message string to subscribe, while the other two
        // requests pass a non-empty one.
        subscribe(mContext, Api.getApiService().goods_get_parent_category_list(
                Api.getUrl(Api.WsMethod.goods_get_parent_category_list, params), PreferencesManager.getInstance().getAppUserId()), responseListener, objectObservableTransformer, false, false, "");
    }

    public void goods_get_sub_category_list(Context mContext, String id,ObservableTransformer<T, T> objectObservableTransformer,
                                               ObserverResponseListener responseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(mContext, Api.getApiService().goods_get_sub_category_list(
                Api.getUrl(Api.WsMethod.goods_get_sub_category_list, params),id, PreferencesManager.getInstance().getAppUserId()), responseListener, objectObservableTransformer, false, false, "正在加载");
    }

    public void goods_goods_hot_list(Context mContext,String city_id, String province_id, ObservableTransformer<T, T> objectObservableTransformer,
                                         ObserverResponseListener responseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // city_id is sent under the key id and province_id under cate_id. The fragment passes
        // empty strings for both.
        params.add(new BasicNameValuePair("id", city_id));
        params.add(new BasicNameValuePair("cate_id", province_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(mContext, Api.getApiService().goods_goods_hot_list(
                Api.getUrl(Api.WsMethod.goods_goods_hot_list, params),city_id, province_id, PreferencesManager.getInstance().getAppUserId()), responseListener, objectObservableTransformer, false, false, "正在加载");
    }
}
