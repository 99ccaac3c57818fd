/*
 * Builds the three shop requests and hands each observable to the inherited subscribe, together
 * with the presenter's lifecycle transformer and listener. Each method puts its parameters into a
 * name-value list for Api.getUrl and also passes the same values one by one to the service method,
 * so a parameter added to one must be added to the other. The user data request differs from the
 * other two in subscribe's fifth argument and in its message text.
 */
package com.solrelio.shop.main.tab1.integralShop;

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

public class IntegralShopModel<T> extends BaseModel {

    //金砂商城-商品列表
    public void integral_get_integral_goods_list(Context context, String type, String exchange, String integral, String goodsName, String page, ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("exchange", exchange));
        params.add(new BasicNameValuePair("integral", integral));
        params.add(new BasicNameValuePair("goods_name", goodsName));
        params.add(new BasicNameValuePair("page_no", page));
        // The page size "20" is also written into the service call below, and the two values must
        // match.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().integral_get_integral_goods_list(Api.getUrl(Api.WsMethod.integral_get_integral_goods_list, params), type,exchange,integral,goodsName,page,"20", PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false,false, "");
    }

    //金砂商城-轮播图
    public void integral_get_integral_banner_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The banner request sends only the user id, read from preferences here and again for the
        // service call.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().integral_get_integral_banner_list(Api.getUrl(Api.WsMethod.integral_get_integral_banner_list, params), PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, false,"");
    }

    //个人信息
    public void user_get_data(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params),PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, true,"正在加载...");
    }
}
