/*
 * Sends the post details screen's eight requests: post data, a page of replies, like, collect,
 * follow the author, delete, create a reply, and like a reply. Each method puts its arguments plus
 * the stored app_user_id into a name-value list for Api.getUrl. It then calls the Api service
 * method of the same name with that URL and the same values again, and subscribes through the
 * inherited BaseModel.subscribe with the caller's lifecycle transformer and listener. Nothing is
 * returned or cached, so only the listener sees a response. Only the first request passes
 * different flags and text to subscribe.
 */
package com.solrelio.shop.main.tab1.community.details;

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

/**
 * The type parameter only ties the transformer's input and output types together for the calls
 * below.
 */
public class CommunityDetailsModel<T> extends BaseModel {

    public CommunityDetailsModel() {

    }

    /**************************************************************************************
     *获取指定社区信息
     ***************************************************************************************/
    public void community_get_community_data(Context context, String id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        // The values in this list and the service arguments below must stay in step: the list
        // builds the URL, while the arguments are sent separately.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        // The user id comes from PreferencesManager on each call, so every request is sent for
        // whichever id is stored at that moment.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_get_community_data(Api.getUrl(Api.WsMethod.community_get_community_data, params), id, PreferencesManager.getInstance().getAppUserId());
        // Only this request passes true for both flags and a loading text, "正在加载..."
        // ("Loading..."); every other method here passes false, false and an empty string.
        subscribe(context, observable, listener, view,true,true,"正在加载...");
    }

    /**************************************************************************************
     *获取指定社区回复列表
     ***************************************************************************************/
    public void community_get_community_reply_list(Context context, String community_id,String page_no, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        // page_no is passed on as given, so the caller decides which page to ask for and how to
        // count pages.
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 is written twice, here for the URL and as a literal in the service
        // call below; changing one without the other makes the URL and the arguments disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_get_community_reply_list(Api.getUrl(Api.WsMethod.community_get_community_reply_list, params), community_id, page_no, "20", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *社区点赞
     ***************************************************************************************/
    public void community_community_like(Context context, String community_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Like and collect send the same two parameters and differ only in the WsMethod and
        // service method used.
        Observable observable = Api.getApiService().community_community_like(Api.getUrl(Api.WsMethod.community_community_like, params), community_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *社区收藏
     ***************************************************************************************/
    public void community_community_collect(Context context, String community_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Collect uses the same pair of post id and user id as like, built the same way.
        Observable observable = Api.getApiService().community_community_collect(Api.getUrl(Api.WsMethod.community_community_collect, params), community_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *关注作者
     ***************************************************************************************/
    public void community_community_follow_post(Context context, String community_id,String author_user_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        // Follow sends both the post id and its author's id; the author id comes from the caller
        // and is not looked up here.
        params.add(new BasicNameValuePair("author_user_id", author_user_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_community_follow_post(Api.getUrl(Api.WsMethod.community_community_follow_post, params), community_id, author_user_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *删除社区
     ***************************************************************************************/
    public void community_community_delete(Context context, String community_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Delete sends only the post id and the user id; no other check is made in this method
        // before the request goes out.
        Observable observable = Api.getApiService().community_community_delete(Api.getUrl(Api.WsMethod.community_community_delete, params), community_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *社区回复
     ***************************************************************************************/
    public void community_community_reply_create(Context context, String community_id,String contents,String reply_id,String to_user_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("contents", contents));
        // reply_id and to_user_id are always added, even when the caller passes null or an empty
        // string, so the key is present in every reply request.
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The five values go to the service call in the same order as the list above: post,
        // contents, reply id, target user, then user id.
        Observable observable = Api.getApiService().community_community_reply_create(Api.getUrl(Api.WsMethod.community_community_reply_create, params), community_id, contents, reply_id, to_user_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view,false,false,"");
    }

    /**************************************************************************************
     *社区回复点赞
     ***************************************************************************************/
    public void community_community_reply_like(Context context, String community_id,String reply_id,ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        // A reply like names the reply by reply_id and also sends the post id alongside it.
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_community_reply_like(Api.getUrl(Api.WsMethod.community_community_reply_like, params), community_id,reply_id, PreferencesManager.getInstance().getAppUserId());
        // Like the other actions here, this one passes false, false and an empty text to
        // subscribe.
        subscribe(context, observable, listener, view,false,false,"");
    }
}
