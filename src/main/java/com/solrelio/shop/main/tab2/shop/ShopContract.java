/*
 * Declares the shop screen's view and presenter pair. Each Presenter method starts one request,
 * and the View method of the same name receives the parsed result. bindLifecycle supplies the
 * transformer that ties each request to the view's lifecycle.
 */
package com.solrelio.shop.main.tab2.shop;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ShopContract {
    /**
     * Callbacks receive the parsed list entity. goods_get_search_list also gets a code string,
     * which the presenter sets to "0" with an entity on success and to "1" with null on failure.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        //获取分类商品列表
        void goods_get_list(BaseListEntity entity);

        //获取热门搜索列表
        void goods_get_hot_search_list(BaseListEntity entity);

        //获取商品搜索列表
        void goods_get_search_list(BaseListEntity entity, String code);

        //商品搜索底部列表
        void goods_get_tabbar_list(BaseListEntity entity);

        //获取价格区间列表
        void goods_get_price_list(BaseListEntity entity);

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * All values are strings passed through unchanged to the request. page_no picks the page,
         * and the page size is fixed by the model.
         */
        public abstract void goods_get_list(String goods_name, String type, String type_sort, String category_three_id, String min_price, String max_price, String json, String brand_id, String type_zong, String page_no);

        public abstract void goods_get_hot_search_list();

        public abstract void goods_get_search_list(String goods_name);

        public abstract void goods_get_tabbar_list(String goods_name, String type, String type_sort, String category_three_id, String min_price, String max_price, String json, String brand_id, String type_zong);

        public abstract void goods_get_price_list(String goods_name, String category_three_id);
    }
}
