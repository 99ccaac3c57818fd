/*
 * Defines the calls between the login screen and its presenter: the presenter's abstract methods
 * take user input, and the View methods of the same names carry the answers back.
 */
package com.solrelio.shop.main.user;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void sms_get_area_code(BaseListEntity baseListEntity);

        void send_sms();

        void user_do_login(UserEntity mUserEntity);

        void user_wx_login(String is_user,UserEntity mUserEntity);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View> {


        public abstract void sms_get_area_code(String keyword);

        public abstract void send_sms(String phone,String arearKey);

        /**
         * LoginActivity passes myway "1" with a password for password login, and "2" with a code
         * for SMS login, leaving the other argument empty.
         */
        public abstract void user_do_login(String myway,String phone,String code, String passward);

        public abstract void user_wx_login(String unionid);
    }
}
