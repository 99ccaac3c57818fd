/*
 * Represents one points-shop order as read-only values: order number, a raw status, its display
 * text and colour, a detail link, a logistics link, and a list of goods lines, each with unit
 * price, count and line total as strings.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One points-shop order with its status text and colour and its goods.
 */
public class IntegralShopRecordEntity {

    private List<GoodsListBean> goods_list;
    private String id;
    private String detail_url;
    private String logistics_url;
    private String order_no;
    /**
     * status holds the raw value, while status_str and status_color hold what is shown; nothing in
     * this class ties one to the other.
     */
    private String status;
    private String status_color;
    private String status_str;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getId() {
        return id;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_color() {
        return status_color;
    }

    public String getStatus_str() {
        return status_str;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String original_img;
        private String goods_name;
        private String attributes_value;
        /**
         * goods_price, num and total_price are all text, so a line of 3 at 100 only yields 300
         * once a caller parses them; total_price is stored as given, not computed.
         */
        private String goods_price;
        private String num;
        private String total_price;

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getNum() {
            return num;
        }

        public String getTotal_price() {
            return total_price;
        }
    }
}
