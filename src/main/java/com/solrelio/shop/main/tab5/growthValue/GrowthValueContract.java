/*
 * Pairs the growth-value screen with its presenter: a page is requested by number, and the view
 * gets the parsed entity or, through the base view, an error code.
 */
package com.solrelio.shop.main.tab5.growthValue;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.GrowthValueEntity;

import io.reactivex.ObservableTransformer;

public interface GrowthValueContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_user_growth_list(GrowthValueEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_growth_list(String pageNo);
    }
}
