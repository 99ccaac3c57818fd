/*
 * Sends the three community requests. Each method puts its arguments and the app user id from
 * PreferencesManager into a name-value list for Api.getUrl. It also passes the same values as
 * separate arguments to the matching ApiService call, then hands the resulting Observable to
 * BaseModel.subscribe together with the caller's lifecycle transformer and callback. Nothing is
 * returned; results arrive only through mCallback.
 */
package com.solrelio.shop.main.tab1.community;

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
 * 描述：社区
 */
public class CommunityModel<T> extends BaseModel {

    /**
     * 获取分类列表
     *
     * @param context    上下文
     * @param type       类型
     * @param composer   绑定生命周期
     * @param mCallback  回调
     */
    public void community_get_community_category_list(Context context, String type, final ObservableTransformer<T, T> composer, final ObserverResponseListener mCallback) {
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        // The user id is read at call time, so each request carries the id stored at that moment.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The method constant and the params list build the URL, while the same values also go to
        // the call as separate arguments, so the two must stay in step.
        Observable<String> observable = Api.getApiService().community_get_community_category_list(
                Api.getUrl(Api.WsMethod.community_get_community_category_list, params), type, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, mCallback, composer, false, false, "");
    }

    /**
     * 获取列表
     *
     * @param context     上下文
     * @param category_id category_id
     * @param title       title
     * @param sort_id     sort_id
     * @param page_no     page_no
     * @param composer    绑定生命周期
     * @param mCallback   回调
     */
    public void community_get_community_list(Context context, String category_id, String title, String sort_id, String page_no, final ObservableTransformer<T, T> composer, final ObserverResponseListener mCallback) {
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("sort_id", sort_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and is sent twice, in params and as a call argument, so both
        // places must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().community_get_community_list(
                Api.getUrl(Api.WsMethod.community_get_community_list, params), category_id, title, sort_id, page_no, "20", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, mCallback, composer, false, false, "");
    }

    /**
     * 点赞
     *
     * @param context      上下文
     * @param community_id community_id
     * @param composer     绑定生命周期
     * @param mCallback    回调
     */
    public void community_community_like(Context context, String community_id, final ObservableTransformer<T, T> composer, final ObserverResponseListener mCallback) {
        final List<NameValuePair> params = new ArrayList<>();
        // A like request carries only the post id and the user id.
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().community_community_like(
                Api.getUrl(Api.WsMethod.community_community_like, params), community_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, mCallback, composer, false, false, "");
    }
}
