/*
 * Sends the two group-order requests for the current app user. Each builds a name/value list for
 * Api.getUrl and also passes the same values to the API service method, then hands the call to
 * subscribe with the caller's lifecycle transformer and listener.
 */
package com.solrelio.shop.main.tab5.myGroup;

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

public class MyGroupModel<T> extends BaseModel {

    /**
     * group_get_group_list
     *  word	string	是		搜索关键字
     status	string	是		拼团状态 0 全部 1拼团中 2拼成功 3.未拼成功
     */
    public void group_get_group_list(Context context, String word, String status, String page_on, ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener listener) {
        // The parameter list feeds only the URL built by Api.getUrl. The same values also go to
        // the service method as separate arguments.
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("word", word));
        parameters.add(new BasicNameValuePair("status", status));
        parameters.add(new BasicNameValuePair("page_no", page_on));
        // The page size is fixed at 20 rows in both the URL parameters and the call arguments.
        parameters.add(new BasicNameValuePair("page_size", "20"));
        parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The user id is read twice, once for the parameter list and once for the call. The list
        // call passes false as subscribe's first flag, while delete passes true.
        subscribe(context, Api.getApiService().group_get_group_list(Api.getUrl(Api.WsMethod.group_get_group_list, parameters), word, status, page_on, "20", PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }

    /**
     * group_group_delete
     *  id	string	是		拼团id
     */
    public void group_group_delete(Context context, String id, ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("id", id));
        parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Sends the group id and the current user id. On success, the listener's callback leads to
        // the fragment removing the row.
        subscribe(context, Api.getApiService().group_group_delete(Api.getUrl(Api.WsMethod.group_group_delete, parameters), id, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, true, false, "");
    }

}
