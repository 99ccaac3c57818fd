/*
 * Sends the screen's withdrawal request through WithdrawModel and turns the response into either
 * the view's success callback or a toast. It keeps the Context given at construction for the model
 * call.
 */
package com.solrelio.shop.main.tab5.earnings.withdraw;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

public class WithdrawPresenter extends WithdrawContract.Presenter {
    private WithdrawModel model;
    private Context context;

    public WithdrawPresenter(Context context) {
        model = new WithdrawModel();
        this.context = context;
    }

    @Override
    public void user_get_withdraw_create(String apply_amount, String type, String account, String realname) {

        // mView.bindLifecycle() is read when the request starts, so this method needs an attached
        // view.
        model.user_get_withdraw_create(context, apply_amount, type, account, realname, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A response code of "0" counts as success, but only while a view is still
                // attached; any other code, or a detached view, shows the response's message as a
                // toast.
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_get_withdraw_create();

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
