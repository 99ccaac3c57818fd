/*
 * Issues the two requests behind the activity tab: the activity list for the stored user, and a
 * banner list for category type "2". Each method builds query pairs for Api.getUrl, passes the
 * same values again as separate arguments to the matching ApiService call, and hands the resulting
 * Observable to BaseModel.subscribe along with the caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab2;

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

public class ActivityModel<T> extends BaseModel {

    public void activity_get_list(Context context, ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener listener) {
        List<NameValuePair> urlParams = new ArrayList<>();
        // The user id is read from PreferencesManager on each call rather than cached, so a change
        // of user takes effect on the next request.
        urlParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService()
                .activity_get_list(Api.getUrl(Api.WsMethod.activity_get_list, urlParams),
                        PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false, false, "");
    }

    public void banner_get_banner_list(Context context, ObservableTransformer<T, T> transformer,
                                       ObserverResponseListener listener) {
        List<NameValuePair> urlParams = new ArrayList<>();
        // The category "2" goes both into the URL pairs and as a separate argument below, so the
        // two must be changed together.
        urlParams.add(new BasicNameValuePair("category_type", "2"));
        urlParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService()
                .banner_get_banner_list(Api.getUrl(Api.WsMethod.banner_get_banner_list, urlParams),
                        "2", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false, false, "");
    }
}
