/*
 * Defines the calls between the points list page and its presenter: the presenter takes a state
 * and page number as strings, and the view receives the parsed page and supplies a lifecycle
 * transformer for the request.
 */
package com.solrelio.shop.main.tab5.integral;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.MyIntegralEntity;

import io.reactivex.ObservableTransformer;

public interface IntegralContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_user_integral_list(MyIntegralEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_user_integral_list(String state, String page);
    }
}
