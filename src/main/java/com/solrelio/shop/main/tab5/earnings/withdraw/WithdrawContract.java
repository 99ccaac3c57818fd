/*
 * Pairs the withdraw screen with its presenter: the view offers a lifecycle transformer and a
 * success callback, and the presenter a method that submits a withdrawal request.
 */
package com.solrelio.shop.main.tab5.earnings.withdraw;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface WithdrawContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_withdraw_create();
    }

    abstract class Presenter extends BasePresenter<WithdrawContract.View> {

        /**
         * type is the method code and account and realname the method's details, both possibly
         * empty for the balance method.
         */
        public abstract void user_get_withdraw_create(String apply_amount, String type, String account, String realname);

    }
}
