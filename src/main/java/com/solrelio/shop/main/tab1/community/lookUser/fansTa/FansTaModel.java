/*
 * Builds the fans-list and follow requests and hands each to the base model's subscribe, together
 * with the caller's transformer and listener. Each method fills a name/value list for Api.getUrl
 * and then passes the same values again as service-call arguments, so a parameter added to one
 * place must be added to the other. The current user's id is read from PreferencesManager on every
 * call.
 */
package com.solrelio.shop.main.tab1.community.lookUser.fansTa;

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
 * Same pattern as AttentionTaModel. The values go into the name/value list for Api.getUrl and
 * again as service-call arguments, so both must be changed together.
 */
public class FansTaModel<T> extends BaseModel {

    //获取TA/我的的粉丝列表
    public void community_get_his_fans(Context context, String type, String user_id, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener response) {
        // The type, author id and page number pass through unchanged, while the page size is fixed
        // at 20, both here and in the call below.
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("type", type));
        mParams.add(new BasicNameValuePair("author_user_id", user_id));
        mParams.add(new BasicNameValuePair("page_no", pageNo));
        mParams.add(new BasicNameValuePair("page_size", "20"));
        mParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_get_his_fans(Api.getUrl(Api.WsMethod.community_get_his_fans, mParams),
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
        // Unlike the list call, this one passes true and the text 正在加载... as the last two
        // subscribe arguments.
        subscribe(context, Api.getApiService().community_community_follow(Api.getUrl(Api.WsMethod.community_community_follow, mParams), follow_user_id, PreferencesManager.getInstance().getAppUserId()), response, transformer, false, true, "正在加载...");
    }

}
