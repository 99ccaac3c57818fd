/*
 * Builds and starts the request for one page of group entries.
 */
package com.solrelio.shop.main.tab2.shop.group;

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

public class GroupModel<T> extends BaseModel {

    public void group_user_group_goods_list(final Context context, String store_id, String page_no, ObservableTransformer<T, T> upstreamTransforme, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", store_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and is passed twice, in these URL parameters and as a
        // separate service argument, so both must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from preferences at call time, so it belongs to whoever is logged in
        // when the page is requested.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The same id, page, size and user id go into the URL built by Api.getUrl and into the
        // service call's own arguments.
        Observable observable = Api.getApiService().group_user_group_goods_list(Api.getUrl(Api.WsMethod.group_user_group_goods_list, params), store_id, page_no, "20", PreferencesManager.getInstance().getAppUserId());
        // subscribe gets the stream, the listener and the lifecycle transformer; the outcome
        // reaches the presenter through listener.
        subscribe(context, observable, listener, upstreamTransforme, false, false, "");
    }


}
