/*
 * Pairs the order screen's View callbacks with the Presenter's requests. OrderActivity calls
 * Presenter.order_pay_order and receives the reply through View.order_pay_order, while
 * bindLifecycle exposes the view's lifecycle transformer.
 */
package com.solrelio.shop.main.tab5.order;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.PayEntity;

import io.reactivex.ObservableTransformer;

public interface OrderContract {

    interface View extends BaseView {
        void order_get_order_list(BaseListEntity entity);
        void order_confirm_order();
        void order_cancel_order();
        void order_delete_order();
        void order_pay_order(PayEntity entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<OrderContract.View> {
        public abstract void order_get_order_list(String status,String pageNo,String pageSize);
        public abstract void order_confirm_order(String id);
        public abstract void order_cancel_order(String id);
        public abstract void order_delete_order(String id);
        /**
         * type takes OrderActivity's pay_type codes "1", "2" or "3", and balance is "1" or "0" as
         * the activity sends them.
         */
        public abstract void order_pay_order(String id,String type,String balance);
    }
}
