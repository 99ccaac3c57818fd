/*
 * Gson model of one after-sale record; all values are strings as sent, with no setters.
 */
package com.solrelio.shop.entity;

/**
 * One after-sale (refund) record with its goods, amounts and a status text and colour as sent.
 */
public class AfterSaleEntity {

    /**
     * Status is shown from status_str and status_color as sent, and this class holds no status
     * code to map.
     */
    private String status_color;
    /**
     * Both amounts stay text, so formatting or arithmetic needs a parse first.
     */
    private String amount;
    private String amount_ry;
    private String attributes_value;
    private String detail_url;
    private String goods_img;
    private String goods_name;
    /**
     * A count kept as text.
     */
    private String goods_num;
    private String service;
    private String status_str;

    public String getStatus_color() {
        return status_color;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_ry() {
        return amount_ry;
    }

    public String getAttributes_value() {
        return attributes_value;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getService() {
        return service;
    }

    public String getStatus_str() {
        return status_str;
    }
}
