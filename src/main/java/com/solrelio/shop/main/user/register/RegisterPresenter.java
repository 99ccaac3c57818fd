/*
 * Connects the registration screen to RegisterModel. Each contract method forwards its arguments
 * to the model method of the same name, together with the view's bindLifecycle() transformer and a
 * listener that gets the raw response string. A response whose code is "0" counts as success: its
 * data is decoded with Gson and handed to the view. Other responses show the server message as a
 * short toast. mView must be set before any call, because bindLifecycle is called on it before the
 * request starts.
 */
package com.solrelio.shop.main.user.register;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class RegisterPresenter extends RegisterContract.Presenter {
    private Context context;
    /**
     * Created without a type argument, so the transformer passed to it is not type-checked against
     * T here.
     */
    private RegisterModel model;

    public RegisterPresenter(Context mContext) {
        context = mContext;
        model = new RegisterModel();
    }

    @Override
    public void user_do_register(String type,String area_code,String phone, String code, String email, String invite_code, String password) {
        model.user_do_register(context,type,area_code, phone, code, email, invite_code, password, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                // The view check and the code check share one condition. A successful response
                // that arrives after the view is gone therefore falls to the else branch and shows
                // a toast.
                if (mView != null && getCode(string).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(string), UserEntity.class);
                    mView.user_do_register(userEntity);

                } else {
                    ToastUtil.showShortToast(getMessage(string));
                }
            }

            // This handler is empty, so a failed request leaves the view uncalled by this
            // presenter.
            @Override
            public void onError(Throwable e) {

            }
        });
    }



    @Override
    public void send_sms(String phone,String area_code) {
        model.send_sms(context, phone,area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView != null && getCode(string).equals("0")) {
                    mView.send_sms();

                } else {
                    ToastUtil.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void sms_get_preg_email(String email) {
        model.sms_get_preg_email(context, email, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView != null && getCode(string).equals("0")) {
                    mView.sms_get_preg_email();

                } else {
                    ToastUtil.showShortToast(getMessage(string));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void sms_get_area_code(String name) {
        model.sms_get_area_code(context, name, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView != null && getCode(string).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type, so getObject
                    // can decode the whole response into a list entity of area codes. There is no
                    // else branch, so a non-zero code is dropped without a toast.
                    BaseListEntity<AreaCodeEntity> areaCodeEntityBaseListEntity = getObject(string, new TypeToken<BaseListEntity<AreaCodeEntity>>() {
                    }.getType());
                    mView.sms_get_area_code(areaCodeEntityBaseListEntity);

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void user_wx_login(String unionid) {
        model.user_wx_login(context, unionid, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView != null && getCode(string).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(string), UserEntity.class);
                    // The view receives the code on both paths. On failure the entity is null, and
                    // the view is called only if it is still attached.
                    mView.user_wx_login(getCode(string),userEntity);

                } else {
                    ToastUtil.showShortToast(getMessage(string));
                    if (mView != null) {
                        mView.user_wx_login(getCode(string),null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
