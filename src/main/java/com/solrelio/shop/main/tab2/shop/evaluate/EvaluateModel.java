/*
 * Builds and sends the two review requests. Each method puts its parameters into a name-value
 * list, which Api.getUrl uses to build the URL. It also passes the same values as separate
 * arguments to the matching API service method. The resulting Observable goes to the base
 * subscribe with the caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab2.shop.evaluate;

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

public class EvaluateModel<T> extends BaseModel {


    /**
     * 评价标签
     */
    public void comment_comment_category(Context context,String type,String goods_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        // The app user id is read from PreferencesManager on every call, once for the URL
        // parameters and once as an argument.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().comment_comment_category(Api.getUrl(Api.WsMethod.comment_comment_category, params), type, goods_id,
                PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, observableTransformer, false, false, "");
    }


    /**
     * 评价列表
     */
    public void comment_get_comment_list(Context context,String label_id,String type,String goods_id,String page, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("label_id", label_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("goods_id", goods_id));
        params.add(new BasicNameValuePair("page_no", page));
        // The page size of 20 is fixed here and repeated in the service call; the activity pages
        // by the server's page count, not by this size.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().comment_get_comment_list(Api.getUrl(Api.WsMethod.comment_get_comment_list, params), label_id,type,goods_id,page,"20",
                PreferencesManager.getInstance().getAppUserId());
        // The listener gets the raw response string; parsing happens in the presenter.
        subscribe(context, observable, listener, observableTransformer, false, false, "");

    }

}
