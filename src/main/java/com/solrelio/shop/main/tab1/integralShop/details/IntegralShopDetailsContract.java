/*
 * Pairs the goods-details presenter request with its view callback:
 * integral_get_integral_goods_data(id) fetches one goods record and returns it to the view method
 * of the same name.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * @Description 金砂商城 - 商品详情
 */
public interface IntegralShopDetailsContract {

    interface View extends BaseView {
        /**
         * Receives the parsed goods record; on a failed response the presenter shows a toast
         * instead.
         */
        void integral_get_integral_goods_data(IntegralShopDetailsEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<IntegralShopDetailsContract.View> {
        public abstract void integral_get_integral_goods_data(String id);
    }
}
