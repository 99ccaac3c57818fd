/*
 * Pairs each presenter request with a view callback of the same name that receives its parsed
 * result. The view also supplies the lifecycle transformer that the presenter applies to requests.
 */
package com.solrelio.shop.main.tab1.integralShop;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface IntegralShopContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        //金砂商城-商品列表
        void integral_get_integral_goods_list(BaseListEntity baseListEntity);
        //金砂商城-轮播图
        void integral_get_integral_banner_list(BaseListEntity baseListEntity);
        //个人信息
        void user_get_data(UserEntity usersEntity);
    }

    /**
     * All goods-list filters and the page number are passed as strings.
     */
    abstract class  Presenter extends BasePresenter<View> {
        //金砂商城-商品列表
        public abstract void integral_get_integral_goods_list(String type, String exchange, String integral, String goodsName, String page);
        //金砂商城-轮播图
        public abstract void integral_get_integral_banner_list();
        //个人信息
        public abstract void user_get_data();
    }
}
