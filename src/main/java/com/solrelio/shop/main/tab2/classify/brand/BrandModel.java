/*
 * Builds the two brand list requests and hands each one to the base model's subscribe, together
 * with the caller's lifecycle transformer and response listener. Each request puts the app user id
 * into the query parameters given to Api.getUrl and also passes it as a separate argument to the
 * service method.
 */
package com.solrelio.shop.main.tab2.classify.brand;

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

public class BrandModel<T> extends BaseModel {


    public void goods_get_brand_list_default (Context context, ObservableTransformer<T, T> defaultTransformer, ObserverResponseListener listener) {
        // The parameter list holds one pair, app_user_id, and it is encoded into the URL by
        // Api.getUrl.
        List<NameValuePair> joinedParamList = new ArrayList<>();
        joinedParamList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_brand_list_default(Api.getUrl(Api.WsMethod.goods_get_brand_list_default
                , joinedParamList), PreferencesManager.getInstance().getAppUserId()), listener, defaultTransformer, false, false, "");
    }

    /**
     * This is the same request shape as the default list, aimed at the letter brand list method
     * instead.
     */
    public void goods_get_letter_brand_list (Context context, ObservableTransformer<T, T> defaultTransformer, ObserverResponseListener listener) {
        List<NameValuePair> joinedParamList = new ArrayList<>();
        joinedParamList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_letter_brand_list(Api.getUrl(Api.WsMethod.goods_get_letter_brand_list
                , joinedParamList), PreferencesManager.getInstance().getAppUserId()), listener, defaultTransformer, false, false, "");
    }

}
