/*
 * Defines the two sides of the feedback screen. The presenter takes content, phone and email, and
 * the view offers a success callback and a lifecycle transformer.
 */
package com.solrelio.shop.main.tab5.setting.feedback;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FeedbackContract {

    interface View extends BaseView {
        void feekback_feekback_action();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<FeedbackContract.View> {

        public abstract void feekback_feekback_action(String contents,String phone, String email);

    }
}
