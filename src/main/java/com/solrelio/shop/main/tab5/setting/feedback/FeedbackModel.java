/*
 * Builds and starts the feedback request for the current user. Content, phone, email and the user
 * id go into the name/value list given to Api.getUrl and are also passed as separate arguments to
 * the service method. BaseModel.subscribe then runs the Observable under the caller's lifecycle
 * transformer and reports the response to the listener.
 */
package com.solrelio.shop.main.tab5.setting.feedback;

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

public class FeedbackModel<T> extends BaseModel {
    public void feekback_feekback_action(Context context, String content, String phone, String email,
                                         ObservableTransformer<T, T> objectObservableTransformer,
                                         ObserverResponseListener objectObserverResponseListener) {
        List<NameValuePair> uriApi = new ArrayList<NameValuePair>();
        uriApi.add(new BasicNameValuePair("content", content));
        uriApi.add(new BasicNameValuePair("phone", phone));
        uriApi.add(new BasicNameValuePair("email", email));
        // The user id is read from PreferencesManager at call time, here and again for the service
        // argument below.
        uriApi.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().feekback_feekback_action(Api.getUrl(Api.WsMethod.feekback_feekback_action, uriApi),
                content,
                phone,
                email,
                PreferencesManager.getInstance().getAppUserId());
        // The flags and text are passed straight to the base class, as in ChangePassModel.
        subscribe(context, observable, objectObserverResponseListener, objectObservableTransformer, true, true, "正在加载...");
    }
}
