/*
 * Builds and sends the store-switch request. The invite code and the stored app user id are added
 * to a NameValuePair list passed to Api.getUrl with the method name, and they are also passed as
 * separate arguments to the service call. BaseModel.subscribe then runs the call with the caller's
 * transformer and listener. It passes true, true and a loading message, where LiveModel passes
 * false, false and an empty string.
 */
package com.solrelio.shop.main.tab2.store.switchStore;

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

public class SwitchStoreModel<T> extends BaseModel {
    //输入店铺邀请码获取店铺信息
    public void user_get_store_action(final Context context, String inviteCode, final ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        List<NameValuePair> nvpList = new ArrayList<>();
        nvpList.add(new BasicNameValuePair("invite_code", inviteCode));
        // The user id is read from PreferencesManager here and again for the service argument, so
        // both take the value stored at call time.
        nvpList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_store_action(Api.getUrl(Api.WsMethod.user_get_store_action, nvpList), inviteCode,
                PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, true, "正在加载...");
    }
}
