/*
 * Pairs the address screen with its presenter. Each Presenter request has a View method of the
 * same name, and AddressActivity treats that method as the request's success callback.
 */
package com.solrelio.shop.main.tab5.address;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddressContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();
        void user_address_get_address_list(BaseListEntity entity);

        void user_address_delete_address();
        void user_address_set_address_default();
        void order_address_action();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_address_get_address_list(String pageNo);
        public abstract void user_address_delete_address(String id);
        public abstract void user_address_set_address_default(String id);
        public abstract void order_address_action(String order_id,String address_id);
    }
}
