/*
 * Presenter for the email change screen: each method starts the matching ChangeEmailModel request
 * through the view's lifecycle transformer. When the response code is "0" and the view is still
 * attached, it calls the view's matching no-argument method, which starts the countdown or
 * advances the activity's step. Any other response shows the server message as a short toast.
 * onError is empty, so a failed request leaves the screen in its current step.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

public class ChangeEmailPresenter extends ChangeEmailContract.Presenter {

    private ChangeEmailModel model;
    private Context context;

    /**
     * Stores the context for the model calls; mView must be attached before a request method runs,
     * because bindLifecycle is called on it at once.
     */
    public ChangeEmailPresenter(Context mContext) {
        model = new ChangeEmailModel();
        this.context = mContext;
    }

    @Override
    public void sms_get_preg_email(String email) {
        // The response arrives as a string; getCode and getMessage, inherited and not defined
        // here, read its fields.
        model.sms_get_preg_email(context, email, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.sms_get_preg_email();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void user_get_amend_email_verify(String email, String code) {
        model.user_get_amend_email_verify(context, email, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // Only a "0" code moves the activity to step 2; a wrong code keeps step 1 and
                // shows the message.
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_get_amend_email_verify();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void user_get_amend_email(String email, String code) {
        model.user_get_amend_email(context, email, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // Success moves the activity to step 3.
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_get_amend_email();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }
}
