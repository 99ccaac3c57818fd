/*
 * Keeps the name, attributes, picture and two prices of a cart goods as read-only text with no id
 * field, so an entry cannot be matched back to a cart line through this class alone.
 */
package com.solrelio.shop.entity;

/**
 * One goods that is no longer available in the cart.
 */
public class ShopCarLoseEntity {

    private String attributes_value;
    private String goods_name;
    private String list_pic;
    private String shop_price;
    private String shop_price_rmb;

    public String getAttributes_value() {
        return attributes_value;
    }

    public String getGoods_name() {
        return goods_name;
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
}
