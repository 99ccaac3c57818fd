/*
 * Carries one group-buying card as read-only strings and lists; no code here assigns the fields,
 * so any that are not filled in read as null. Each label entry pairs a colour string with a title,
 * held in the nested LabelBean.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One group-buying goods card with its prices, labels and the portraits of those who joined.
 */
public class GroupBookingEntity {

    /**
     * A list of portrait strings; the getter hands back this same list, so edits through it change
     * the card.
     */
    private List<String> portrait;
    private String goods_img;
    private String goods_name;
    private String goods_order_count;
    private String id;
    private List<LabelBean> label;
    /**
     * Both prices are strings, shop_price and shop_price_rmb, and nothing here converts, checks or
     * relates them.
     */
    private String shop_price;
    private String shop_price_rmb;

    public List<String> getPortrait() {
        return portrait;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_order_count() {
        return goods_order_count;
    }

    public String getId() {
        return id;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_rmb() {
        return shop_price_rmb;
    }

    /**
     * One entry of label.
     */
    public static class LabelBean {

        private String color;
        private String title;

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }
    }
}
