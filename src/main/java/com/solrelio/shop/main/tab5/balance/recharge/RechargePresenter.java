/*
 * Runs each view request through RechargeModel and turns the JSON reply into the entity the view
 * expects. A reply counts as successful only when getCode returns "0" and a view is attached. The
 * list reply is parsed with a TypeToken of BaseListEntity<RechargeEntity>, and the pay and balance
 * replies by Gson from getData. Any other reply shows getMessage as a toast.
 */
package com.solrelio.shop.main.tab5.balance.recharge;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.RechargeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class RechargePresenter extends RechargeContract.Presenter {
    private Context context;
    private RechargeModel model;

    /**
     * The context is kept and handed to every model call.
     */
    public RechargePresenter(Context context) {
        model = new RechargeModel();
        this.context = context;
    }


    @Override
    public void recharge_get_list() {
        // mView.bindLifecycle() runs before the request, so a view must be attached by then even
        // though onNext checks mView for null.
        model.recharge_get_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {

                // With mView null the else branch runs, so the server message is toasted even for
                // a "0" reply.
                if (mView != null && getCode(s).equals("0")) {
                    BaseListEntity baseListEntity = getObject(s, new TypeToken<BaseListEntity<RechargeEntity>>() {
                    }.getType());
                    mView.recharge_get_list(baseListEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            // Transport errors end here with no view callback, so the screen keeps its previous
            // state.
            @Override
            public void onError(Throwable e) {

            }
        });

    }




    @Override
    public void recharge_recharge_money(String id, String pay_type) {

        model.recharge_recharge_money(context, id, pay_type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // Only the data part of the reply is parsed into PayEntity.
                    PayEntity payEntity = new Gson().fromJson(getData(s), PayEntity.class);
                    mView.recharge_recharge_money(payEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void recharge_get_user_money() {
        model.recharge_get_user_money(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {

                if (mView != null && getCode(s).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(s), UserEntity.class);
                    mView.recharge_get_user_money(userEntity);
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
