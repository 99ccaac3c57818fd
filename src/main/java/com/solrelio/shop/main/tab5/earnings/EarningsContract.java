/*
 * Pairs the presenter and the view of the earnings screen. The presenter fetches the summary and
 * list pages, and answers through the view methods with the same names. The view also supplies the
 * lifecycle transformer used with requests.
 */
package com.solrelio.shop.main.tab5.earnings;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.EarningsEntity;

import io.reactivex.ObservableTransformer;

public interface EarningsContract {
    abstract class Presenter extends BasePresenter<View> {
        //获取收益数据
        public abstract void user_get_earnings_list(String type, String freeze, String start_time, String end_time, String page_no);

        public abstract void user_get_user_earnings_data();

    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        //获取收益数据
        void user_get_earnings_list(BaseListEntity object);

        void user_get_user_earnings_data(EarningsEntity object);
    }
}
