/*
 * Declares the group-buying screen's contract: the presenter fetches the categories and pages of
 * the product list, and the view receives each parsed result plus failures, and supplies a
 * lifecycle transformer for the requests.
 */
package com.solrelio.shop.main.tab1.groupBooking;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 拼团
 */
public interface GroupBookingContract {

    interface View extends BaseView {

        void group_get_group_category(BaseListEntity entity);

        void group_get_list(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<GroupBookingContract.View> {

        public abstract void group_get_group_category();

        public abstract void group_get_list(String category_one_id, String page_no);

    }
}
