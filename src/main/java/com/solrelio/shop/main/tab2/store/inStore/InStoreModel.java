/*
 * Builds and sends the two store requests for the current app user. Each method adds the user id
 * from PreferencesManager to a parameter list, and the rename request also adds the new shop name.
 * Api.getUrl turns that list into the request URL, and the same values are passed again as
 * separate arguments. The call then goes to the inherited subscribe together with the presenter's
 * listener and lifecycle transformer.
 */
package com.solrelio.shop.main.tab2.store.inStore;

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

public class InStoreModel<T> extends BaseModel {

    public void user_get_store(Context context,
                                         final ObservableTransformer<T, T>
                                                 lifecycleTransformer, final ObserverResponseListener
                                                 listener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Differs from the rename call only in the first boolean flag; both pass the same loading
        // text.
        subscribe(context, Api.getApiService().
                user_get_store(Api.getUrl(Api.WsMethod.user_get_store, params), PreferencesManager.getInstance().getAppUserId()), listener, lifecycleTransformer, false, true, "正在加载...");
    }

    public void user_get_user_shop_action(Context context,String shop_name,
                                         final ObservableTransformer<T, T>
                                                 lifecycleTransformer, final ObserverResponseListener
                                                 listener) {

        List<NameValuePair> params = new ArrayList<>();
        // The name is sent as given, including surrounding spaces, since the dialog only rejects
        // empty text.
        params.add(new BasicNameValuePair("shop_name", shop_name));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context, Api.getApiService().
                user_get_user_shop_action(Api.getUrl(Api.WsMethod.user_get_user_shop_action, params),shop_name, PreferencesManager.getInstance().getAppUserId()), listener, lifecycleTransformer, true, true, "正在加载...");
    }

}
