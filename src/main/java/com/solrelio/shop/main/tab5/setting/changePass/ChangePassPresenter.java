/*
 * Links ChangePassActivity to ChangePassModel. It forwards the passwords together with the view's
 * lifecycle transformer and turns the response string into either the view's success callback or a
 * toast. Success means getCode returns "0". Any other code shows the text from getMessage.
 */
package com.solrelio.shop.main.tab5.setting.changePass;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

public class ChangePassPresenter extends ChangePassContract.Presenter {
    private ChangePassModel model = new ChangePassModel();
    /**
     * Kept from construction and passed to the model on every request.
     */
    private Context context;

    public ChangePassPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_update_password_data(String oldPassWord, String passWord) {
        model.user_update_password_data(context, oldPassWord, passWord, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // When mView is null the else branch runs, so a detached view still gets a toast
                // with the server message instead of the success callback.
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_update_password_data();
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
