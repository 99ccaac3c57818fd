/*
 * Builds the two bargain requests. The same values go both as name-value pairs to Api.getUrl, for
 * the request URL, and as separate arguments to the service method. The resulting observable goes
 * to the base class subscribe with the caller's lifecycle transformer and listener. The user id is
 * read from stored preferences on each call.
 */
package com.solrelio.shop.main.tab5.myBargain;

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

public class MyBargainModel<T> extends BaseModel {

    //获取用户砍价列表
    public void user_get_user_bargain_list(Context mContext, String status, String pageNo, ObservableTransformer<T, T> ob,
                                           ObserverResponseListener mListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("status", status));
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The page size of 20 appears here and again in the service arguments, so both must change
        // together.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().user_get_user_bargain_list(
                Api.getUrl(Api.WsMethod.user_get_user_bargain_list, list), status, pageNo, "20"
                , PreferencesManager.getInstance().getAppUserId());
        // The list request passes false where the delete passes true as the first flag to
        // subscribe; the base model decides what that flag does.
        subscribe(mContext, observable, mListener, ob, false, false, "");
    }

    //删除
    public void user_get_bargain_delete(Context mContext, String id, ObservableTransformer<T, T> ob,
                                        ObserverResponseListener mListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().user_get_bargain_delete(
                Api.getUrl(Api.WsMethod.user_get_bargain_delete, list), id
                , PreferencesManager.getInstance().getAppUserId());
        subscribe(mContext, observable, mListener, ob, true, false, "");
    }

}
