/*
 * Connects the phone change screen to ChangePhoneModel. Each method starts one model request with
 * the view's lifecycle transformer and a listener that reads the response string. A code of "0"
 * calls the matching view method, and any other code in the three step calls shows the server
 * message as a toast. The area code request instead parses the response into a list of
 * AreaCodeEntity and shows nothing when the code is not "0".
 */
package com.solrelio.shop.main.tab5.person.changePhone;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.utils.ToastUtil;

public class ChangePhonePresenter extends ChangePhoneContract.Presenter {
    @Override
    public void send_sms(String phone, String area_code) {
        // mView must already be attached, because its lifecycle transformer is read before the
        // request starts.
        model.send_sms(context, phone, area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Only code "0" counts as success; for any other code the toast shows the server's
                // message.
                if (null != mView && getCode(response).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_get_amend_phone_verify(String oldPhone, String code) {
        model.user_get_amend_phone_verify(context, oldPhone, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_get_amend_phone_verify();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Given once by the activity and passed to every model call.
     */
    private Context context;
    /**
     * Created in the constructor and shared by all four requests.
     */
    private ChangePhoneModel model;

    public ChangePhonePresenter(Context context) {
        model = new ChangePhoneModel<>();
        this.context = context;
    }


    @Override
    public void sms_get_area_code(String content) {
        model.sms_get_area_code(context, content, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    // If the code is not "0", the current list stays as it is and no message is
                    // shown.
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds AreaCodeEntity items rather than plain maps.
                        BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<AreaCodeEntity>>() {
                        }.getType());
                        mView.sms_get_area_code(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    public void user_get_amend_phone(String phone, String code, String area_code) {
        model.user_get_amend_phone(context, phone, code, area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_get_amend_phone();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
