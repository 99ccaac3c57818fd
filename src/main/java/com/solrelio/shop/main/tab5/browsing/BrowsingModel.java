/*
 * Builds the two browsing-history requests and hands them to BaseModel.subscribe with the caller's
 * lifecycle transformer and response listener. Each request puts its parameters both into the
 * name-value list given to Api.getUrl and into the service call's own arguments, and both include
 * the app user id from preferences.
 */
package com.solrelio.shop.main.tab5.browsing;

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

public class BrowsingModel<T> extends BaseModel {
    public void user_get_user_browsing_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20, so pageNo counts pages of 20 records.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().
                user_get_user_browsing_list(Api.getUrl(Api.WsMethod.user_get_user_browsing_list, list), pageNo, "20", PreferencesManager.getInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }

    public void user_get_goods_browsing_delete(Context context, String ids, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> list = new ArrayList<>();
        // ids goes out unchanged as the single id parameter, in the comma-joined form the activity
        // builds.
        list.add(new BasicNameValuePair("id", ids));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Differs from the list request's subscribe call only in passing true as the first boolean
        // flag.
        subscribe(context, Api.getApiService().
                user_get_goods_browsing_delete(Api.getUrl(Api.WsMethod.user_get_goods_browsing_delete, list), ids, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, transformer, true, false, "");
    }
}
