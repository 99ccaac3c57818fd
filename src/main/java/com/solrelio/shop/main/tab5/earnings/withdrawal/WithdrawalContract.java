/*
 * Pairs the withdrawal-list screen with its presenter: the presenter requests a page by number,
 * and the view receives the parsed entity or, through the base view, an error code.
 */
package com.solrelio.shop.main.tab5.earnings.withdrawal;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.WithdrawalEntity;

import io.reactivex.ObservableTransformer;

public interface WithdrawalContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_withdraw_list(WithdrawalEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_withdraw_list(String pageNo);
    }
}
