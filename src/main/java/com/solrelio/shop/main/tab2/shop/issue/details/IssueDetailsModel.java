/*
 * Builds the three network requests for the detail screen. Each method puts its parameters and the
 * stored app user id into a name-value list, which Api.getUrl uses to build the request URL. It
 * passes the same values again as separate arguments to the matching API service method, and hands
 * the resulting Observable to BaseModel.subscribe with the caller's lifecycle transformer and
 * response listener.
 */
package com.solrelio.shop.main.tab2.shop.issue.details;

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
 * T only types the lifecycle transformer parameter; the presenter creates and holds this class
 * without a type argument.
 */
public class IssueDetailsModel<T> extends BaseModel {

    //问答-详情
    public void authority_get_authority_answer_data(Context context, String id, String pageNo, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener observerOnNextListener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("id", id));
        nvps.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20", both in this list and in the service call below.
        nvps.add(new BasicNameValuePair("page_size", "20"));
        // The app user id is read from preferences at call time, once for the URL list and again
        // for the service arguments.
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_get_authority_answer_data(Api.getUrl(Api.WsMethod.authority_get_authority_answer_data, nvps), id, pageNo, "20", PreferencesManager.getInstance().getAppUserId());
        // Each request is subscribed with the "正在加载" loading text and the listener that the
        // presenter supplies.
        subscribe(context, observable, observerOnNextListener, lifecycleTransformer, false, false, "正在加载");
    }

    //问答-提交回答
    public void authority_authority_answer_action(Context context, String type, String question_id, String answer_id, String contents, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener observerOnNextListener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("type", type));
        nvps.add(new BasicNameValuePair("question_id", question_id));
        nvps.add(new BasicNameValuePair("answer_id", answer_id));
        nvps.add(new BasicNameValuePair("contents", contents));
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_authority_answer_action(Api.getUrl(Api.WsMethod.authority_authority_answer_action, nvps), type, question_id, answer_id, contents, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerOnNextListener, lifecycleTransformer, false, false, "正在加载");
    }

    //问答-评论-点赞
    public void authority_answer_like(Context context, String answer_id, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener observerOnNextListener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("answer_id", answer_id));
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_answer_like(Api.getUrl(Api.WsMethod.authority_answer_like, nvps), answer_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerOnNextListener, lifecycleTransformer, false, false, "正在加载");
    }

}
