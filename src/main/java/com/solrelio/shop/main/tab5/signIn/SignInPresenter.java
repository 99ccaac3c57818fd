/*
 * Connects the sign-in view to SignInModel: each method starts one model request and receives the
 * raw response string. When the response code is "0" and the view is still attached, it parses the
 * data and calls the view method of the same name. Explanation and action failures show the server
 * message as a toast; list failures and transport errors are dropped.
 */
package com.solrelio.shop.main.tab5.signIn;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.SignInDaysEntity;
import com.solrelio.shop.entity.SignInEntity;
import com.solrelio.shop.utils.ToastUtil;

public class SignInPresenter extends SignInContract.Presenter {
    /**
     * Raw SignInModel, so the lifecycle transformer and listener are passed without generic type
     * checks.
     */
    private SignInModel model;
    private Context context;

    public SignInPresenter(Context context) {
        model = new SignInModel();
        this.context = context;
    }

    @Override
    public void signin_get_sign_list(String day) {
        // bindLifecycle is called at once, so mView must already be attached when a request
        // starts; the later null check covers detaching before the response.
        model.signin_get_sign_list(context,day, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {

                    // The anonymous TypeToken subclass keeps the full generic type so getObject
                    // can build the list entity.
                    BaseListEntity<SignInDaysEntity> baseEntity = getObject(response, new TypeToken<BaseListEntity<SignInDaysEntity>>() {
                    }.getType());
                    mView.signin_get_sign_list(baseEntity);
                }

            }

            // Transport errors are ignored here, so the calendar simply stays empty.
            @Override
            public void onError(Throwable e) {
            }
        });

    }

    @Override
    public void signin_get_sign_explain() {
        model.signin_get_sign_explain(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {

                    // Only the data part of the response is parsed into SignInEntity.
                    SignInEntity baseEntity = new Gson().fromJson(getData(response), SignInEntity.class);
                    mView.signin_get_sign_explain(baseEntity);
                }else{
                    // Runs for a non-"0" code, and also when the view has detached, so the message
                    // toast can appear after the screen has closed.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void signin_get_sign_action() {
        model.signin_get_sign_action(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {

                    // A "0" code means the sign-in succeeded, and the activity then records today
                    // and shows the dialog.
                    SignInEntity baseEntity = new Gson().fromJson(getData(response), SignInEntity.class);
                    mView.signin_get_sign_action(baseEntity);
                }else{
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }
}
