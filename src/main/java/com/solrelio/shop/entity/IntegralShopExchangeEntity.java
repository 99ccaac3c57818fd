/*
 * Groups one points-shop settlement into read-only strings: the goods by name, picture and
 * attributes_value, the amount in num, points per piece and in total, and the chosen address with
 * its id, name, phone and detail.
 */
package com.solrelio.shop.entity;

/**
 * The points-shop settlement: the goods, points to pay and the delivery address.
 */
public class IntegralShopExchangeEntity {

    /**
     * num, shop_integral and total_integral are separate strings, and nothing here checks that the
     * total equals num times shop_integral, as in 2 times 300 giving 600.
     */
    private String num;
    private String shop_integral;
    private String total_integral;
    private String address_detail;
    private String address_id;
    private String address_name;
    private String address_phone;
    private String attributes_value;
    private String goods_name;
    private String list_pic;

    public String getNum() {
        return num;
    }

    public String getShop_integral() {
        return shop_integral;
    }

    public String getTotal_integral() {
        return total_integral;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public String getAttributes_value() {
        return attributes_value;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getList_pic() {
        return list_pic;
    }
}
