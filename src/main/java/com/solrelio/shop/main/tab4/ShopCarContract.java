/*
 * Pairs the cart view callbacks with the presenter requests that trigger them, one method name per
 * cart operation. The presenter is a BasePresenter of this View and takes every argument as a
 * String. Results come back to the view mostly as a ShopCarEntity. Items that cannot be bought
 * come back as a list with a money string, and some operations return only a bare signal.
 */
package com.solrelio.shop.main.tab4;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.ShopCarEntity;

import io.reactivex.ObservableTransformer;

public interface ShopCarContract {
    interface View extends BaseView {
        //获取购物车列表
        void cart_get_cart_list_v2(ShopCarEntity shopCarEntity);

        //删除商品
        void cart_delete_cart(ShopCarEntity shopCarEntity);

        //修改商品数量
        void cart_update_cart_number();

        //获取失效商品
        void cart_get_cant_buy_list(BaseListEntity list, String money);

        //加入新车
        void cart_create_collection_cart();

        //增加商品数量
        void cart_add_num(ShopCarEntity shopCarEntity);

        //减少商品数量
        void cart_minus_num(ShopCarEntity shopCarEntity);

        //删除商品
        void cart_delete_cart2(ShopCarEntity shopCarEntity);

        //选择或取消商品
        void cart_do_select(ShopCarEntity shopCarEntity);

        void cart_get_cart_item_update();

        //选中购物车中单个商品或全选购物车商品
        void cart_do_select2(ShopCarEntity shopCarEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取购物车列表
        public abstract void cart_get_cart_list_v2();

        //删除商品
        public abstract void cart_delete_cart(String cartIds);

        //修改商品数量
        public abstract void cart_update_cart_number(String number, String cartId);

        //获取失效商品
        public abstract void cart_get_cant_buy_list();

        //加入新车
        public abstract void cart_create_collection_cart(String shopIds);

        //增加商品数量
        public abstract void cart_add_num(String shopNum, String shopIds);

        //减少商品数量
        public abstract void cart_minus_num(String shopNum, String shopIds);

        //删除商品
        public abstract void cart_delete_cart2(String cartIds);

        //选择或取消商品
        public abstract void cart_do_select(String state);

        /**
         * Takes an id, a quantity and a selected flag, all as Strings, and its view callback
         * carries no data.
         */
        public abstract void cart_get_cart_item_update(String id, String num,
                                                       String selected);

        //选中购物车中单个商品或全选购物车商品
        public abstract void cart_do_select2(String cartId, String state);
    }
}
