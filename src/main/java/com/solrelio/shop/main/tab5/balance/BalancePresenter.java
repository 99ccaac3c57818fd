/*
 * Runs the balance request through BalanceModel and maps each outcome to a view call. A
 * JsonSyntaxException or a response code other than "0" becomes getError(2), any other error
 * becomes getError(1), and a success is parsed into a BalanceEntity. Every callback first checks
 * mView for null, so a late response is dropped.
 */
package com.solrelio.shop.main.tab5.balance;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.BalanceEntity;

public class BalancePresenter extends BalanceContract.Presenter {

    private BalanceModel model = new BalanceModel();
    private Context context;

    public BalancePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void user_get_user_balance_list(String pageNo) {
        // mView.bindLifecycle() is called right away, so this method needs the view attached when
        // it is called.
        model.user_get_user_balance_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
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

            @Override
            public void onNext(String s) {
                if (mView == null) {
                    return;
                } else if (!getCode(s).equals("0")) {
                    mView.getError(2);
                } else {
                    Gson gson = new Gson();
                    // Only the data part of the response, taken by getData, is parsed, so
                    // BalanceEntity holds the balance, list and page fields directly.
                    BalanceEntity entity = gson.fromJson(getData(s), BalanceEntity.class);
                    mView.user_get_user_balance_list(entity);
                }
            }
        });
    }
}
