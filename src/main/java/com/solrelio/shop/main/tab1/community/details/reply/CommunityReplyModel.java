/*
 * Builds the three reply-screen requests: loading a reply, posting a reply and liking a reply.
 * Each method collects its parameters as name-value pairs, adding the current app user id from
 * PreferencesManager last, and Api.getUrl turns them into the request URL. The same values are
 * also passed one by one to the matching ApiService method. subscribe then runs the call with the
 * caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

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

public class CommunityReplyModel<T> extends BaseModel {
    /**
     * The reply is sent under "id" here, while create and like send the post id under
     * "community_id".
     */
    public void community_get_community_reply_data(Context context, String id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The loading text is given only for this request; the two boolean flags are the same in
        // all three calls.
        subscribe(context, Api.getApiService().community_get_community_reply_data(Api.getUrl(Api.WsMethod.community_get_community_reply_data, params), id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "正在加载");
    }

    public void community_community_reply_create(Context context, String id, String contents, String reply_id, String to_user_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("community_id", id));
        params.add(new BasicNameValuePair("contents", contents));
        // reply_id may be the page's reply or a reply from a row, and to_user_id may be empty;
        // both are sent as given.
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_reply_create(Api.getUrl(Api.WsMethod.community_community_reply_create, params), id, contents, reply_id, to_user_id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }

    /**
     * id is the post id and reply_id the reply being liked, whether the like came from the header
     * or from a row.
     */
    public void community_community_reply_like(Context context, String id, String reply_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("community_id", id));
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_reply_like(Api.getUrl(Api.WsMethod.community_community_reply_like, params), id, reply_id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }
}
