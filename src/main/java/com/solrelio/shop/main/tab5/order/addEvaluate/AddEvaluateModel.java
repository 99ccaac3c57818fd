/*
 * Builds and sends the two requests behind the evaluation screen. Each method packs its arguments
 * into name-value pairs, and Api.getUrl turns these, together with the method constant, into the
 * request URL. The same values are also passed as separate arguments to the ApiService call.
 * subscribe then runs the request with the lifecycle transformer supplied by the view and hands
 * responses to the listener. comment_comment_action adds the stored app user id; files_upload
 * sends only the Base64 image.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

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

public class AddEvaluateModel<T> extends BaseModel {

  public void comment_comment_action(Context context,String order_id,String goods_id, String attributes_value, String star,
                                     String contents, String pic_url,String type,String event_id,String activity_type,
                                     ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("order_id", order_id));
    params.add(new BasicNameValuePair("goods_id", goods_id));
    params.add(new BasicNameValuePair("attributes_value", attributes_value));
    params.add(new BasicNameValuePair("star", star));
    params.add(new BasicNameValuePair("contents", contents));
    params.add(new BasicNameValuePair("pic_url", pic_url));
    params.add(new BasicNameValuePair("type", type));
    params.add(new BasicNameValuePair("event_id", event_id));
    params.add(new BasicNameValuePair("activity_type", activity_type));
    // The user id comes from stored preferences and not from the caller, so it is added to both
    // the URL parameters and the call arguments.
    params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
    subscribe(context, Api.getApiService().comment_comment_action(Api.getUrl(Api.WsMethod.comment_comment_action, params),order_id,goods_id,attributes_value,
                    star,contents,pic_url,type,event_id,activity_type,PreferencesManager.getInstance().getAppUserId()),
                    observerResponseListener, objectObservableTransformer, false, true, "正在提交");
  }

  public void files_upload(Context context,String file_contents, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
    List<NameValuePair> params = new ArrayList<>();
    // The whole Base64 image is placed into the URL parameter list as well as passed as the
    // request argument.
    params.add(new BasicNameValuePair("file_contents", file_contents));

      subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params),file_contents),
                observerResponseListener, objectObservableTransformer, false, true, "正在上传...");
  }
}
