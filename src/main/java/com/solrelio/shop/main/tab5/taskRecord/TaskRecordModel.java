/*
 * Builds the parameters for the task-list and task-delete requests and subscribes to the API
 * calls, handing each response to the caller's listener. Each method puts its values into
 * name-value pairs for Api.getUrl to form the URL. It then passes the same values again as
 * separate arguments to the service method.
 */
package com.solrelio.shop.main.tab5.taskRecord;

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
 * description: 任务记录
 */
public class TaskRecordModel<T> extends BaseModel {

    /**
     * 用户任务记录（订单）列表
     */
    public void user_get_user_task_list(Context context, String status,String page_no, ObservableTransformer<T, T> lifecycleTransformer,
                                        ObserverResponseListener responseListener) {
        // The status, page, size and user id in these pairs must match the separate arguments
        // passed below.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and is used in both places.
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from preferences on every call, so it follows the user currently
        // stored.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_user_task_list(
                Api.getUrl(Api.WsMethod.user_get_user_task_list, params), status, page_no, "20", PreferencesManager.getInstance().getAppUserId())
                , responseListener, lifecycleTransformer, false,false,"");
    }

    /**
     * 删除任务
     */
    public void user_get_task_delete(Context context,String id, ObservableTransformer<T, T> lifecycleTransformer,
                                     ObserverResponseListener responseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Only the record id and the current user id are sent for a delete.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_task_delete(
                Api.getUrl(Api.WsMethod.user_get_task_delete, params), id, PreferencesManager.getInstance().getAppUserId())
                , responseListener, lifecycleTransformer, false,false,"");
    }
}
