package com.solrelio.shop.main.tab1.groupBooking.details;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.GroupDetailsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * MVP contract for the group booking details screen. Each presenter request has a matching view
 * callback with the same name.
 */
public interface GroupBookingDetailsContract {
    /**
     * Callbacks receive the already parsed data part of a successful response. They are only
     * invoked while the presenter still holds a view.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取数据
         * @param bean
         */
        void group_get_group_data(ShopDetailsEntity bean);

        /**
         * 商品收藏
         * @param bean
         */
        void goods_goods_collect(NumEntity bean);

        /**
         * 获取拼团
         * @param bean
         */
        void group_get_group(GroupDetailsEntity bean);

        /**
         * 加入购物车
         * @param bean
         */
        void cart_add_cart(NumEntity bean);

        /**
         * 获取地址列表
         * @param bean
         */
        void user_address_get_address_list(BaseListEntity bean);

        /**
         * 获取商品关联拼团
         * @param bean
         */
        void group_user_group_goods_list(BaseListEntity bean);
    }

    /**
     * All request parameters are strings and are forwarded unchanged as request fields, so numeric
     * values such as num are formatted by the caller.
     */
    abstract class Presenter extends BasePresenter<GroupBookingDetailsContract.View> {
        /**
         * 获取数据
         * @param id
         */
        public abstract void group_get_group_data(String id);

        /**
         * 商品收藏
         * @param goods_id
         * @param type
         */
        public abstract void goods_goods_collect(String goods_id, String type);

        /**
         * 获取拼团
         * @param group_id
         */
        public abstract void group_get_group(String group_id);

        /**
         * 加入购物车
         * @param buy_now
         * @param goods_id
         * @param attribute_id
         * @param attributes_value
         * @param num
         * @param type
         */
        public abstract void cart_add_cart(String buy_now, String goods_id, String attribute_id,
                                  String attributes_value, String num, String type);

        /**
         * 获取地址列表
         * @param page_no
         */
        public abstract void user_address_get_address_list(String page_no);


        /**
         * 获取商品关联拼团
         * @param id
         */
        public abstract void group_user_group_goods_list(String id);
    }
}
