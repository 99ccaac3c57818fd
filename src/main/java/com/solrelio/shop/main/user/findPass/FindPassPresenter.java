/*
 * Connects FindPassActivity to FindPassModel. Each method forwards its arguments to the model
 * together with the view's bindLifecycle transformer and a listener. The listener reads the
 * response code with getCode: "0" triggers the matching view callback, and any other result shows
 * getMessage(result) as a toast. For the area-code request the JSON is parsed into a
 * BaseListEntity of AreaCodeEntity, and a failure shows nothing.
 */
package com.solrelio.shop.main.user.findPass;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.utils.ToastUtil;

import java.lang.reflect.Type;

public class FindPassPresenter extends FindPassContract.Presenter {
    private FindPassModel model;
    private Context context;

    public FindPassPresenter(Context mContext) {
        // One model per presenter; context is kept for every request so the model can pass it to
        // subscribe.
        model = new FindPassModel();
        this.context = mContext;
    }

    @Override
    public void user_do_forget(String type, String phone, String email, String code, String user_pw) {
        // mView.bindLifecycle() is called before the request is made, so the view must already be
        // attached when any of these methods runs.
        model.user_do_forget(context, type, phone, email, code, user_pw, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // A code other than "0", or a view that has been detached, leads to the else
                // branch and the server message toast.
                if (mView != null && getCode(result).equals("0")) {
                    mView.user_do_forget();

                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void send_sms(String phone, String area_code) {
        model.send_sms(context, phone, area_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // Success starts the SMS countdown on the view.
                if (mView != null && getCode(result).equals("0")) {
                    mView.send_sms();

                } else {
                    ToastUtil.showShortToast(getMessage(result));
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
            public void onNext(String result) {
                // Success starts the same countdown on the email path.
                if (mView != null && getCode(result).equals("0")) {
                    mView.sms_get_preg_email();

                } else {
                    ToastUtil.showShortToast(getMessage(result));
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
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // AreaCodeEntity items instead of generic maps.
                    Type type = new TypeToken<BaseListEntity<AreaCodeEntity>>() {
                    }.getType();
                    BaseListEntity entity = getObject(result, type);
                    mView.sms_get_area_code(entity);

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
