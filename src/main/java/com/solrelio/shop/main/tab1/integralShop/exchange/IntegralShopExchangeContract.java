/*
 * Pairs four presenter requests with four view callbacks of the same names. Goods settlement and
 * order create serve a new exchange. The "again" settlement and "again" create serve an existing
 * order id. Settlement callbacks carry an IntegralShopExchangeEntity, and create callbacks carry
 * no data.
 */
package com.solrelio.shop.main.tab1.integralShop.exchange;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.IntegralShopExchangeEntity;

import io.reactivex.ObservableTransformer;

/**
 * @Description 金砂商城 - 确认兑换
 */
public interface IntegralShopExchangeContract {

    interface View extends BaseView {
        /**
         * Signals that a new order was created; no order data is passed back.
         */
        void integral_integral_order_create();

        void integral_integral_goods_settlement(IntegralShopExchangeEntity entity);

        void integral_integral_order_again_settlement(IntegralShopExchangeEntity entity);

        void integral_integral_order_again_create();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<IntegralShopExchangeContract.View> {
        /**
         * The activity passes the ids and count as the raw strings from its intent extras, along
         * with the trimmed remark.
         */
        public abstract void integral_integral_order_create(String addressId, String shopId, String attributesId, String num, String remark, String attributesValue);

        public abstract void integral_integral_goods_settlement(String shopId, String attributesId, String num, String attributesValue);

        /**
         * Needs only the earlier order id; goods, count and address come back in the entity.
         */
        public abstract void integral_integral_order_again_settlement(String orderId);

        /**
         * Takes only the address, order id and remark; the goods and count are not sent again.
         */
        public abstract void integral_integral_order_again_create(String addressId, String orderId, String remark);
    }
}
