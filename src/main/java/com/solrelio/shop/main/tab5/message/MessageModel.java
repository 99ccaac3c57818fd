/*
 * Builds the message center request for the current app user and sends it through
 * BaseModel.subscribe. The presenter's lifecycle transformer and response listener are handed on
 * unchanged.
 */
package com.solrelio.shop.main.tab5.message;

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
 * 消息
 */

public class MessageModel<T> extends BaseModel {
    public void message_get_message_center(Context context,ObservableTransformer<T, T> transformer,
                                           ObserverResponseListener listener){
        List<NameValuePair> list = new ArrayList<>();
        // The app user id from PreferencesManager is sent twice: once in the query list that
        // Api.getUrl turns into the request URL, and again as a separate argument to the service
        // call.
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.message_get_message_center,list);
        subscribe(context, Api.getApiService().message_get_message_center(url,
                PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, true, "正在加载...");
    }
}
