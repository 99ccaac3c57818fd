/*
 * Represents one row of the order list: status texts, amounts, links to the detail and logistics
 * pages, the goods lines and a remaining time. status, status_str, status_color, time_remain and
 * timeFlag have setters, so the client can rewrite the row in place; every other field can only be
 * written by reflection.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One order in the order list with its status, amounts, links and goods. The time left is counted
 * down on the client.
 */
public class OrderEntity {

    private String status;
    private String id;
    private String detail_url;
    /**
     * time_remain is a long and reads 0 when never written; its unit is not fixed here, so a
     * writer must use the same unit the reader assumes.
     */
    private long time_remain;
    private String status_color;
    private String total_amount;
    private List<GoodsListBean> goods_list;
    private String goods_num;
    private String jpy_total_price;
    private String logistics_url;
    private String order_no;
    private String status_str;
    /**
     * timeFlag starts false and no other field depends on it; in this class only setTimeFlag
     * changes it.
     */
    private boolean timeFlag;

    public String getStatus() {
        return status;
    }

    /**
     * The status setters are independent: setting status does not touch status_str or
     * status_color, so a caller that changes one must set the others to keep the row consistent.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public long getTime_remain() {
        return time_remain;
    }

    public void setTime_remain(long time_remain) {
        this.time_remain = time_remain;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Returns the list reference itself, so callers share it, and it is null when never written.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getJpy_total_price() {
        return jpy_total_price;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String attributes_value;
        private String goods_name;
        private String goods_price;
        private String goods_type;
        private String jpy_goods_price;
        /**
         * num and the two prices of a goods line are text; nothing here multiplies them, and the
         * order totals are separate fields, not sums of these lines.
         */
        private String num;
        private String original_img;

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getJpy_goods_price() {
            return jpy_goods_price;
        }

        public String getNum() {
            return num;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }
}
