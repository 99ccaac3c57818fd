/*
 * Builds the three live-room product requests and hands them to BaseModel.subscribe. Each method
 * passes the same values twice: as name-value pairs given to Api.getUrl for the request URL, and
 * as separate arguments to the matching service method, along with the current app user id.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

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

public class AddShopModel<T> extends BaseModel {
    //加载商品列表
    public void room_get_goods_list(Context context, String room_id, String type,String key_word, String page, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The pair list and the service-call arguments carry the same values, so a parameter added
        // or changed in one must match in the other.
        params.add(new BasicNameValuePair("room_id", room_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("key_word", key_word));
        params.add(new BasicNameValuePair("page_no", page));
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from PreferencesManager at call time, not passed in by callers.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_get_goods_list(Api.getUrl(Api.WsMethod.room_get_goods_list, params),
                room_id, type,key_word, page, "20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //选择商品
    public void room_select_goods(Context context, String room_id, String goods_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // room_id here receives the presenter's live_id argument, which the fragment always sends
        // as "0".
        params.add(new BasicNameValuePair("room_id", room_id));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_select_goods(Api.getUrl(Api.WsMethod.room_select_goods, params),
                room_id, goods_id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //加载选择的商品列表
    public void room_get_select_goods(Context context, String room_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("room_id", room_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_get_select_goods(Api.getUrl(Api.WsMethod.room_get_select_goods, params),
                room_id,  PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
