/*
 * Builds and sends the two earnings requests. Each method puts its parameters into name-value
 * pairs for Api.getUrl. It passes the same values again as separate arguments to the ApiService
 * call. The result then goes to BaseModel.subscribe together with the caller's listener and
 * lifecycle transformer. The user id is read from PreferencesManager on every call.
 */
package com.solrelio.shop.main.tab5.earnings;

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

public class EarningsModel<T> extends BaseModel {

    public void user_get_earnings_list(Context context, String type, String freeze, String start_time, String end_time, String page_no, ObservableTransformer<T, T> transformer,ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("type", type));
        nameValuePairs.add(new BasicNameValuePair("freeze", freeze));
        nameValuePairs.add(new BasicNameValuePair("start_time", start_time ));
        nameValuePairs.add(new BasicNameValuePair("end_time", end_time));
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        // The page size "20" is written here and again in the service call below, so the two must
        // be changed together.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(
               context, Api.getApiService().user_get_earnings_list(Api.getUrl(Api.WsMethod.user_get_earnings_list, nameValuePairs),
                       type, freeze,start_time,end_time, page_no, "20", PreferencesManager.getInstance().getAppUserId()),
                observerResponseListener,
                transformer, false, false, "");

    }

    /**
     * The summary request sends only the user id.
     */
    public void user_get_user_earnings_data(Context context, ObservableTransformer<T, T> transformer,ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(
                context, Api.getApiService().user_get_user_earnings_data(Api.getUrl(Api.WsMethod.user_get_user_earnings_data, nameValuePairs),
                        PreferencesManager.getInstance().getAppUserId()),
                observerResponseListener,
                transformer, false, false, "");

    }

}
