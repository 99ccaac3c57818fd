/*
 * Sends the request for one page of received likes and favorites, with a fixed page size of 20 and
 * the user id from PreferencesManager. The response goes to the listener through
 * BaseModel.subscribe.
 */
package com.solrelio.shop.main.tab5.message.collect;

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
 * 收到的赞和收藏
 */
public class MessageCollectModel<T> extends BaseModel {

    /**
     * 收到的赞和收藏列表
     */
    public void message_get_comment_like_list(Context context, String page_no,
                                            ObservableTransformer<T, T> lifecycleTransformer,
                                            ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // The same page number, size and user id go into the parameter list that builds the URL,
        // and they are also passed as separate arguments to the API call.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().message_get_comment_like_list(
                Api.getUrl(Api.WsMethod.message_get_comment_like_list, params), page_no, "20", PreferencesManager.getInstance().getAppUserId()
        ), listener, lifecycleTransformer, false, false, "");

    }
}
