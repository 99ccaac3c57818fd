/*
 * Declares both sides of the recharge screen's presenter pattern. The presenter starts the three
 * server requests, and the view receives each parsed result through the callback of the same name.
 */
package com.solrelio.shop.main.tab5.balance.recharge;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface RechargeContract {

    /**
     * 定义View接口，回调更改View状态，用以通知Activity/Fragment。
     */
    interface View extends BaseView {


        void recharge_get_list(BaseListEntity baseListEntity);

        void recharge_recharge_money(PayEntity payEntity);

        void recharge_get_user_money(UserEntity userEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    /**
     * Presenter定义具体调用那一个Model（若有多个Model）完成数据的获取，
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void recharge_get_list();

        public abstract void recharge_recharge_money(String id, String pay_type);

        public abstract void recharge_get_user_money();



    }

}
