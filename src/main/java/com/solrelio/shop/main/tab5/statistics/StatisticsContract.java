/*
 * Pairs a presenter that fetches statistics for a start and end date string with a view that
 * receives the parsed list and supplies the request's lifecycle transformer.
 */
package com.solrelio.shop.main.tab5.statistics;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface StatisticsContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_data_statistics(String start_time, String end_time);
    }

    interface View extends BaseView {
        void user_get_data_statistics(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
