/*
 * Holds the requests behind the home page: goods list, banner, categories, activity list,
 * advertising, ad slots, board list and activity screen. Every method follows the same steps. It
 * builds name-value pairs, always ending with the app user id from PreferencesManager. It passes
 * them with an Api.WsMethod entry to Api.getUrl. It then calls the matching ApiService method with
 * that result plus the same values as separate arguments. Finally it hands the Observable of
 * String to BaseModel.subscribe with the caller's transformer and listener.
 */
package com.solrelio.shop.main.tab1;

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

/**
 * T is only the stream type of the transformer the caller passes in; the requests themselves
 * always produce String.
 */
public class HomeModel<T>  extends BaseModel {

    /**
     * 首页页面数据获取
     */
    public void goods_get_home_goods_list(Context context,String type,String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        // These pairs go only into Api.getUrl. The same values are passed again as separate
        // arguments on the service call, so a change to one must be copied to the other.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("type",type));
        nvps.add(new BasicNameValuePair("page_no",page_no));
        // The page size is fixed at 20 here and again as the literal "20" in the service call.
        // With page_no "2", for example, the request asks for items 21 to 40 only if the server
        // counts pages from 1.
        nvps.add(new BasicNameValuePair("page_size","20"));
        // The user id is read from PreferencesManager separately here and in the service call. If
        // it changes between the two reads, the two copies can differ.
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        String encode = Api.getUrl(Api.WsMethod.goods_get_home_goods_list, nvps);

        // The argument order (encode, type, page_no, page size, user id) must follow the
        // ApiService method's parameter order, because every argument is a String and the compiler
        // cannot catch a swap.
        Observable<String> observable = Api.getApiService().goods_get_home_goods_list(encode,type, page_no, "20",PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false,false,"");

    }

    /**
     * 首页轮播图数据获取
     * @param context
     * @param transformer
     * @param listener
     */
    public void banner_get_banner_list(Context context,  ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        // category_type is always "1" for this request, both in the pairs and in the service call.
        nvps.add(new BasicNameValuePair("category_type", "1"));
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_banner_list, nvps);

        Observable<String> observable = Api.getApiService().banner_get_banner_list(encode,"1",PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false,false,"");
    }


    /**
     * 获取分类列表
     * @param context
     * @param transformer
     * @param listener
     */
    public void goods_get_parent_category_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.goods_get_parent_category_list, nvps);

        Observable<String> observable = Api.getApiService().goods_get_parent_category_list(encode,PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false,false,"");
    }

    /**
     * 活动展示数据获取
     * */
    public void banner_get_activity_list(Context context,  ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        // The activity list is capped at three items per request by this fixed page size, which is
        // repeated as "3" below.
        nvps.add(new BasicNameValuePair("page_size", "3"));
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_activity_list, nvps);
        Observable<String> observable = Api.getApiService().banner_get_activity_list(encode,"3",PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false,false,"");
    }

    /**
     * 广告展示数据获取数据
     * */

    public void banner_get_advertising_list(Context context,ObservableTransformer<T, T>  transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_advertising_list, nvps);
        Observable<String> observable = Api.getApiService().banner_get_advertising_list(encode,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false,false,"");
    }


    /**
     * 广告位展示数据获取数据
     * */

    public void banner_get_ad_list(Context context,ObservableTransformer<T, T>  transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_ad_list, nvps);
        Observable<String> observable = Api.getApiService().banner_get_ad_list(encode,PreferencesManager.getInstance().getAppUserId());
        // This request and banner_get_board_list pass true as the first flag to subscribe, while
        // the other methods here pass false.
        subscribe(context, observable, listener, transformer, true,false,"");
    }

    /**
     * 为你推荐数据获取
     * */
    public void banner_get_board_list(Context context,ObservableTransformer<T, T>  transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_board_list, nvps);
        Observable<String> observable = Api.getApiService().banner_get_board_list(encode,PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, true,false,"");
    }


    /**
     * 首页活动屏幕数据获取
     * */
    public void banner_get_activity_screen(Context context,ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        String encode = Api.getUrl(Api.WsMethod.banner_get_activity_screen, nvps);
        Observable<String> observable = Api.getApiService().banner_get_activity_screen(encode,PreferencesManager.getInstance().getAppUserId());
        // Same flags as most methods here: false, false and an empty string.
        subscribe(context, observable, listener, transformer, false,false,"");
    }



}
