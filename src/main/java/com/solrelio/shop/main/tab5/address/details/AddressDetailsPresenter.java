/*
 * Runs the address-details requests and turns their responses into view callbacks. Each public
 * method calls the model with the stored context, the view's lifecycle transformer and an
 * anonymous listener. On a response, the listener checks that the view is still attached and reads
 * the result code; "0" is success. On success it parses the body and calls the matching View
 * method. On any other code, four methods show the server message as a toast, while the area-code
 * and label lookups do nothing. Every onError body is empty, so a failed request reaches no view
 * callback.
 */
package com.solrelio.shop.main.tab5.address.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddressDetailsEntity;
import com.solrelio.shop.entity.AddressInfoEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AddressDetailsPresenter extends AddressDetailsContract.Presenter {

    /**
     * Raw-typed, so the model's generic T is not checked here.
     */
    private AddressDetailsModel model;
    private Context context;

    /**
     * Only the context is set here. The view must be attached through BasePresenter before any
     * request method runs, because each one calls mView.bindLifecycle() straight away.
     */
    public AddressDetailsPresenter(Context context) {
        model = new AddressDetailsModel();
        this.context=context;
    }

    @Override
    public void sms_get_area_code(String name) {
        // bindLifecycle() runs when the request is made, not when the response arrives, so a null
        // mView at this point throws.
        model.sms_get_area_code(context, name, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may detach while the request is in flight; the response is then
                // dropped.
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // List responses go through getObject with a TypeToken. The anonymous
                        // subclass keeps the AreaCodeEntity element type, which plain erasure
                        // would lose.
                        BaseListEntity dataBean = getObject(response, new TypeToken<BaseListEntity<AreaCodeEntity>>(){}.getType());
                        mView.sms_get_area_code(dataBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // For single-object responses, only the data part from getData is parsed,
                        // into an UploadEntity.
                        UploadEntity dataBean = (new Gson()).fromJson(getData(response), UploadEntity.class);
                        mView.files_upload(dataBean);
                    }else{
                        // A non-zero code shows the server's message as a short toast, and no view
                        // callback runs.
                        ToastUtil.showShortToast(getMessage(response));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_address_get_address_info(String address) {
        model.user_address_get_address_info(context, address, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The recognised address is parsed from the data part and handed to the
                        // view as one AddressInfoEntity.
                        AddressInfoEntity dataBean = (new Gson()).fromJson(getData(response), AddressInfoEntity.class);
                        mView.user_address_get_address_info(dataBean);
                    }else{
                        ToastUtil.showShortToast(getMessage(response));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_address_get_address_label() {
        model.user_address_get_address_label(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The label list is parsed with CategoryEntity as its element type.
                        BaseListEntity dataBean = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>(){}.getType());
                        mView.user_address_get_address_label(dataBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_address_get_address_data(String tag) {
        // The tag argument is sent as the address id in the model request.
        model.user_address_get_address_data(context, tag, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        AddressDetailsEntity dataBean = (new Gson()).fromJson(getData(response), AddressDetailsEntity.class);
                        mView.user_address_get_address_data(dataBean);
                    }else{
                        ToastUtil.showShortToast(getMessage(response));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_address_address_action(String id, String name, String phone, String area_code, String province, String city, String area, String address, String label_id, String body_number, String position_the, String position_just) {
        model.user_address_address_action(context, id, name, phone, area_code, province, city, area, address, label_id, body_number, position_the, position_just, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // Success passes nothing back. The view gets only the signal that the save
                        // was accepted.
                        mView.user_address_address_action();
                    }else{
                        ToastUtil.showShortToast(getMessage(response));
                    }
                }
            }

            // Transport failures are absorbed here, so the screen gets neither a callback nor a
            // toast.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
