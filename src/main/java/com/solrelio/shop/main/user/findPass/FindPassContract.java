/*
 * Pairs the password-reset presenter and view. Each presenter request has a matching view
 * callback, invoked when the server reports success, and bindLifecycle supplies the transformer
 * that presenter requests are wrapped in.
 */
package com.solrelio.shop.main.user.findPass;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FindPassContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_do_forget(String type, String phone, String email, String code, String user_pw);

        public abstract void send_sms(String phone, String area_code);

        public abstract void sms_get_preg_email(String email);

        //选择国家（终端）
        public abstract void sms_get_area_code(String name);
    }

    /**
     * Callbacks take no arguments except the area-code list, because success alone decides the
     * next step.
     */
    interface View extends BaseView {

        void user_do_forget();

        void send_sms();

        void sms_get_preg_email();

        void sms_get_area_code(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
