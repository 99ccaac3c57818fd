/*
 * Sends the statistics request with the start date, end date and stored app user id, and hands the
 * response to the listener through BaseModel.subscribe.
 */
package com.solrelio.shop.main.tab5.statistics;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StatisticsModel<T> extends BaseModel {

    public void user_get_data_statistics(Context mContext, String start_time, String end_time, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        // These pairs only feed Api.getUrl to build the request URL; the same three values are
        // also passed again as separate arguments to the service method.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("start_time", start_time));
        pairs.add(new BasicNameValuePair("end_time", end_time));
        // The user id comes from stored preferences, not from the caller, so a request always
        // belongs to the user held there.
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable observable = Api.getApiService().user_get_data_statistics(Api.getUrl(Api.WsMethod.user_get_data_statistics, pairs), start_time, end_time, PreferencesManager.getInstance().getAppUserId());
        subscribe(mContext, observable, listener, lifecycleTransformer, false, false, "");
    }
}
