/*
 * Builds and starts the three points-order requests: the list page, confirm receipt and delete.
 * Each method puts its values into a NameValuePair list that is used only to build the URL through
 * Api.getUrl. The same values are also passed as separate service arguments. The resulting
 * Observable goes to BaseModel.subscribe together with the caller's lifecycle transformer and
 * listener. app_user_id is read from PreferencesManager on every call.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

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

public class IntegralShopRecordModel<T> extends BaseModel {

	public void integral_get_user_integral_order_list(Context mContext, String word, String status,
	                                                  String page_no,
	                                                  ObservableTransformer<T, T> bindLifecycle,
	                                                  ObserverResponseListener listener) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("word", word));
		params.add(new BasicNameValuePair("status", status));
		params.add(new BasicNameValuePair("page_no", page_no));
		// The page size 20 also appears as a literal in the service call below, so the two have to
		// change together.
		params.add(new BasicNameValuePair("page_size", "20"));
		params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
		Observable<String> observable = Api.getApiService().integral_get_user_integral_order_list(Api.getUrl(Api.WsMethod.integral_get_user_integral_order_list, params),
				word, status, page_no, "20", PreferencesManager.getInstance().getAppUserId());
		// The list request passes false as the first subscribe flag, while confirm and delete pass
		// true.
		subscribe(mContext, observable, listener, bindLifecycle, false, false, "");
	}

	public void integral_confirm_order(Context mContext, String id, ObservableTransformer<T, T> bindLifecycle,
	                                   ObserverResponseListener listener) {
		List<NameValuePair> params = new ArrayList<>();
		// Only the record id and the user id are sent; confirm and delete build identical
		// parameter lists and differ only in the service method and the WsMethod used for the URL.
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
		Observable<String> observable = Api.getApiService().integral_confirm_order(Api.getUrl(Api.WsMethod.integral_confirm_order, params),
				id, PreferencesManager.getInstance().getAppUserId());
		subscribe(mContext, observable, listener, bindLifecycle, true, false, "");
	}

	public void integral_delete_order(Context mContext, String id,
	                                  ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
		Observable<String> observable = Api.getApiService().integral_delete_order(Api.getUrl(Api.WsMethod.integral_delete_order, params),
				id, PreferencesManager.getInstance().getAppUserId());
		subscribe(mContext, observable, listener, bindLifecycle, true, false, "");
	}
}
