/*
 * Pairs the store screen's presenter and view. The presenter starts the load and rename requests,
 * and the view receives the loaded store, a bare rename-success signal, and supplies a lifecycle
 * transformer for the requests.
 */
package com.solrelio.shop.main.tab2.store.inStore;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.InStoreEntity;

import io.reactivex.ObservableTransformer;

public interface InStoreContract {

    abstract class Presenter extends BasePresenter<View> {

         public abstract void user_get_store();

         public abstract void user_get_user_shop_action(String shop_name);


    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_store(InStoreEntity entity );

        void user_get_user_shop_action( );

    }
}
