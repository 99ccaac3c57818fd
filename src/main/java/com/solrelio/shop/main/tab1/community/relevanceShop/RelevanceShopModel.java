/*
 * Sends the three community-goods requests through the shared API service and BaseModel.subscribe.
 * Each method collects its parameters, plus the current app user id from PreferencesManager, as
 * name-value pairs for Api.getUrl. It also passes the same values as separate arguments to the
 * service call. The caller supplies a lifecycle transformer and a listener that receives the raw
 * response; T only types that transformer.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.annotation.SuppressLint;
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

public class RelevanceShopModel<T> extends BaseModel {

    /**
     * 获取相关商品列表
     */
    @SuppressLint("CheckResult")
    public void community_get_goods_list(Context context, String community_id, String type, String key_word,
                                         String page_number, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener object) {
        // The pair list and the service arguments are built separately from the same values, so
        // adding or renaming a parameter means changing both places.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("key_word", key_word));
        params.add(new BasicNameValuePair("page_no", page_number));
        // Page size is fixed at 20 here and in the service call. The fragment's paging relies only
        // on the total page count the server returns.
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read twice per request, once for the URL pairs and once for the call.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context,
                Api.getApiService().community_get_goods_list(Api.getUrl(Api.WsMethod.community_get_goods_list, params), community_id,
                        type, key_word, page_number, "20", PreferencesManager.getInstance().getAppUserId()),
                object, lifecycleTransformer, false, false, "");
    }

    /**
     * 选择、取消商品
     */
    @SuppressLint("CheckResult")
    public void community_select_goods(Context context, String community_id, String goods_id,
                                       ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener object) {
        // Same call shape as the list request, naming the one goods item whose selection is
        // toggled.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context,
                Api.getApiService().community_select_goods(Api.getUrl(Api.WsMethod.community_select_goods, params), community_id,
                        goods_id, PreferencesManager.getInstance().getAppUserId()),
                object, lifecycleTransformer, false, false, "");
    }

    /**
     * 获取已选择的商品
     */
    @SuppressLint("CheckResult")
    public void community_get_select_goods(Context context, String community_id,
                                           ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener object) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context,
                Api.getApiService().community_get_select_goods(Api.getUrl(Api.WsMethod.community_get_select_goods, params), community_id,
                        PreferencesManager.getInstance().getAppUserId()),
                object, lifecycleTransformer, false, false, "");
    }
}
