/*
 * Builds the two requests for the following-list screen: one page of a user's followings, and a
 * follow toggle. Each puts its values into a NameValuePair list for Api.getUrl and passes the same
 * values positionally to the ApiService method. It then hands the observable, with the caller's
 * transformer and listener, to BaseModel.subscribe. The current user id is read from
 * PreferencesManager at call time.
 */
package com.solrelio.shop.main.tab1.community.lookUser.attentionTa;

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

public class AttentionTaModel<T> extends BaseModel {

    //获取TA/我的的关注列表
    public void community_get_his_follow(Context context, String type, String user_id, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("type", type));
        mParams.add(new BasicNameValuePair("author_user_id", user_id));
        mParams.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20" both here and in the positional argument below, so the
        // two must change together.
        mParams.add(new BasicNameValuePair("page_size", "20"));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_get_his_follow(Api.getUrl(Api.WsMethod.community_get_his_follow, mParams),
                type,
                user_id,
                pageNo,
                "20",
                PreferencesManager.getInstance().getAppUserId()),
                response, transformer, false, false, "");
    }

    //关注接口
    public void community_community_follow(Context context, String follow_user_id, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("follow_user_id", follow_user_id));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Unlike the list request, the follow request passes true and a loading text to subscribe.
        subscribe(context, Api.getApiService().community_community_follow(Api.getUrl(Api.WsMethod.community_community_follow, mParams), follow_user_id, PreferencesManager.getInstance().getAppUserId()), response, transformer, false, true, "正在加载...");
    }

}
