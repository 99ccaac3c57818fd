package com.solrelio.shop.main.tab5.setting.setPass;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Pairs the set-password screen with its presenter. The callbacks only signal success; error
 * messages are shown by the presenter.
 */
public interface SetPasswordContract {

    interface View extends BaseView {
        void send_sms();

        void user_set_phone_password();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<SetPasswordContract.View> {

        public abstract void send_sms(String phone, String area_code);

        public abstract void user_set_phone_password(String phone, String code, String password, String area_code);
    }
}
