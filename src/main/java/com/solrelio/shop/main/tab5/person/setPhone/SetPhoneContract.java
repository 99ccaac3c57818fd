/*
 * Declares the view and presenter halves of the bind phone or email screen. Each presenter request
 * has a view callback of the same name that runs on success, and only the area-code lookup passes
 * data back.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.AreaCodeEntity;

import io.reactivex.ObservableTransformer;

public interface SetPhoneContract {

    /**
     * The presenter fetches bindLifecycle's transformer for every request it starts.
     */
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void send_sms();

        void sms_get_preg_email();

        void sms_get_area_code(BaseListEntity<AreaCodeEntity> entityBaseListEntity);

        void user_set_phone();

        void user_set_email();

    }

    /**
     * Each method starts one asynchronous request and returns nothing; results come back through
     * the View callbacks.
     */
    abstract class Presenter extends BasePresenter<SetPhoneContract.View> {
        public abstract void send_sms(String phone, String area_code);

        public abstract void sms_get_preg_email(String email);

        public abstract void sms_get_area_code(String name);

        public abstract void user_set_phone(String phone, String code);

        public abstract void user_set_email(String email, String code);

    }
}
