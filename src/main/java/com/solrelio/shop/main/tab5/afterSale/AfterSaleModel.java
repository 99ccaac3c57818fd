/*
 * Builds and starts the request for one page of refund records, 20 rows at a time, for the app
 * user id stored in preferences. The same three values go both into the name-value pairs given to
 * Api.getUrl and, as separate arguments, into the service call. The resulting string observable is
 * handed to BaseModel.subscribe with the caller's lifecycle transformer and listener, which then
 * receives the raw response text.
 */
package com.solrelio.shop.main.tab5.afterSale;

import android.annotation.SuppressLint;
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

public class AfterSaleModel<T> extends BaseModel {

    @SuppressLint("CheckResult")
    public void user_get_user_order_refund_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener observerOnNextListener) {
        List<NameValuePair> params2 = new ArrayList<>();
        params2.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20" here and must match the literal passed to the service
        // call below.
        params2.add(new BasicNameValuePair("page_size", "20"));
        params2.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().user_get_user_order_refund_list(Api.getUrl(Api.WsMethod.user_get_user_order_refund_list, params2),
                pageNo, "20", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, observerOnNextListener, transformer, false, false, "");
    }
}
