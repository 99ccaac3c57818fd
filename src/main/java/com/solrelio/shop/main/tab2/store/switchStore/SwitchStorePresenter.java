/*
 * Forwards the invite code to SwitchStoreModel with the view's lifecycle transformer, then reads
 * the raw string response. A code of "0" with the view still attached triggers the view's success
 * callback. Other codes show the server's message as a toast.
 */
package com.solrelio.shop.main.tab2.store.switchStore;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

public class SwitchStorePresenter extends SwitchStoreContract.Presenter {
    private Context context;
    private SwitchStoreModel model = new SwitchStoreModel();

    public SwitchStorePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_store_action(String inviteCode) {
        // mView.bindLifecycle() is evaluated before the request starts, so the view must be
        // attached when this method is called.
        model.user_get_store_action(context, inviteCode, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_get_store_action();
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
