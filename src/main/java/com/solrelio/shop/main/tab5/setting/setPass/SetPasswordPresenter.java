/*
 * Forwards both screen actions to a SetPasswordModel, passing the view's bindLifecycle
 * transformer. Each response string is read through getCode and getMessage. A code of "0" calls
 * the matching view callback. Any other code shows the message as a short toast. The view must be
 * attached before either call, since mView.bindLifecycle() is read as the request starts.
 */
package com.solrelio.shop.main.tab5.setting.setPass;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

/**
 * Sends the SMS code and the new password, turning each raw response into a success callback or
 * a toast of the server message.
 */
public class SetPasswordPresenter extends SetPasswordContract.Presenter {
    /**
     * Raw type, so the model's T is not fixed here.
     */
    private SetPasswordModel model = new SetPasswordModel();
    /**
     * Passed to the model on every request.
     */
    private Context context;

    public SetPasswordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void send_sms(String phone, String area_code) {
        model.send_sms(context, phone, area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // If mView has become null, the else branch runs, so even a "0" response only
                // produces a toast.
                if (mView != null && getCode(s).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            // Failures produce no view callback and no toast from this presenter.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_set_phone_password(String phone, String code, String password, String area_code) {
        model.user_set_phone_password(context, phone, code, password, area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_set_phone_password();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
