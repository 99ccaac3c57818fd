/*
 * Sends three goods requests for a community: a paged goods list, removal of chosen goods, and a
 * new order for chosen goods. Each method builds a name-value list and hands it, with a method
 * key, to Api.getUrl. It passes the same values again as separate arguments to the matching
 * ApiService call, then gives the resulting stream, the caller's transformer and the listener to
 * the inherited subscribe. The app user id is read from PreferencesManager on every call rather
 * than taken from the caller.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop.selected;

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
 * T only types the transformer argument that each method passes on to subscribe.
 */
public class RelevanceSelectedModel<T> extends BaseModel {

    /**
     * 查询当前商店下的所有商品
     */
    public void community_get_goods_list(Context context, String community_id, String type, String key_word, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Page size is fixed here at 20, so callers choose only the page number.
        String pageSize = "20";
        // The pairs and the separate arguments carry the same values, so a field added or renamed
        // on one side must be changed on the other too.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("community_id", community_id));
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("key_word", key_word));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", pageSize));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Unlike the delete and sort calls, the first boolean passed to subscribe is false here.
        subscribe(context, Api.getApiService().community_get_goods_list(Api.getUrl(Api.WsMethod.community_get_goods_list, pairs),
                community_id, type, key_word,
                page_no, pageSize, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * 删除关联的店铺内，已选的商品
     */

    public void community_delete_select_goods(Context context, String community_id, String goods_ids, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // goods_ids is passed on as a single string, with no splitting or checks in this method.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("community_id", community_id));
        pairs.add(new BasicNameValuePair("goods_ids", goods_ids));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_delete_select_goods(Api.getUrl(Api.WsMethod.community_delete_select_goods, pairs),
                community_id, goods_ids, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    /**
     * 排序并修改已选商品
     */
    public void community_update_goods_sort(Context context, String community_id, String goods_ids, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Takes the same fields as the delete call but targets the sort method; goods_ids is
        // passed on unchanged, so whatever order it holds is what the request carries.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("community_id", community_id));
        pairs.add(new BasicNameValuePair("goods_ids", goods_ids));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_update_goods_sort(Api.getUrl(Api.WsMethod.community_update_goods_sort, pairs),
                community_id, goods_ids, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }
}
