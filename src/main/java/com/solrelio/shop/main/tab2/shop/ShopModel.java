/*
 * Builds and sends the shop screen's goods requests. Each method puts its parameters into a list
 * of name-value pairs, from which Api.getUrl builds the URL for the named WsMethod. It then passes
 * the same values again as separate arguments to the matching ApiService call and hands the
 * observable to BaseModel.subscribe with the caller's lifecycle transformer and listener.
 * goods_get_search_list is the only request that omits the app_user_id read from
 * PreferencesManager. Results reach the caller only through the listener; the methods return
 * nothing.
 */
package com.solrelio.shop.main.tab2.shop;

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
 * T is only the element type of the lifecycle transformer that is passed through to subscribe.
 */
public class ShopModel<T> extends BaseModel {

    //获取分类商品列表
    public void goods_get_list(Context mContext, String goods_name, String type, String type_sort, String category_three_id, String min_price, String max_price, String json,String brand_id,String type_zong,String page_no, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        // These pairs feed only the URL built by Api.getUrl. The request arguments are repeated in
        // the service call below, so a new parameter has to be added in both places.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("goods_name",goods_name));
        nvps.add(new BasicNameValuePair("type",type));
        nvps.add(new BasicNameValuePair("type_sort",type_sort));
        nvps.add(new BasicNameValuePair("category_three_id",category_three_id));
        nvps.add(new BasicNameValuePair("min_price",min_price));
        nvps.add(new BasicNameValuePair("max_price",max_price));
        nvps.add(new BasicNameValuePair("json",json));
        nvps.add(new BasicNameValuePair("brand_id",brand_id));
        nvps.add(new BasicNameValuePair("type_zong",type_zong));
        nvps.add(new BasicNameValuePair("page_no",page_no));
        // The page size is the constant "20" here and again in the service call. Changing one
        // without the other makes the URL and the arguments disagree.
        nvps.add(new BasicNameValuePair("page_size","20"));

        // Reads the current user id at call time, so requests made after a login change pick up
        // the new id.
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The service call receives the values in the same order as the pairs above, followed by
        // the "20" page size and the user id.
        subscribe(mContext, Api.getApiService().goods_get_list(Api.getUrl(Api.WsMethod.goods_get_list, nvps), goods_name,type,type_sort,category_three_id,min_price,max_price,json,brand_id,type_zong,page_no,"20",PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }

    //获取热门搜索列表
    public void goods_get_hot_search_list(Context mContext, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nvps = new ArrayList<>();
        // The hot search request carries no query; the user id is its only parameter.
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext, Api.getApiService().goods_get_hot_search_list(Api.getUrl(Api.WsMethod.goods_get_hot_search_list, nvps),PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }

    //获取商品搜索列表
    public void goods_get_search_list(Context mContext, String goods_name, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("goods_name",goods_name));
        // Unlike the other requests, the search request sends only the typed name, with no user
        // id.
        subscribe(mContext, Api.getApiService().goods_get_search_list(Api.getUrl(Api.WsMethod.goods_get_search_list, nvps),goods_name), observerResponseListener, observableTransformer, false, false, "");
    }

    //获取商品底部列表
    public void goods_get_tabbar_list(Context mContext, String goods_name, String type, String type_sort, String category_three_id, String min_price,String max_price,String json,String brand_id,String type_zong,ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        // Takes the same filter set as goods_get_list but without paging, so the result is not
        // split into pages.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("goods_name",goods_name));
        nvps.add(new BasicNameValuePair("type",type));
        nvps.add(new BasicNameValuePair("type_sort",type_sort));
        nvps.add(new BasicNameValuePair("category_three_id",category_three_id));
        nvps.add(new BasicNameValuePair("min_price",min_price));
        nvps.add(new BasicNameValuePair("max_price",max_price));
        nvps.add(new BasicNameValuePair("json",json));
        nvps.add(new BasicNameValuePair("brand_id",brand_id));
        nvps.add(new BasicNameValuePair("type_zong",type_zong));
        // The user id is appended last, matching its final position in the service call.
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        subscribe(mContext, Api.getApiService().goods_get_tabbar_list(Api.getUrl(Api.WsMethod.goods_get_tabbar_list, nvps), goods_name,type,type_sort,category_three_id,min_price,max_price,json,brand_id,type_zong,PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }

    //获取价格区间列表
    public void goods_get_price_list(Context mContext, String goods_name, String category_three_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        // The price ranges depend only on the search name and the third-level category, not on the
        // other filters.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("goods_name",goods_name));
        nvps.add(new BasicNameValuePair("category_three_id",category_three_id));
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        // The user id is read twice, once for the URL and once for the argument, and both reads go
        // through PreferencesManager.
        subscribe(mContext, Api.getApiService().goods_get_price_list(Api.getUrl(Api.WsMethod.goods_get_price_list, nvps), goods_name,category_three_id,PreferencesManager.getInstance().getAppUserId()), observerResponseListener, observableTransformer, false, false, "");
    }


}
