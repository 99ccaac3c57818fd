/*
 * Declares the three personal-center loads, for the user's goods list, user data and earnings,
 * each answered by a view callback that takes the parsed result, plus the lifecycle transformer
 * the presenter passes with every request.
 */
package com.solrelio.shop.main.tab5;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MineContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_goods_list();

        public abstract void user_get_data();

        public abstract void user_get_user_earnings_data();

    }

    interface View extends BaseView {
        void user_get_user_goods_list(BaseListEntity list);

        void user_get_data(UserEntity model);
        void user_get_user_earnings_data(EarningsEntity e);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

}
