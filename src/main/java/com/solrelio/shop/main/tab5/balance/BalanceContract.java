/*
 * Pairs the balance screen with its presenter: the presenter takes a page number as a string, and
 * the view receives either a parsed BalanceEntity or getError, with bindLifecycle supplying the
 * transformer that ties each request to the view's lifecycle.
 */
package com.solrelio.shop.main.tab5.balance;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.BalanceEntity;

import io.reactivex.ObservableTransformer;

public interface BalanceContract {
    interface View extends BaseView {
        void user_get_user_balance_list(BalanceEntity dataEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_balance_list(String pageNo);
    }
}
