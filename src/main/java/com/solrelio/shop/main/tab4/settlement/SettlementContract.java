/*
 * Defines the settlement screen's view–presenter pairing: each abstract Presenter request has a
 * View callback of the same name. Four requests fetch settlement details from a cart, a bargain
 * order, a repeated order or a group-buy item and return a SettlementEntity; four create an order
 * of the matching kind and return a PayEntity. All request arguments, including yes/no flags such
 * as is_use_score, are passed as strings.
 */
package com.solrelio.shop.main.tab4.settlement;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.SettlementEntity;

import io.reactivex.ObservableTransformer;

public interface SettlementContract {

    /**
     * Implemented by the settlement screen; besides BaseView it must provide the four settlement
     * callbacks and four order-creation callbacks below.
     */
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void cart_get_order_settle(SettlementEntity data);

        void order_get_bargain_again_settle(SettlementEntity data);

        void order_get_order_again_settle(SettlementEntity data);

        void group_group_goods_settlement(SettlementEntity data);

        /**
         * Order-creation callbacks receive a PayEntity rather than a SettlementEntity.
         */
        void order_create_goods_order(PayEntity data);

        void group_group_order_create(PayEntity data);

        void order_create_bargain_order(PayEntity data);

        void order_create_goods_again_order(PayEntity data);

    }

    /**
     * Abstract so each concrete presenter supplies the network calls; BasePresenter is typed on
     * this contract's View.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void cart_get_order_settle(String cart_id, String address_id, String use_score, String is_use_score);

        public abstract void order_get_bargain_again_settle(String order_id, String address_id, String use_score);

        public abstract void order_get_order_again_settle(String order_id, String address_id, String use_score);

        /**
         * The group-buy settlement takes a goods id, quantity and attribute flag instead of a cart
         * or order id.
         */
        public abstract void group_group_goods_settlement(String goods_id, String goods_num, String is_attr);

        public abstract void order_create_goods_order(String use_address, String goods_json, String use_score, String user_coupon, String user_remark, String pay_type, String is_use_score, String is_use_balance);

        /**
         * Group-buy creation also carries use_group_id, goods_id and goods_num but, unlike the
         * others, no user_coupon or is_use_balance.
         */
        public abstract void group_group_order_create(String use_address, String goods_json, String user_remark, String pay_type, String use_group_id, String goods_id, String goods_num, String use_score, String is_use_score);

        public abstract void order_create_bargain_order(String use_address, String goods_json, String use_score, String user_remark, String pay_type, String use_bargain_id, String is_use_score, String is_use_balance);

        /**
         * Re-ordering passes the earlier order_id along with the usual address, goods, points,
         * coupon, remark and payment-type fields.
         */
        public abstract void order_create_goods_again_order(String use_address, String goods_json, String use_score, String user_coupon, String user_remark, String pay_type, String order_id, String is_use_score);

    }
}
