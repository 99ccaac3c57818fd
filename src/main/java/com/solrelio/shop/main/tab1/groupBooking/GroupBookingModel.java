/*
 * Builds the two group-buying network requests and hands them to BaseModel.subscribe with the
 * caller's listener and transformer. Each method gathers its query parameters as name-value pairs
 * for Api.getUrl. It also passes the same values as separate arguments to the matching Api service
 * method. The current user id is read from PreferencesManager on every call.
 */
package com.solrelio.shop.main.tab1.groupBooking;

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
 * 拼团
 */
public class GroupBookingModel<T> extends BaseModel {

    public void group_get_group_category(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().group_get_group_category(Api.getUrl(Api.WsMethod.group_get_group_category, nvps), PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void group_get_list(Context context, String category_one_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("category_one_id", category_one_id));
        nvps.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and repeated as the literal "20" in the service call below,
        // so both must change together.
        nvps.add(new BasicNameValuePair("page_size", "20"));
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().group_get_list(Api.getUrl(Api.WsMethod.group_get_list, nvps), category_one_id, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
