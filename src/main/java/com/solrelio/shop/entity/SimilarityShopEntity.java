/*
 * Holds groups of similar goods, each with a select flag that defaults to false. Each entry has an
 * id, name, picture, brand, one shop price pair and labels. Apart from the group's select flag,
 * everything is read-only.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One group of similar goods shown on a goods page. The select flag is local.
 */
public class SimilarityShopEntity {

    private List<ListBean> list;
    /**
     * Setting one group's flag does not clear the others, so a caller that wants only one selected
     * group must clear the rest itself.
     */
    private boolean select;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One entry of list.
     */
    public static class ListBean {

        private List<LabelBean> label;
        private String brand_img;
        private String brand_name;
        private String goods_name;
        private String id;
        private String list_pic;
        private String shop_price;
        /**
         * Carries only the shop price pair, so an entry has no vip or market price to show.
         */
        private String shop_price_rmb;

        public List<LabelBean> getLabel() {
            return label;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public String getBrand_name() {
            return brand_name;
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

        /**
         * One entry of label.
         */
        public static class LabelBean {

            /**
             * A separate LabelBean type, so labels from other goods classes must be copied field
             * by field to become one of these.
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
}
