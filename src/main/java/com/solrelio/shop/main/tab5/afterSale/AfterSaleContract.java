/*
 * Pairs the refund list screen with its presenter: the presenter takes a page number as a string,
 * and the view receives either the parsed page or getError, with bindLifecycle supplying the
 * transformer that ties each request to the view's lifecycle.
 */
package com.solrelio.shop.main.tab5.afterSale;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AfterSaleContract {
    interface View extends BaseView {
        void user_get_user_order_refund_list(BaseListEntity dataEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_order_refund_list(String pageNo);
    }
}
