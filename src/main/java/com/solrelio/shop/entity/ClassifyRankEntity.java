/*
 * Nests three levels for a ranking view: a top category, its cate_list of child categories, and
 * each child's goods_list of ranked goods, with labels under each goods. A screen reaches goods by
 * first picking a child, and the child's select flag is the only mutable state, changed only
 * through its setter. Every other value is read-only text or a list from a getter, so a part that
 * is not filled shows as null.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One ranking category with its child categories and their ranked goods.
 */
public class ClassifyRankEntity {

    private List<CateListBean> cate_list;
    private String category_name;
    private String id;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    /**
     * One entry of cate_list.
     */
    public static class CateListBean {

        private List<GoodsListBean> goods_list;
        private String category_name;
        private String id;
        /**
         * select starts false for each child, and nothing here keeps only one child selected, so
         * clearing the old choice when another is picked must happen outside.
         */
        private boolean select;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * One entry of goods_list.
         */
        public static class GoodsListBean {

            private String market_price;
            /**
             * Prices come in pairs, such as market_price and rmb_market_price, and neither is
             * computed from the other here; sales_num is text as well.
             */
            private String rmb_market_price;
            private String id;
            private String subscript;
            private String face_img;
            private String goods_name;
            private List<LabelArrBean> label_arr;
            private String rmb_shop_price;
            private String sales_num;
            private String shop_price;

            public String getMarket_price() {
                return market_price;
            }

            public String getRmb_market_price() {
                return rmb_market_price;
            }

            public String getId() {
                return id;
            }

            public String getSubscript() {
                return subscript;
            }

            public String getFace_img() {
                return face_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<LabelArrBean> getLabel_arr() {
                return label_arr;
            }

            public String getRmb_shop_price() {
                return rmb_shop_price;
            }

            public String getSales_num() {
                return sales_num;
            }

            public String getShop_price() {
                return shop_price;
            }

            /**
             * One entry of label_arr.
             */
            public static class LabelArrBean {

                /**
                 * Both are text, and nothing checks the color format, so a bad value is passed on
                 * unchanged.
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
}
