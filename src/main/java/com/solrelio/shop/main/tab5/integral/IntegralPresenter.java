/*
 * Relays points-list requests from the view to IntegralModel and turns each raw string response
 * into a view call. A code of "0" is parsed with Gson into MyIntegralEntity and sent to the view;
 * any other code, and a JSON syntax error, become getError(2), while other failures become
 * getError(1). Every callback checks that the view is still attached before using it.
 */
package com.solrelio.shop.main.tab5.integral;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MyIntegralEntity;

public class IntegralPresenter extends IntegralContract.Presenter {
    private Context context;

    private IntegralModel model = new IntegralModel();

    public IntegralPresenter(Context context) {
        this.context = context;
    }

    /**
     * 我的金砂
     */
    @Override
    public void user_get_user_integral_list(String state, String page) {

        // mView.bindLifecycle() is read when the request starts, so this method must be called
        // only while a view is attached.
        model.user_get_user_integral_list(context, state, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        // Only the data part of the response is parsed; the code was read
                        // separately with getCode just above.
                        MyIntegralEntity data =  new Gson().fromJson(getData(response), MyIntegralEntity.class);
                        mView.user_get_user_integral_list(data);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }

        });
    }
}
