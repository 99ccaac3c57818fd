/*
 * Pairs the email change screen with its presenter: the View's three no-argument methods signal
 * success of sending a code, verifying the current email and binding the new one, and the
 * Presenter's methods start those requests.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangeEmailContract {


    interface View extends BaseView {

        void sms_get_preg_email();

        void user_get_amend_email_verify();

        void user_get_amend_email();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * The argument named area_code is the email address the code is sent to.
         */
        public abstract void sms_get_preg_email(String area_code);

        public abstract void user_get_amend_email_verify(String email, String code);

        public abstract void user_get_amend_email(String email, String code);

    }
}
