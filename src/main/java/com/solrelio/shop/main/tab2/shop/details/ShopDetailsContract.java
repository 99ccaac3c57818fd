/*
 * Declares the contract between the product-detail screen and its presenter. Each of the eleven
 * abstract Presenter methods has a View callback of the same name, which takes the result entity,
 * and two of those callbacks take no argument. All Presenter inputs are passed as strings.
 */
package com.solrelio.shop.main.tab2.shop.details;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.BargainCreateEntity;
import com.solrelio.shop.entity.BargainFriendsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsActivityEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface ShopDetailsContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void goods_get_data(ShopDetailsEntity entity);

        void goods_get_activity_list(ShopDetailsActivityEntity entity);

        void cart_add_cart(NumEntity entity);

        void cart_add_cart_v2(NumEntity numEntity);

        void goods_goods_collect(NumEntity entity);

        void goods_similarity_list(BaseListEntity entity);

        void user_address_get_address_list(BaseListEntity entity);

        void user_address_set_address_default();

        void goods_get_bargain_list(BargainFriendsEntity entity);

        void goods_get_bargain_create(BargainCreateEntity entity);

        void goods_get_help_cut();
    }

    /**
     * Parameterized by View through BasePresenter, so an implementation delivers each result to
     * one of the View callbacks above.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void goods_get_data(String goods_id, String sku_id, String sku, String active_id, String user_id);

        public abstract void goods_get_activity_list(String goods_id);

        public abstract void cart_add_cart(String goods_id, String sku_id, String cart_num, String id, String active);

        /**
         * Takes the same five arguments as cart_add_cart plus an address version string and a
         * picture, and has its own callback, cart_add_cart_v2, with a NumEntity.
         */
        public abstract void cart_add_cart_v2(String goods_id, String sku_id, String cart_num, String id, String active,String address_version_str,String picture);

        public abstract void goods_goods_collect(String id, String user_id);

        public abstract void goods_similarity_list(String goods_id);

        public abstract void user_address_get_address_list(String user_id);

        public abstract void user_address_set_address_default(String id);

        public abstract void goods_get_bargain_list(String id);

        /**
         * Takes a type and an address id in addition to the ids; its result arrives at the View as
         * a BargainCreateEntity.
         */
        public abstract void goods_get_bargain_create(String id, String type, String address_id, String user_id);

        public abstract void goods_get_help_cut(String id, String bargain_id, String user_id);
    }
}
