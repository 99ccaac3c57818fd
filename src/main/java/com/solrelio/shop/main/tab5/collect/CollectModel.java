/*
 * Builds the three favourites requests for the current app user and hands each to
 * BaseModel.subscribe with the caller's transformer and listener. Each method puts its arguments
 * and the user id into a name-value list, which Api.getUrl turns into the request address. The
 * same values are also passed as separate arguments to the matching Api service call, so both must
 * be changed together.
 */
package com.solrelio.shop.main.tab5.collect;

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

public class CollectModel<T> extends BaseModel {
    public void goods_get_user_collect_category_list(Context context, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_user_collect_category_list(Api.getUrl(Api.WsMethod.goods_get_user_collect_category_list, params), PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * The page size is fixed at 20 in both places. The category id may be empty, as
     * CollectActivity sends it when there are no categories.
     */
    public void goods_goods_collect_list(Context context, String category_one_id, String page_no, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_one_id", category_one_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_goods_collect_list(Api.getUrl(Api.WsMethod.goods_goods_collect_list, params), category_one_id, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * ids is the comma-joined string from CollectActivity, sent unchanged as a single "id" value.
     * Unlike the two list requests, this one passes true as the first boolean flag to subscribe.
     */
    public void goods_get_goods_collect_delete(Context context, String ids, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", ids));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_goods_collect_delete(Api.getUrl(Api.WsMethod.goods_get_goods_collect_delete, params), ids, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }
}
