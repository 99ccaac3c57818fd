/*
 * Sends three live-room goods requests: a paged goods list, removal of selected goods, and a new
 * goods order. Each method packs its arguments plus the stored app user id into name/value pairs
 * for Api.getUrl. It passes the same values again, one by one, to the matching Api service call.
 * The result goes to the inherited subscribe along with the caller's lifecycle transformer and
 * listener, and the generic T only types that transformer.
 */
package com.solrelio.shop.main.tab3.openLive.selectedShop;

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

public class SelectedShopModel<T> extends BaseModel {
    public void room_get_goods_list(Context context, String room_id, String type, String key_word, String page, ObservableTransformer<T, T> lifecycle,
                                    ObserverResponseListener listener) {
        List<NameValuePair> pair = new ArrayList<>();
        pair.add(new BasicNameValuePair("room_id", room_id));
        pair.add(new BasicNameValuePair("type", type));
        pair.add(new BasicNameValuePair("key_word", key_word));
        pair.add(new BasicNameValuePair("page_no", page));
        // The page size is fixed at 20 here and again as the literal in the service call below, so
        // both must change together to keep the URL and the request fields in agreement.
        pair.add(new BasicNameValuePair("page_size", "20"));
        pair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Unlike the other two calls, this one passes false as the first flag to subscribe; the
        // flags and the empty string go to BaseModel unchanged.
        subscribe(context, Api.getApiService().room_get_goods_list(Api.getUrl(Api.WsMethod.room_get_goods_list, pair), room_id, type, key_word, page, "20", PreferencesManager.getInstance().getAppUserId()), listener, lifecycle,
                false, false, "");
    }

    public void room_delete_select_goods(Context context, String id, String ids, ObservableTransformer<T, T> lifecycle,
                                         ObserverResponseListener listener) {
        List<NameValuePair> pair = new ArrayList<>();
        // The id argument is sent under the room_id key, so callers pass the room id here.
        pair.add(new BasicNameValuePair("room_id", id));
        pair.add(new BasicNameValuePair("goods_ids", ids));
        pair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_delete_select_goods(Api.getUrl(Api.WsMethod.room_delete_select_goods, pair), id, ids, PreferencesManager.getInstance().getAppUserId()), listener, lifecycle,
                true, false, "");
    }

    public void room_update_goods_sort(Context context, String room_id, String goods_ids, ObservableTransformer<T, T> lifecycle,
                                       ObserverResponseListener listener) {
        List<NameValuePair> pair = new ArrayList<>();
        pair.add(new BasicNameValuePair("room_id", room_id));
        pair.add(new BasicNameValuePair("goods_ids", goods_ids));
        pair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_update_goods_sort(Api.getUrl(Api.WsMethod.room_update_goods_sort, pair), room_id, goods_ids, PreferencesManager.getInstance().getAppUserId()), listener, lifecycle,
                true, false, "");
    }
}
