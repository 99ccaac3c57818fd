/*
 * Sends the live-room list and join requests, each with the app user id from PreferencesManager.
 * Each parameter set is given twice: as a NameValuePair list passed to Api.getUrl with the method
 * name, and as separate arguments to the matching ApiService method. Both calls go through
 * BaseModel.subscribe with the caller's transformer and listener, and both pass false, false and
 * an empty message.
 */
package com.solrelio.shop.main.tab3;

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

public class LiveModel<T> extends BaseModel {
    //直播列表
    public void room_get_list(final Context context, String pageNo, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> nvpList = new ArrayList<>();
        nvpList.add(new BasicNameValuePair("page_no", pageNo));
        // The page size of 20 also appears as a literal argument in the service call below, so
        // both places must change together.
        nvpList.add(new BasicNameValuePair("page_size", "20"));
        nvpList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_get_list(Api.getUrl(Api.WsMethod.room_get_list, nvpList), pageNo, "20",
                PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //进入直播间
    public void room_join_room(final Context context, String roomID, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> nvpList = new ArrayList<>();
        // The room id is likewise sent both in this list and as its own service argument.
        nvpList.add(new BasicNameValuePair("room_id", roomID));
        nvpList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().room_join_room(Api.getUrl(Api.WsMethod.room_join_room, nvpList), roomID,
                PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
