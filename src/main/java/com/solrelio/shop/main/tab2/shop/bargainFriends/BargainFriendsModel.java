/*
 * Builds the bargain-list request for one bargain id and the stored app user id, subscribes to it
 * and forwards the results to the given listener.
 */
package com.solrelio.shop.main.tab2.shop.bargainFriends;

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

public class BargainFriendsModel<T> extends BaseModel {

    public void goods_get_bargain_list(Context context, String bargain_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("bargain_id", bargain_id));
        paramList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The same two values go into the parameter list used to build the URL and are also passed
        // as separate call arguments. The caller's transformer ties the request to the caller's
        // lifecycle.
        subscribe(context, Api.getApiService().goods_get_bargain_list(Api.getUrl(Api.WsMethod.goods_get_bargain_list, paramList),
                bargain_id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
