/*
 * Builds and sends the three live-room requests. Each method puts its arguments into a name-value
 * list that is used only to build the request URL through Api.getUrl, then passes the same values
 * again as separate service arguments. The resulting observable goes to the base class's subscribe
 * together with the caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab3.openLive;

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

public class OpenLiveModel<T> extends BaseModel {

    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents", file_contents));
        // The upload passes true for both subscribe flags and a progress message. Both room calls
        // pass false, false and an empty message instead.
        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), file_contents), listener, transformer, true, true, "正在上传...");
    }

    public void room_create_room(Context context, String goods_ids, String image_url, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_ids", goods_ids));
        params.add(new BasicNameValuePair("image_url", image_url));
        // app_user_id is read from PreferencesManager at call time, once for the URL and once more
        // for the service call; room_get_select_goods does the same.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_create_room(Api.getUrl(Api.WsMethod.room_create_room, params), goods_ids, image_url, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void room_get_select_goods(Context context, String room_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("room_id", room_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_get_select_goods(Api.getUrl(Api.WsMethod.room_get_select_goods, params), room_id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
