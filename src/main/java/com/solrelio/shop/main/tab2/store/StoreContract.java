/*
 * Defines the store screen's view and presenter pair. The presenter issues four requests for a
 * brand and hands each parsed result to the view callback of the same name. The view also supplies
 * bindLifecycle, which ties each request to its lifecycle.
 */
package com.solrelio.shop.main.tab2.store;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.StoreEntity;

import io.reactivex.ObservableTransformer;

/**
 * 专卖店契约类
 */
public interface StoreContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void brand_get_brand_data(StoreEntity data);

        void brand_get_brand_goods_list(BaseListEntity data);

        void brand_get_tabbar_list(BaseListEntity data);

        void goods_get_price_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void brand_get_brand_data(String brand_id);

        /**
         * All filter, sort and paging values travel as strings.
         */
        public abstract void brand_get_brand_goods_list(String brand_id, String type, String type_sort, String min_price, String max_price, String json, String page_no);

        public abstract void brand_get_tabbar_list(String brand_id);

        public abstract void goods_get_price_list(String goods_name, String category_three_id);
    }
}
