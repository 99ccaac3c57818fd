/*
 * Holds one collected goods row as read-only text and a label list, plus two local booleans,
 * select and del, which start false and change only through their setters. Market, shop and vip
 * prices each come plain and with an _rmb suffix, and none is derived from another here.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One collected goods row with prices and labels. The select and delete flags are local.
 */
public class CollectEntity {

    private boolean select;
    private String market_price;
    private String market_price_rmb;
    private String brand_img;
    private String brand_name;
    private String goods_id;
    private String goods_name;
    private String id;
    private List<LabelBean> label;
    private String list_pic;
    private String shop_price;
    private String shop_price_rmb;
    private String vip_price;
    private String vip_price_rmb;
    /**
     * del is separate from select, so a row can be selected without being marked deleted; no
     * method here links the two.
     */
    private boolean del;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMarket_price_rmb() {
        return market_price_rmb;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getId() {
        return id;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_rmb() {
        return shop_price_rmb;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getVip_price_rmb() {
        return vip_price_rmb;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    /**
     * One entry of label.
     */
    public static class LabelBean {

        /**
         * Each label is a color text and a title text, returned as stored.
         */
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
