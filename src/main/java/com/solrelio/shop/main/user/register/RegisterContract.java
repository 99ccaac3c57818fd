/*
 * Pairs the registration screen's presenter requests with its View replies. Each abstract
 * Presenter method has a View method of the same name, which RegisterActivity handles as that
 * request's reply; user_wx_login's reply also carries a status string. bindLifecycle lets the
 * presenter tie its streams to the view's lifecycle.
 */
package com.solrelio.shop.main.user.register;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface RegisterContract {

    public interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_do_register(UserEntity data);

        void send_sms();

        void sms_get_preg_email();

        void sms_get_area_code(BaseListEntity<AreaCodeEntity> data);

        /**
         * The first argument is a status string; RegisterActivity acts on "0" and "2".
         */
        void user_wx_login(String s,UserEntity data);
    }

    public abstract class Presenter extends BasePresenter<View> {

        /**
         * 发送短信
         */
        public abstract void send_sms(String phone, String area_code);
        /**
         * 发送邮箱验证码
         */
        public abstract void sms_get_preg_email(String email);

        /**
         * 用户注册
         */
        public abstract void user_do_register(String type, String area_code, String phone, String sms_code, String email,
                                              String yaoqingma, String password);
        /**
         * 搜索地区
         */
        public abstract void sms_get_area_code(String key);
        /**
         * 微信登录
         */
        public abstract void user_wx_login(String key);
    }

}
