/*
 * Groups browsing history by day: each instance holds a date and its goods, and both the day and
 * each goods row carry boolean flags that only setters change. The day-level select and
 * is_all_select and the per-row select and del start false and live on the instance, so keeping
 * them in step, such as marking a day all-selected once each row is selected, is up to whoever
 * calls the setters.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One day of the browsing history with the goods seen that day. The select flags are local.
 */
public class BrowsingEntity {

    private List<GoodsListBean> goods_list;
    private boolean select;
    private String date;
    /**
     * is_all_select is separate from select, and no method here derives either from the rows, so a
     * day whose rows are all selected still reads false until it is set.
     */
    private boolean is_all_select;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDate() {
        return date;
    }

    public boolean isIs_all_select() {
        return is_all_select;
    }

    public void setIs_all_select(boolean is_all_select) {
        this.is_all_select = is_all_select;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String market_price;
        /**
         * Each price comes twice, as plain text and as an _rmb text, and neither is computed from
         * the other here.
         */
        private String market_price_rmb;
        private boolean select;
        private String brand_img;
        private String brand_name;
        private String goods_id;
        private String goods_name;
        private String id;
        private String list_pic;
        private String shop_price;
        private String shop_price_rmb;
        private String vip_price;
        private String vip_price_rmb;
        private boolean del;

        public String getMarket_price() {
            return market_price;
        }

        public String getMarket_price_rmb() {
            return market_price_rmb;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
    }
}
