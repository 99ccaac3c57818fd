/*
 * Builds and starts the network requests for the address-details screen. Each method puts its
 * arguments into a name-value list and turns that list into a URL with Api.getUrl and a WsMethod
 * constant. It passes the same values again as arguments to the matching ApiService call. The
 * resulting observable, the caller's lifecycle transformer and listener, two flags and a progress
 * text then go to BaseModel.subscribe, so results come back only through the listener.
 */
package com.solrelio.shop.main.tab5.address.details;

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
 * T only ties the transformer's input and output types together; the presenter uses this class as
 * a raw type.
 */
public class AddressDetailsModel<T> extends BaseModel {

    /* 获取区域编号 */
    public void sms_get_area_code(Context context, String name, ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("name", name));
        // The area name is the only parameter. This call and the label lookup are the two that
        // pass false as the first flag to subscribe. Its progress text reads "Sending...".
        subscribe(context, Api.getApiService().sms_get_area_code(Api.getUrl(Api.WsMethod.sms_get_area_code, parameters), name), responseListener, composer, false, true, "正在发送...");
    }

    /* 上传图片 */
    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("file_contents", file_contents));
        // The file contents are sent as a string, both in the URL parameters and as the call
        // argument. The progress text reads "Uploading...".
        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, parameters), file_contents), responseListener, composer, true, true, "正在上传...");
    }

    /* 智慧识别 */
    public void user_address_get_address_info(Context context, String address, ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("address", address));
        // Sends free-form address text for recognition. The parsed result comes back through the
        // listener as a single object.
        subscribe(context, Api.getApiService().user_address_get_address_info(Api.getUrl(Api.WsMethod.user_address_get_address_info, parameters), address), responseListener, composer, true, true, "正在加载...");
    }

    /* 获取地址标签 */
    public void user_address_get_address_label(Context context,ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_address_get_address_label(Api.getUrl(Api.WsMethod.user_address_get_address_label, parameters),PreferencesManager.getInstance().getAppUserId()), responseListener, composer, false, true, "正在加载...");
    }

    /* 获取地址详情 */
    public void user_address_get_address_data(Context context, String id,ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("id",id));
        parameters.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        // Looks up one saved address by its id plus the current app user id. The progress text
        // reads "Loading...".
        subscribe(context, Api.getApiService().user_address_get_address_data(Api.getUrl(Api.WsMethod.user_address_get_address_data, parameters), id,PreferencesManager.getInstance().getAppUserId()), responseListener, composer, true, true, "正在加载...");
    }

    /* 添加地址 */
    public void user_address_address_action(Context context, String id,String name,String phone,String area_code,String province,String city,
                                            String area,String address,String label_id,String body_number,String position_the,String position_just,ObservableTransformer<T, T> composer, ObserverResponseListener responseListener) {
        // Twelve caller values plus the app user id make thirteen parameters. An empty id is
        // passed through unchanged, and nothing here checks any field.
        List<NameValuePair> parameters = new ArrayList<>();
        /* 请求参数名 */
        parameters.add(new BasicNameValuePair("id",id));
        parameters.add(new BasicNameValuePair("name",name));
        parameters.add(new BasicNameValuePair("phone",phone));
        parameters.add(new BasicNameValuePair("area_code",area_code));
        parameters.add(new BasicNameValuePair("province",province));
        parameters.add(new BasicNameValuePair("city",city));
        parameters.add(new BasicNameValuePair("area",area));
        parameters.add(new BasicNameValuePair("address",address));
        parameters.add(new BasicNameValuePair("label_id",label_id));
        parameters.add(new BasicNameValuePair("body_number",body_number));
        parameters.add(new BasicNameValuePair("position_the",position_the));
        parameters.add(new BasicNameValuePair("position_just",position_just));
        parameters.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        // The twelve values and the user id are passed by position, so their order must stay in
        // step with the ApiService method's parameter list. A swap would send a value under the
        // wrong name.
        subscribe(context, Api.getApiService().user_address_address_action(Api.getUrl(Api.WsMethod.user_address_address_action, parameters),id,name,phone,area_code,province,city,area,address,label_id,body_number,position_the,position_just,PreferencesManager.getInstance().getAppUserId()), responseListener, composer, true, true, "正在加载...");
    }

}
