/*
 * Builds the requests for a user's delivery addresses: a paged list, deletion, choosing the
 * default, and attaching an address to an order. Each method puts its arguments and the stored app
 * user id into a name-value list for Api.getUrl. It passes the same values again as separate
 * arguments to the matching Api service method. The resulting observable goes to the inherited
 * subscribe together with the caller's lifecycle transformer and response listener. No state is
 * kept between calls.
 */
package com.solrelio.shop.main.tab5.address;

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

public class AddressModel<T> extends BaseModel {
    /**
     * The page size is fixed at "20" both in the URL parameters and in the service arguments, so
     * the two must be changed together; pageNo is passed through as given.
     */
    public void user_address_get_address_list(Context context, String pageNo, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Of the four requests, only this one passes false as the first flag to subscribe; the
        // other three pass true.
        subscribe(context,
                Api.getApiService().user_address_get_address_list(Api.getUrl(Api.WsMethod.user_address_get_address_list, params),
                        pageNo, "20", PreferencesManager.getInstance().getAppUserId()),
                listener, bindLifecycle, false, false, "");
    }

    public void user_address_delete_address(Context context, String address_id, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", address_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context,
                Api.getApiService().user_address_delete_address(Api.getUrl(Api.WsMethod.user_address_delete_address, params),
                        address_id, PreferencesManager.getInstance().getAppUserId()),
                listener, bindLifecycle, true, false, "");
    }

    public void user_address_set_address_default(Context context, String id, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context,
                Api.getApiService().user_address_set_address_default(Api.getUrl(Api.WsMethod.user_address_set_address_default, params),
                        id, PreferencesManager.getInstance().getAppUserId()),
                listener, bindLifecycle, true, false, "");
    }

    /**
     * id and address_id are both forwarded as given; nothing here checks either for null or empty.
     */
    public void order_address_action(Context context, String id, String address_id, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("address_id", address_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context,
                Api.getApiService().order_address_action(Api.getUrl(Api.WsMethod.order_address_action, params),
                        id, address_id, PreferencesManager.getInstance().getAppUserId()),
                listener, bindLifecycle, true, false, "");
    }
}
