/*
 * Sends BindingActivity's requests through BindingModel and turns the String responses into view
 * calls. Each method passes the view's lifecycle transformer and a listener. A response whose code
 * is "0" is parsed and handed to the view. Other codes show the server message as a toast, except
 * in the area-code lookup, which ignores them. The context from the constructor is reused for
 * every request.
 */
package com.solrelio.shop.main.user.binding;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class BindingPresenter extends BindingContract.Presenter {
    private BindingModel model;
    private Context context;

    public BindingPresenter(Context context) {
        this.model = new BindingModel();
        this.context = context;
    }

    @Override
    public void user_do_band_unionid(String unionid,String portrait ,String nickname,String phone ,String code) {
        // bindLifecycle is called on mView before any response exists, so the presenter must be
        // attached to its view before this runs.
        model.user_do_band_unionid(context, unionid,portrait,nickname,phone,code, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Success needs both an attached view and the code "0"; with a detached
                        // view the else branch runs and the message is still shown as a toast.
                        if (mView != null && getCode(response).equals("0")) {
                            // A fresh Gson maps only the data part of the response; the view does
                            // nothing when the result is null.
                            UserEntity entity = new Gson().fromJson(getData(response), UserEntity.class);
                            mView.user_do_band_unionid(entity);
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
    public void send_sms(String phone, String area_code) {
        model.send_sms(context, phone, area_code, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            // Only a successful send starts the view's countdown, so after a
                            // failed send the button stays clickable.
                            mView.send_sms();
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
    public void sms_get_area_code(String name) {
        model.sms_get_area_code(context, name, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // There is no else branch, so a failed search leaves the current list on
                        // screen and shows no toast.
                        if (mView != null && getCode(response).equals("0")) {
                            // The TypeToken keeps BaseListEntity's element type, so Gson builds
                            // AreaCodeEntity rows.
                            BaseListEntity<AreaCodeEntity> entity = getObject(response,new TypeToken<BaseListEntity<AreaCodeEntity>>(){}.getType());
                            mView.sms_get_area_code(entity);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
