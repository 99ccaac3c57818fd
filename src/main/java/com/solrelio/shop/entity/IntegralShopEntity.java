/*
 * Holds one item of the points-shop list as read-only strings; the points price shop_integral and
 * exchange are text, so numeric use needs parsing, and fields that are not assigned read as null.
 */
package com.solrelio.shop.entity;

/**
 * One goods of the points-shop list with its points price.
 */
public class IntegralShopEntity {

    private String id;
    private String brand_img;
    private String brand_name;
    private String exchange;
    private String goods_name;
    private String list_pic;
    private String shop_integral;

    public String getId() {
        return id;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getExchange() {
        return exchange;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getShop_integral() {
        return shop_integral;
    }
}
