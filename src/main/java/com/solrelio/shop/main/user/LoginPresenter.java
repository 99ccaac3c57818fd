/*
 * Connects the login view to LoginModel. Each public method forwards its arguments together with
 * the view's lifecycle transformer and an anonymous listener that reads the String response. A
 * response whose code is "0" becomes a UserEntity or an area-code list and goes to the view method
 * of the same name. Other codes show the server message as a short toast. The context given at
 * construction is reused for every request, and mView must already be attached because
 * bindLifecycle is called on it before any request is made.
 */
package com.solrelio.shop.main.user;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Kept as a raw LoginModel, so the generic transformer argument is not type-checked.
     */
    private LoginModel model;
    private Context context;

    public LoginPresenter(Context context) {
        this.model = new LoginModel();
        this.context = context;
    }

    @Override
    public void user_do_login(String type, String phone, String code, String password) {

        // mView.bindLifecycle() runs here, before the listener's null checks, so the view has to
        // be attached when this method is called.
        model.user_do_login(context, type, phone, code, password, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // The code is compared as a string, and only "0" counts as success; a code
                        // of "1", for example, goes to the toast branch with the server message.
                        if (mView != null && getCode(response).equals("0")) {
                            // A new Gson instance maps only the data part of the response onto
                            // UserEntity.
                            UserEntity entity = new Gson().fromJson(getData(response), UserEntity.class);
                            mView.user_do_login(entity);
                        }else {
                            // This branch also runs when the view has been detached, so the
                            // message is still shown even though no view is updated.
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
    public void sms_get_area_code(String name ) {
        model.sms_get_area_code(context, name, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // There is no else branch here, so a non-zero code is dropped without a
                        // toast and the view keeps its previous list.
                        if (mView != null && getCode(response).equals("0")) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // AreaCodeEntity rows instead of generic maps.
                            BaseListEntity<AreaCodeEntity> entity = getObject(response,new TypeToken<BaseListEntity<AreaCodeEntity>>(){}.getType());
                            mView.sms_get_area_code(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void user_wx_login(String unionid) {
        model.user_wx_login(context, unionid, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            UserEntity entity = new Gson().fromJson(getData(response), UserEntity.class);
                            // The response code is passed along with the entity so the view can
                            // tell outcomes apart.
                            mView.user_wx_login(getCode(response),entity);
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                            // On failure the view is still told, with the response code and a null
                            // entity, so it can react to codes other than "0".
                            if (mView != null) {
                                mView.user_wx_login(getCode(response),null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
