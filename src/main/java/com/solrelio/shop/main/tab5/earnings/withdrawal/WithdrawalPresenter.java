/*
 * Turns a page request from the view into a model call and maps the outcome back onto the view. A
 * response whose code is "0" has its data part parsed into a WithdrawalEntity, which is delivered;
 * any other code becomes getError(2). A failed request becomes getError(1). A JSON syntax error is
 * treated like no data, as getError(2).
 */
package com.solrelio.shop.main.tab5.earnings.withdrawal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.WithdrawalEntity;

public class WithdrawalPresenter extends WithdrawalContract.Presenter {
    private Context context;
    private WithdrawalModel model= new WithdrawalModel();

    public WithdrawalPresenter(Context context){
        this.context = context;
    }

    @Override
    public void user_get_withdraw_list(String pageNo) {

        // The view's lifecycle transformer is read when the call is made, so the view must be
        // attached at that point.
        model.user_get_withdraw_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // The view may be null by the time a result arrives, so each callback checks it
                // before use.
                if (mView != null) {
                    if (getCode(data).equals("0")) {
                        Gson gson = new Gson();
                        WithdrawalEntity entity = gson.fromJson(getData(data), WithdrawalEntity.class);
                        mView.user_get_withdraw_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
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
