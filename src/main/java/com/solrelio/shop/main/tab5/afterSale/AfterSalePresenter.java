/*
 * Runs the refund list request through AfterSaleModel and maps each outcome to a view call. A
 * JsonSyntaxException or a response code other than "0" becomes getError(2), any other error
 * becomes getError(1), and a success is parsed into BaseListEntity<AfterSaleEntity>. Every
 * callback first checks mView for null, so a response arriving after the view has gone is dropped.
 */
package com.solrelio.shop.main.tab5.afterSale;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AfterSaleEntity;

import java.lang.reflect.Type;

public class AfterSalePresenter extends AfterSaleContract.Presenter {

    private AfterSaleModel model = new AfterSaleModel();
    private Context context;

    public AfterSalePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void user_get_user_order_refund_list(String pageNo) {
        // mView.bindLifecycle() is called right away, so this method needs the view attached when
        // it is called.
        model.user_get_user_order_refund_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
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
                    // The TypeToken keeps the generic argument, so Gson builds AfterSaleEntity
                    // rows; the whole response s is parsed because the view reads
                    // entity.getData().getDatalist().
                    Type type = new TypeToken<BaseListEntity<AfterSaleEntity>>() {
                    }.getType();
                    BaseListEntity entity = getObject(s, type);
                    mView.user_get_user_order_refund_list(entity);
                }
            }
        });
    }
}
