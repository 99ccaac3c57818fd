/*
 * Carries one group purchase as read-only data: the top level holds status texts, share texts and
 * a remaining count, group_list holds member portraits, and order_detail holds the goods and
 * prices behind it. No setter or constructor assigns any field, so values can only be written by
 * reflection on the private fields, and a field never written stays null.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One of my groups with its status, share texts, members and the order behind it.
 */
public class MyGroupEntity {

    private OrderDetailBean order_detail;
    private String h5_introduce;
    private String id;
    private List<GroupListBean> group_list;
    private String order_no;
    /**
     * residue is text, not a number, so a reader that needs a count must parse it and handle null
     * or non-numeric input itself.
     */
    private String residue;
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;
    /**
     * status, status_str and status_color are three separate fields that nothing here keeps in
     * step; each holds exactly what was written.
     */
    private String status;
    private String status_color;
    private String status_str;

    public OrderDetailBean getOrder_detail() {
        return order_detail;
    }

    public String getH5_introduce() {
        return h5_introduce;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through it is seen by every
     * holder of this object; it is null when no list was written.
     */
    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getResidue() {
        return residue;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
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
     * One entry of group_list.
     */
    public static class GroupListBean {

        private String portrait;

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * The order_detail object.
     */
    public static class OrderDetailBean {

        /**
         * The quantity and both price pairs are Strings; the two prices in each pair are
         * independent fields and nothing here derives one from the other.
         */
        private String num;
        private String total_price;
        private String total_price_ry;
        private String original_img;
        private String goods_name;
        private String attributes_value;
        private String goods_price_ry;
        private String goods_price;

        public String getNum() {
            return num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getTotal_price_ry() {
            return total_price_ry;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getGoods_price_ry() {
            return goods_price_ry;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }
}
