/*
 * Pairs the binding screen's view callbacks with the presenter requests that feed them.
 * user_do_band_unionid, send_sms and sms_get_area_code each have a view method of the same name
 * that is called on success. bindLifecycle supplies the transformer that every request is
 * subscribed with.
 */
package com.solrelio.shop.main.user.binding;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface BindingContract {
    interface View extends BaseView {
        void user_do_band_unionid(UserEntity entity );
        void send_sms();
        void sms_get_area_code(BaseListEntity<AreaCodeEntity> list);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<BindingContract.View> {
        public abstract void user_do_band_unionid(String unionid, String portrait, String nickname, String phone,String code);
        public abstract void send_sms(String phone,String area_code);
        public abstract void sms_get_area_code(String name);

    }
}
