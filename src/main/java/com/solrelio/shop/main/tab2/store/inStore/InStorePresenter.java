/*
 * Turns the view's requests into model calls and routes each string response back to the view. A
 * response whose code is "0" is treated as success. For the store request, the data part is parsed
 * with Gson into InStoreEntity; for a rename, success only triggers the view's callback. Any other
 * code shows the response's message as a toast.
 */
package com.solrelio.shop.main.tab2.store.inStore;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.InStoreEntity;
import com.solrelio.shop.utils.ToastUtil;

public class InStorePresenter extends InStoreContract.Presenter  {


    private InStoreModel model;
    private Context context;


    public InStorePresenter(Context context) {
        model = new InStoreModel();
        this.context = context;
    }

    @Override
    public void user_get_store() {
        // mView.bindLifecycle() runs before the request is made, so these methods need an attached
        // view.
        model.user_get_store(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // Gson yields null for a null or empty data string, and the activity ignores a
                    // null entity.
                    InStoreEntity data = new Gson().fromJson(getData(response), InStoreEntity.class);
                    mView.user_get_store(data);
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
    public void user_get_user_shop_action(String shop_name) {
        model.user_get_user_shop_action(context,shop_name, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {

                if (mView != null && getCode(response).equals("0")) {
                    mView.user_get_user_shop_action();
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
