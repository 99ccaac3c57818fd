/*
 * Sends the hot-goods request for a column and category, adds the stored app user id, and
 * subscribes the resulting Observable with the caller's lifecycle transformer and response
 * listener.
 */
package com.solrelio.shop.main.tab2.ranking;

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

public class RankingModel<T> extends BaseModel {


    /**
     * 栏目--商品列表
     */
    public void goods_goods_hot_list(Context context, String id, String cate_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // These three pairs feed Api.getUrl, and the same three values are also passed separately
        // to the service call, so a new parameter must be added in both places.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("cate_id", cate_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().goods_goods_hot_list(Api.getUrl(Api.WsMethod.goods_goods_hot_list, params), id, cate_id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, transformer, false, false, "正在加载");
    }
}
