/*
 * Sends the goods-details request for one goods id. The id and the stored app user id go into
 * name-value pairs for Api.getUrl, which builds the request URL. Both values are also passed as
 * separate arguments to the API call. The call then goes to the inherited subscribe with the
 * caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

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
 * The class keeps no state; T only types the transformer passed through to the call.
 */
public class IntegralShopDetailsModel<T> extends BaseModel {

    public void integral_get_integral_goods_data(Context mContext, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> data = new ArrayList<>();

        data.add(new BasicNameValuePair("id", id));
        // Reads the app user id from the preference store; the same getter is read again for the
        // call below.
        data.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(mContext, Api.getApiService().integral_get_integral_goods_data(Api.getUrl(Api.WsMethod.integral_get_integral_goods_data, data), id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }
}
