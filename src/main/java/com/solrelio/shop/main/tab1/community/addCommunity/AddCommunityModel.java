/*
 * Builds the requests behind the post-editing screen: fetching the category list, uploading an
 * image, creating or editing a post, loading a post's details, and loading the goods linked to a
 * post. Each method puts its arguments into a name-value list, which Api.getUrl turns into the
 * endpoint URL. It then passes the same values again as separate arguments to the Api service
 * method of the same name. Finally it hands the resulting Observable to the inherited subscribe,
 * together with the caller's lifecycle transformer and listener. No method returns a value or
 * keeps state, so results reach the caller only through the listener.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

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
 * The type parameter only makes the lifecycle transformer's input and output types match; the
 * presenter holds this class as a raw type, so it is not checked there.
 */
public class AddCommunityModel<T> extends BaseModel {

    public AddCommunityModel() {

    }

    /**************************************************************************************
     *获取指定配置的分类列表
     ***************************************************************************************/
    public void community_get_community_category_list(Context context, String type, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        // The list only feeds the URL, while the service call below takes the same values as its
        // own arguments, so any parameter added, renamed or removed here must change in both
        // places or the two will carry different values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", type));
        // The user id is read from the PreferencesManager singleton on every request rather than
        // stored in the model, so a changed id is used from the next call on.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_get_community_category_list(Api.getUrl(Api.WsMethod.community_get_community_category_list, params), type, PreferencesManager.getInstance().getAppUserId());
        // The two false flags and the empty text set this call apart from files_upload, which
        // passes true as the second flag with a progress text, and from
        // community_get_community_info, which passes true as the first flag.
        subscribe(context, observable, listener, view, false, false, "");
    }


    /***************************************************************************************
     * 上传图片
     ***************************************************************************************/
    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Unlike every other request in this class, the upload sends no app_user_id, only the file
        // contents string.
        params.add(new BasicNameValuePair("file_contents", file_contents));
        Observable observable = Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), file_contents);
        // This is the one call here that passes true as the second flag and a progress text,
        // "正在上传..." ("Uploading...").
        subscribe(context, observable, listener, view, false, true, "正在上传...");
    }

    /***************************************************************************************
     * 发布社区（编辑时传id参数）
     ***************************************************************************************/
    public void community_community_create(Context context, String category_id, String title, String contents, String pic_url, String goods_ids, String id, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("contents", contents));
        // pic_url and goods_ids are each one string, so any joining of several images or goods
        // into one value must happen before this call.
        params.add(new BasicNameValuePair("pic_url", pic_url));
        params.add(new BasicNameValuePair("goods_ids", goods_ids));
        // The id pair is always added, so a new post still sends the id key with whatever value
        // the caller passes, null included.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_community_create(Api.getUrl(Api.WsMethod.community_community_create, params), category_id, title, contents, pic_url, goods_ids, id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view, false, false, "");
    }


    /***************************************************************************************
     * 获取社区详情
     ***************************************************************************************/
    public void community_get_community_info(Context context, String id, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().community_get_community_info(Api.getUrl(Api.WsMethod.community_get_community_info, params), id, PreferencesManager.getInstance().getAppUserId());
        // Only this request in the class passes true as the first flag to subscribe.
        subscribe(context, observable, listener, view, true, false, "");
    }

    /***************************************************************************************
     * 发布社区页选中的关联商品
     ***************************************************************************************/
    public void community_get_select_goods(Context context, String community_id, ObservableTransformer<T, T> view, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("community_id", community_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // community_id names the post whose linked goods are fetched, and it travels in both the
        // URL list and the service arguments.
        Observable observable = Api.getApiService().community_get_select_goods(Api.getUrl(Api.WsMethod.community_get_select_goods, params), community_id, PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, view, false, false, "");
    }
}
