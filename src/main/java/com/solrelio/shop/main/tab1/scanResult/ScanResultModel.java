/*
 * Builds the request for one page of search results, with a fixed page size of 10 and the stored
 * app user id, and hands the observable to BaseModel.subscribe together with the caller's
 * lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab1.scanResult;

import android.content.Context;
import android.text.TextUtils;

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

public class ScanResultModel<T> extends BaseModel {


    public void goods_get_search_sku(Context mContext, String search, String pageNo, ObservableTransformer<T, T> schedulersTransformer, ObserverResponseListener observer) {
        // The name-value list is used only to build the request URL through Api.getUrl; the same
        // values are also passed as separate arguments to the service call.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("search", search));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 10 items and must match the "10" passed to the service call below.
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().goods_get_search_sku(Api.getUrl(Api.WsMethod.goods_get_search_sku, params), search, pageNo, "10", PreferencesManager.getInstance().getAppUserId());
        // The fifth argument is true only for the first page, e.g. "1" gives true and "2" gives
        // false.
        subscribe(mContext, observable, observer, schedulersTransformer, TextUtils.equals(pageNo, "1"), false, "");
    }
}
