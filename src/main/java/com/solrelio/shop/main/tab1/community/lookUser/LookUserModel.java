/*
 * Builds and starts the four network requests behind a user's community page: the profile header,
 * following that user, a paged list of their posts, and liking a post. Each method puts its
 * request values into a NameValuePair list for Api.getUrl. It also passes the same values as
 * separate arguments to the matching ApiService method, then hands the resulting observable to
 * BaseModel.subscribe with the caller's lifecycle transformer and response listener. The current
 * user's id is read from PreferencesManager on every call, so each request acts for whoever is
 * stored there at that moment.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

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

public class LookUserModel<T> extends BaseModel {

    //用户主页接口
    public void community_community_homepage(Context context, String user_id, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        // The list holds author_user_id and app_user_id, the same two values given positionally to
        // the service method, so a new parameter has to be added in both places.
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("author_user_id", user_id));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The homepage and follow calls pass true and a loading text to subscribe, while the list
        // and like calls pass false and an empty string.
        subscribe(context, Api.getApiService().community_community_homepage(Api.getUrl(Api.WsMethod.community_community_homepage, mParams), user_id, PreferencesManager.getInstance().getAppUserId()), response, transformer, false, true, "正在加载...");
    }

    //关注接口
    public void community_community_follow(Context context, String follow_user_id, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("follow_user_id", follow_user_id));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_follow(Api.getUrl(Api.WsMethod.community_community_follow, mParams), follow_user_id, PreferencesManager.getInstance().getAppUserId()), response, transformer, false, true, "正在加载...");
    }

    //用户主页动态列表
    public void community_community_homepage_list(Context context,
                                                  String user_id,
                                                  String type,
                                                  String pageNo,
                                                  ObservableTransformer<T, T> transformer,
                                                  ObserverResponseListener response) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("author_user_id", user_id));
        mParams.add(new BasicNameValuePair("type", type));
        mParams.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20" here and again as a positional argument below, so the two
        // copies must stay equal.
        mParams.add(new BasicNameValuePair("page_size", "20"));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_homepage_list(Api.getUrl(Api.WsMethod.community_community_homepage_list, mParams),
                user_id,
                type,
                pageNo,
                "20",
                PreferencesManager.getInstance().getAppUserId()), response, transformer, false, false, "");
    }

    //点赞
    public void community_community_like(Context context, String community_id, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("community_id", community_id));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_like(Api.getUrl(Api.WsMethod.community_community_like, mParams), community_id, PreferencesManager.getInstance().getAppUserId()), response, transformer, false, false, "");
    }

}
