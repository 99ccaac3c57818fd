/*
 * Requests the similar-goods list for one product on behalf of the presenter.
 */
package com.solrelio.shop.main.tab4.similarity;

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
 * ================================================
 * 描述:相似商品
 * <p>
 * ================================================
 */
public class SimilarityModel<T> extends BaseModel {

    public void cart_get_cart_similarity_list(Context context, String goods_id, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        // The goods id and the current app user id go into the parameter list that Api.getUrl
        // turns into the request URL, and both are also passed as separate arguments to the
        // service call; the presenter's listener and lifecycle composer then go to subscribe with
        // fixed flags and message.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().cart_get_cart_similarity_list(Api.getUrl(Api.WsMethod.cart_get_cart_similarity_list, params), goods_id, PreferencesManager.getInstance().getAppUserId()), listener, composer, true, false, "");
    }
}
