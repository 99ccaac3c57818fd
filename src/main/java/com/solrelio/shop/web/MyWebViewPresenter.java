/*
 * Sends the pay and upload requests through MyWebViewModel and turns each raw string reply into a
 * view callback. A reply whose code is "0" has its data parsed with Gson into a PayEntity or
 * UploadEntity, which is passed to the view; any other reply shows its message as a toast. mView
 * must be attached before either request, since bindLifecycle is called on it when the request
 * starts.
 */
package com.solrelio.shop.web;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.ToastUtil;

public class MyWebViewPresenter extends MyWebViewContract.Presenter {
    private Context context;
    private MyWebViewModel model = new MyWebViewModel();

    public MyWebViewPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_pay_order(String id, String pay_type, String is_use_money) {
        model.order_pay_order(context, id, pay_type, is_use_money, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String msg) {
                // When the view is gone, even a reply with code "0" falls through to the toast
                // branch.
                if (mView != null && getCode(msg).equals("0")) {
                    Gson gson = new Gson();
                    PayEntity entity = gson.fromJson(getData(msg), PayEntity.class);
                    mView.order_pay_order(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(msg));
                }
            }

            // Network failures of the pay request are ignored: no toast and no view callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String msg) {
                if (mView != null && getCode(msg).equals("0")) {
                    Gson gson = new Gson();
                    UploadEntity entity = gson.fromJson(getData(msg), UploadEntity.class);
                    mView.files_upload(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(msg));
                    // Upload errors reach the view as getError(2) for a rejected reply and as
                    // getError(1) for a failed request.
                    if (mView != null) {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(1);
                }
            }
        });
    }
}
