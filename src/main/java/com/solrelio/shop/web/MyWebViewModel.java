/*
 * Builds the two network requests for the web view screen. Each method puts its parameters in a
 * name-value list and passes it to Api.getUrl with the request's method constant to get the URL.
 * It then subscribes the matching ApiService call with the caller's lifecycle transformer and
 * listener.
 */
package com.solrelio.shop.web;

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

public class MyWebViewModel<T> extends BaseModel {

    public void order_pay_order(Context context, String id, String pay_type, String is_use_money,
                                ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("id", id));
        nameValuePair.add(new BasicNameValuePair("pay_type", pay_type));
        nameValuePair.add(new BasicNameValuePair("is_use_money", is_use_money));
        // The stored app user id goes into the list used for the URL, and it is read again for the
        // request arguments.
        nameValuePair.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String api_url = Api.getUrl(Api.WsMethod.order_pay_order, nameValuePair);
        subscribe(context, Api.getApiService().order_pay_order(api_url, id, pay_type, is_use_money, PreferencesManager.getInstance().getAppUserId()),
                observerResponseListener, observableTransformer, true, false, "");
    }

    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("file_contents", file_contents));
        String api_url = Api.getUrl(Api.WsMethod.files_upload, nameValuePair);
        // Upload passes the opposite true/false pair to the one pay passes, together with an
        // uploading message text.
        subscribe(context, Api.getApiService().files_upload(api_url, file_contents),
                observerResponseListener, observableTransformer, false, true, "正在上传...");
    }
}
