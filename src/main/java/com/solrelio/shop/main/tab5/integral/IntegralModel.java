/*
 * Builds one points-list request and hands it to the shared subscribe helper. The type, page
 * number, a fixed page size of 20 and the stored app user id go both into a name-value list, from
 * which Api.getUrl builds the request URL, and into separate arguments to the API service method.
 */
package com.solrelio.shop.main.tab5.integral;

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

public class IntegralModel<T> extends BaseModel {


    /**
     * 我的金砂
     */
    public void user_get_user_integral_list(Context context, final String type, final String page, ObservableTransformer<T, T> ts, final ObserverResponseListener listener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("page_no", page));
        // The page size is always 20, however many pages the caller walks through.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The same four values are passed again here, so any change to the list above must be
        // mirrored in these arguments.
        Observable observable = Api.getApiService().user_get_user_integral_list(Api.getUrl(Api.WsMethod.user_get_user_integral_list, params), type, page, "20", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, ts, false, false, "");
    }

}
