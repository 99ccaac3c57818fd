/*
 * Presenter for the profile view: each contract method starts the matching PersonModel request
 * with the view's bindLifecycle transformer and handles the string response in an anonymous
 * listener. A response whose code is "0" goes to the matching view callback, after Gson decodes
 * its data part for the profile and upload requests. Any other response, or one arriving after the
 * view is gone, shows the server message as a short toast. onError is empty, so the view gets no
 * callback when a request fails.
 */
package com.solrelio.shop.main.tab5.person;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class PersonPresenter extends PersonContract.Presenter {

    /**
     * Raw PersonModel created once per presenter; every request goes through it.
     */
    private PersonModel model;
    private Context context;

    /**
     * Stores the context for every model call; mView must be attached before any request method
     * runs, because bindLifecycle is called on it right away.
     */
    public PersonPresenter(Context mContext) {
        model = new PersonModel();
        this.context = mContext;
    }

    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // mView is checked first so a detached view is never called; equals is called on
                // getCode's result, so that result must not be null.
                if (null != mView && getCode(response).equals("0")) {
                    // The data part of the response is decoded into a UserEntity before it reaches
                    // the view.
                    UserEntity entity = new Gson().fromJson(getData(response), UserEntity.class);
                    mView.user_get_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    // Upload success returns an UploadEntity decoded the same way, which the view
                    // receives.
                    UploadEntity entity = new Gson().fromJson(getData(response), UploadEntity.class);
                    mView.files_upload(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void user_update_data(String portrait, String nickname, String sex, String birthday) {
        model.user_update_data(context, portrait, nickname, sex, birthday, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    // Update and WeChat binding success carry no data to parse; the view is only
                    // notified.
                    mView.user_update_data();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void user_do_band_wechat(String portrait, String nickname, String unionid) {
        model.user_do_band_wechat(context, portrait, nickname, unionid, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.user_do_band_wechat();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }
}
