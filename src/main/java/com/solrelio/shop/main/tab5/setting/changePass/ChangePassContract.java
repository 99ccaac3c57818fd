/*
 * Defines the two sides of the password-change screen. The presenter takes the old and new
 * password, and the view offers a success callback and a lifecycle transformer.
 */
package com.solrelio.shop.main.tab5.setting.changePass;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePassContract {

    interface View extends BaseView {
        void user_update_password_data();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<ChangePassContract.View> {

        public abstract void user_update_password_data(String oldPassWord, String passWord);

    }
}
