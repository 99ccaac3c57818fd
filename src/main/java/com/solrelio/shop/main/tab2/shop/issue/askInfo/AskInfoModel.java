/*
 * Builds three web requests for the question screen and passes each resulting Observable to the
 * inherited subscribe: fetching a page of question data and answers, posting an answer or reply,
 * and liking an answer. Every method puts its values in a NameValuePair list used only by
 * Api.getUrl. It then passes the same values again to the matching service method. The user id is
 * read from PreferencesManager at call time, so each request carries whoever is signed in when it
 * is made.
 */
package com.solrelio.shop.main.tab2.shop.issue.askInfo;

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
 * The type parameter only links the transformer's types; no T value is read or produced here.
 */
public class AskInfoModel<T> extends BaseModel {


    public void authority_get_authority_data(Context context, String type, String question_id, String page_no,
                                             ObservableTransformer<T,T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("question_id",question_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Fixed at 20 here and again in the service call below, so both must match.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair( "app_user_id",PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_get_authority_data(
                Api.getUrl(Api.WsMethod.authority_get_authority_data, params),type,question_id,page_no,"20",PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer,false,false,"正在加载");
    }

    public void authority_authority_answer_action(Context context, String type, String question_id, String answer_id,String contents,
                                             ObservableTransformer<T,T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("question_id",question_id));
        // The activity passes an empty answer_id when posting a new answer, and it is still sent
        // as a parameter.
        params.add(new BasicNameValuePair("answer_id", answer_id));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair( "app_user_id",PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_authority_answer_action(
                Api.getUrl(Api.WsMethod.authority_authority_answer_action, params),type,question_id,answer_id,contents,PreferencesManager.getInstance().getAppUserId());
        // All three calls pass the same flags and loading text to subscribe.
        subscribe(context, observable, listener, transformer,false,false,"正在加载");
    }

    public void authority_answer_like(Context context, String answer_id,
                                             ObservableTransformer<T,T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // A like is identified only by the answer id and user id; no question id or type is sent.
        params.add(new BasicNameValuePair("answer_id", answer_id));
        params.add(new BasicNameValuePair( "app_user_id",PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_answer_like(
                Api.getUrl(Api.WsMethod.authority_answer_like, params),answer_id,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer,false,false,"正在加载");
    }

}
