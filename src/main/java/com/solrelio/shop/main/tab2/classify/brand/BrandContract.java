/*
 * Pairs a presenter and a view for the two brand list requests. Each presenter method starts one
 * request, and its parsed result arrives in the view method of the same name. bindLifecycle
 * supplies the transformer that ties each request to the view's lifecycle.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 功能介绍：品牌
 */
public interface BrandContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void goods_get_letter_brand_list();

        public abstract void goods_get_brand_list_default();
    }

    interface View extends BaseView {
        void goods_get_letter_brand_list(BaseListEntity data);

        void goods_get_brand_list_default(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
