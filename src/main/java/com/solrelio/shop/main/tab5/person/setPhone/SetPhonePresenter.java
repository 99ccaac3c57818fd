/*
 * Turns the view's requests into model calls and routes each reply back to the view. Every request
 * passes mView.bindLifecycle(), so it follows the activity's lifecycle. Each listener reads the
 * raw string reply and treats code "0" as success, calling the view method of the same name. On
 * any other code, every request except the area-code lookup shows the server's message as a toast,
 * and network errors go to onError, which does nothing.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.utils.ToastUtil;

public class SetPhonePresenter extends SetPhoneContract.Presenter {

    /**
     * One model instance and the activity context serve every request.
     */
    private SetPhoneModel model;
    private Context context;

    public SetPhonePresenter(Context context) {
        model = new SetPhoneModel();
        this.context = context;
    }

    @Override
    public void send_sms(String phone, String area_code) {
        // mView.bindLifecycle() is called before the request starts, so the view has to be
        // attached at that moment.
        model.send_sms(context, phone, area_code,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Success needs both an attached view and code "0"; a detached view also falls
                // into the toast branch and shows the server's message.
                if (null != mView && getCode(response).equals("0")) {
                    mView.send_sms();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void sms_get_preg_email(String email) {
        model.sms_get_preg_email(context, email, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.sms_get_preg_email();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void sms_get_area_code(String name) {
        model.sms_get_area_code(context, name, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Only a successful reply is parsed, through a Gson TypeToken, into the area-code
                // list; other replies show nothing, so the picker keeps its previous rows.
                if (null != mView && getCode(response).equals("0")) {
                    BaseListEntity<AreaCodeEntity> event = getObject(response, new TypeToken<BaseListEntity<AreaCodeEntity>>(){}.getType());
                    mView.sms_get_area_code(event);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_set_phone(String phone, String code) {
        model.user_set_phone(context, phone, code,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A successful save lets the view close the screen, while a failure keeps it open
                // and shows the server's message.
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_set_phone();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_set_email(String email, String code) {
        model.user_set_email(context, email, code,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Same handling as user_set_phone, for the email save.
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_set_email();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
