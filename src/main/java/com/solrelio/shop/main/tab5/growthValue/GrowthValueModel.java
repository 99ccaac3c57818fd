/*
 * Builds the request for one page of growth records for the stored app user, and hands the
 * resulting observable to the base model's subscribe.
 */
package com.solrelio.shop.main.tab5.growthValue;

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

public class GrowthValueModel<T> extends BaseModel {

    public void user_get_user_growth_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20. It appears both in the pair list used to build the URL
        // and, with the same values, as separate arguments to the service call.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable observable = Api.getApiService()
                .user_get_user_growth_list(Api.getUrl(Api.WsMethod.user_get_user_growth_list, list),
                        pageNo, "20", PreferencesManager.getInstance().getAppUserId());
        // The lifecycle transformer and the listener travel with the observable, so results reach
        // the presenter only while the activity lives.
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }
}
