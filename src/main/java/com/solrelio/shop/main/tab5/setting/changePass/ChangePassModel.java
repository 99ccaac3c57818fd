/*
 * Builds and starts the password-change request for the current user. The old password, new
 * password and user id go into the name/value list given to Api.getUrl and are also passed as
 * separate arguments to the service method. The base class's subscribe then runs the Observable
 * with the caller's lifecycle transformer and reports to the listener.
 */
package com.solrelio.shop.main.tab5.setting.changePass;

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

public class ChangePassModel<T> extends BaseModel {
    public void user_update_password_data(Context context, String oldPassword, String newPassword,
                                          ObservableTransformer<T, T> objectObservableTransformer,
                                          ObserverResponseListener objectObserverResponseListener) {
        List<NameValuePair> uriApi = new ArrayList<NameValuePair>();
        uriApi.add(new BasicNameValuePair("old_password", oldPassword));
        uriApi.add(new BasicNameValuePair("new_password", newPassword));
        // The user id is read from PreferencesManager at call time, once for the URL list and once
        // for the service argument, so a different signed-in user changes both.
        uriApi.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().user_update_password_data(Api.getUrl(Api.WsMethod.user_update_password_data, uriApi),
                oldPassword,
                newPassword,
                PreferencesManager.getInstance().getAppUserId());
        // The two true flags and the text are passed through unchanged. What they control is
        // decided inside BaseModel.subscribe.
        subscribe(context, observable, objectObserverResponseListener, objectObservableTransformer, true, true, "正在加载...");
    }
}
