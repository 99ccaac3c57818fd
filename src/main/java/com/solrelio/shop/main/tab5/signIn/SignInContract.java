/*
 * Pairs the sign-in screen and its presenter: each abstract presenter method starts one request,
 * and its parsed result comes back through the view method of the same name.
 */
package com.solrelio.shop.main.tab5.signIn;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.SignInDaysEntity;
import com.solrelio.shop.entity.SignInEntity;

import io.reactivex.ObservableTransformer;

public interface SignInContract {
    interface View extends BaseView {
        void signin_get_sign_explain(SignInEntity entity);

        void signin_get_sign_list(BaseListEntity<SignInDaysEntity> entity);

        void signin_get_sign_action(SignInEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void signin_get_sign_explain();

        /**
         * The value becomes the request's "day" parameter; the activity passes an empty string.
         */
        public abstract void signin_get_sign_list(String day);

        public abstract void signin_get_sign_action();
    }
}
