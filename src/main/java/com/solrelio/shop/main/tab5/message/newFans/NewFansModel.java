/*
 * Issues the new-fans requests: a page of followers and a follow toggle for one user. Each method
 * builds a pair list for Api.getUrl, passes the same values as direct service arguments, and
 * subscribes through BaseModel with the stored app user id.
 */
package com.solrelio.shop.main.tab5.message.newFans;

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

public class NewFansModel<T> extends BaseModel {

    /**
     * 获取新的粉丝列表
     */
    public void message_get_new_fans_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, final ObserverResponseListener mListener) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("page_no", pageNo));
        // The page size of 20 appears both here and in the direct argument below, and the two must
        // match.
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));//app用户ID
        subscribe(context, Api.getApiService().message_get_new_fans_list(Api.getUrl(Api.WsMethod.message_get_new_fans_list, pairs),
                pageNo, "20", PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, false, "");
    }

    /**
     * 关注用户->取关或关注
     */
    public void community_community_follow(Context context, String follow_user_id, ObservableTransformer<T, T> transformer, final ObserverResponseListener mListener) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("follow_user_id", follow_user_id));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));//app用户ID
        // Unlike the list call, this passes true and a loading message text to subscribe instead
        // of false and an empty string.
        subscribe(context, Api.getApiService().community_community_follow(Api.getUrl(Api.WsMethod.community_community_follow, pairs),
                follow_user_id,PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, true, "正在加载...");
    }
}
