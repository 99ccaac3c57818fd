/*
 * Declares the filter screen's view callbacks, which receive parsed tab-bar and price list
 * responses, and the presenter methods that request them.
 */
package com.solrelio.shop.main.tab2.shop.screen;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 筛选
 */
public interface ScreenContract {

    /**
     * bindLifecycle supplies the transformer the presenter passes into each request.
     */
    interface View extends BaseView {
        void goods_get_tabbar_list(BaseListEntity baseListEntity);

        void goods_get_price_list(BaseListEntity baseListEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void goods_get_tabbar_list(String goods_name, String three_id);

        public abstract void goods_get_price_list(String goods_name, String three_id);
    }
}
