/*
 * Sends the store screen's four requests. Each method builds a name–value list from its arguments
 * plus the app user id from PreferencesManager, and passes that list to Api.getUrl to form the
 * request URL. It passes the same values again as separate arguments to the matching ApiService
 * call. It then hands the resulting observable to BaseModel.subscribe, together with the caller's
 * lifecycle transformer and listener. The listener, not this class, reads the response.
 */
package com.solrelio.shop.main.tab2.store;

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
 * 专卖店模型
 */
public class StoreModel<T> extends BaseModel {

    /**
     * Requests one brand's details. It passes false, true and a loading message to subscribe, the
     * same arguments as the tab bar request.
     */
    public void brand_get_brand_data(Context context, String brand_id, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("brand_id", brand_id));
        // The user id is read again for the service call below. When adding a parameter, keep the
        // name list and the separate service arguments in step.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().brand_get_brand_data(
                Api.getUrl(Api.WsMethod.brand_get_brand_data, params),
                brand_id,
                PreferencesManager.getInstance().getAppUserId()

        ), observerResponseListener, tObservableTransformer, false, true, "正在加载...");
    }

    /**
     * Requests one page of the brand's goods. Every filter, sort and page value is forwarded as
     * given, with no checks, so null or empty strings go into the request unchanged.
     */
    public void brand_get_brand_goods_list(Context context, String brand_id, String type, String type_sort, String min_price, String max_price, String json, String page_no, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("brand_id", brand_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("type_sort", type_sort));
        params.add(new BasicNameValuePair("min_price", min_price));
        params.add(new BasicNameValuePair("max_price", max_price));
        params.add(new BasicNameValuePair("json", json));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and written twice, here and in the service call below, so a
        // change has to touch both places.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Passes true, false and an empty message to subscribe, unlike the detail and tab bar
        // requests.
        subscribe(context, Api.getApiService().brand_get_brand_goods_list(
                Api.getUrl(Api.WsMethod.brand_get_brand_goods_list, params),
                brand_id,
                type,
                type_sort,
                min_price,
                max_price,
                json,
                page_no,
                "20",
                PreferencesManager.getInstance().getAppUserId()
        ), observerResponseListener, tObservableTransformer, true, false, "");
    }

    /**
     * Requests the brand's tab bar entries, with the same subscribe arguments as the detail
     * request.
     */
    public void brand_get_tabbar_list(Context context, String brand_id, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("brand_id", brand_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().brand_get_tabbar_list(
                Api.getUrl(Api.WsMethod.brand_get_tabbar_list, params),
                brand_id,
                PreferencesManager.getInstance().getAppUserId()

        ), observerResponseListener, tObservableTransformer, false, true, "正在加载...");
    }

    /**
     * Requests the price list for goods_name and category_three_id. It passes false, false and an
     * empty message to subscribe.
     */
    public void goods_get_price_list(Context context, String goods_name, String category_three_id, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_get_price_list(
                Api.getUrl(Api.WsMethod.goods_get_price_list, params),
                goods_name,
                category_three_id,
                PreferencesManager.getInstance().getAppUserId()
        ), observerResponseListener, tObservableTransformer, false, false, "");
    }
}
