/*
 * Declares the view callbacks for the record screens and the presenter requests that feed them:
 * the order list, confirming an order and deleting an order. Each request takes its arguments as
 * strings, the page number included.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface IntegralShopRecordContract {
    interface View extends BaseView {
        void integral_get_user_integral_order_list(BaseListEntity entity);
        void integral_confirm_order();
        void integral_delete_order();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void integral_get_user_integral_order_list(String type,String state,String page);
        public abstract void integral_confirm_order(String id);
        public abstract void integral_delete_order(String id);
    }
}
