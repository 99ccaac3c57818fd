/*
 * Builds the requests for two issue web calls and hands each resulting Observable to the inherited
 * subscribe: a paged list, and an action that submits a title for a goods item. Each method
 * collects its query values into a NameValuePair list, which is used only to build the URL through
 * Api.getUrl. It then passes the same values again as separate arguments to the matching service
 * method. The signed-in user id is read from PreferencesManager on every call rather than taken
 * from the caller.
 */
package com.solrelio.shop.main.tab2.shop.issue;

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
 * The type parameter only links the transformer's input and output types; nothing in this class
 * reads or produces a T.
 */
public class IssueModel<T> extends BaseModel {


    public void authority_get_authority_list(Context context,String type,String goods_id,String page_no,
                                             ObservableTransformer<T,T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("goods_id",goods_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 both here and in the service call below, so the two values
        // must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair( "app_user_id",PreferencesManager.getInstance().getAppUserId()));
        // The Observable goes to subscribe without changes, together with the transformer the
        // caller supplied.
        Observable observable = Api.getApiService().authority_get_authority_list(
                Api.getUrl(Api.WsMethod.authority_get_authority_list, params),type,goods_id,page_no,"20",PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer,false,false,"正在加载");
    }

    public void authority_authority_action(Context context,String type,String goods_id,String title,
                                             ObservableTransformer<T,T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("goods_id",goods_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair( "app_user_id",PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService().authority_authority_action(
                Api.getUrl(Api.WsMethod.authority_authority_action, params),type,goods_id,title,PreferencesManager.getInstance().getAppUserId());
        // Differs from the list call only in the first boolean passed to subscribe.
        subscribe(context, observable, listener, transformer,true,false,"正在加载");
    }

}
