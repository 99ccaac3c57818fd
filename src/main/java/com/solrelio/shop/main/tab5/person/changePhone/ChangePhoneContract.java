/*
 * Pairs a view with a presenter. Each Presenter method starts one request, and on success the View
 * method of the same name is called; the area code list arrives as a BaseListEntity. bindLifecycle
 * lets the presenter tie requests to the view's lifecycle.
 */
package com.solrelio.shop.main.tab5.person.changePhone;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePhoneContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void send_sms();

        void user_get_amend_phone_verify();

        void sms_get_area_code(BaseListEntity entity);

        void user_get_amend_phone();

    }

    /**
     * Implementations inherit mView and report results only through the View methods above.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void send_sms(String phone, String area_code);

        public abstract void user_get_amend_phone_verify(String old_phone, String code);

        public abstract void sms_get_area_code(String content);

        public abstract void user_get_amend_phone(String newPhone, String code, String area_code);
    }
}
