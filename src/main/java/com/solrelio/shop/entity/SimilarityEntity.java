/*
 * Pairs one reference goods with a list of similar goods for display. Each datalist entry carries
 * the same price, comment, brand and label fields as a goods-list card, while the reference goods
 * carries only picture, name and three price pairs. Nothing here has a setter, so both parts are
 * read-only. Each nested LabelBean is its own type, so labels cannot be passed between this class
 * and the other goods classes without copying their color and title.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * Similar goods of a cart goods: the goods itself and one page of similar goods.
 */
public class SimilarityEntity {

    /**
     * The single goods the similar goods are shown against. It has no id, labels or comment
     * counts.
     */
    private GoodsBean goods;
    /**
     * getDatalist returns this same list, so changes made through the returned list show up here.
     */
    private List<DatalistBean> datalist;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        /**
         * Prices are text pairs, a plain value and an _rmb value, with no conversion between them.
         */
        private String market_price;
        private String market_price_rmb;
        private String comment_count;
        private String good_comment_count;
        private String brand_img;
        private String brand_name;
        private String goods_name;
        private String id;
        private String is_newest;
        private String ket_words;
        /**
         * Holds DatalistBean.LabelBean, which is a different type from the LabelBean in the goods
         * list entity.
         */
        private List<LabelBean> label;
        private String list_pic;
        private String shop_price;
        private String shop_price_rmb;
        private String vip_price;
        private String vip_price_rmb;

        public String getMarket_price() {
            return market_price;
        }

        public String getMarket_price_rmb() {
            return market_price_rmb;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getGood_comment_count() {
            return good_comment_count;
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

        public String getIs_newest() {
            return is_newest;
        }

        public String getKet_words() {
            return ket_words;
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

        /**
         * One entry of label.
         */
        public static class LabelBean {

            /**
             * color and title are both plain text, and this class does not parse or check the
             * color value.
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

    /**
     * The goods object.
     */
    public static class GoodsBean {

        /**
         * Has no market price, so a view of this goods can show only the shop and vip price pairs.
         */
        private String list_pic;
        private String goods_name;
        private String shop_price;
        private String shop_price_rmb;
        private String vip_price;
        private String vip_price_rmb;

        public String getList_pic() {
            return list_pic;
        }

        public String getGoods_name() {
            return goods_name;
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
    }
}
