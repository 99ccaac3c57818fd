/*
 * Models the cart on three levels: the top object with totals and an overall selection flag,
 * datalist groups that each carry an activity id, type and tag, and goods lines inside each group.
 * Selection is stored at every level as text (is_selected, the group's selected, the line's
 * selected) and nothing here keeps them consistent. No setters exist, so a selection change made
 * on the client is not recorded in this object.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The shopping cart: totals, the selection state and the cart groups with their goods.
 */
public class ShopCarEntity {

    private List<DatalistBean> datalist;
    /**
     * is_selected is a String, not a boolean, so a check must compare it to the exact text used
     * for the selected state.
     */
    private String is_selected;
    private String shipping_text;
    /**
     * The totals are stored values; this class never computes them from the goods lines.
     */
    private String total_amount;
    private String total_amount_rmb;
    private String total_num;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public String getShipping_text() {
        return shipping_text;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_amount_rmb() {
        return total_amount_rmb;
    }

    public String getTotal_num() {
        return total_num;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        /**
         * tag_info may be null for a group, and its gift_info is a further nested object that may
         * also be null, so both need checks before use.
         */
        private TagInfoBean tag_info;
        private String activity_id;
        private String activity_type;
        private List<GoodsListBean> goods_list;
        private String selected;
        /**
         * is_delete_set_meal is text kept per group, not per line.
         */
        private String is_delete_set_meal;

        public TagInfoBean getTag_info() {
            return tag_info;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getSelected() {
            return selected;
        }

        public String getIs_delete_set_meal() {
            return is_delete_set_meal;
        }

        /**
         * One entry of goods_list.
         */
        public static class GoodsListBean {

            /**
             * num is the only int in a line, so a value never written reads as 0, not null.
             */
            private int num;
            /**
             * id and goods_id are separate strings with no tie between them in this class.
             */
            private String id;
            private String goods_id;
            private String is_now_cart;
            private ActivityInfoBean activity_info;
            private String attributes_value;
            private String selected;
            /**
             * activity_id and activity_type are repeated on each line besides the group, and
             * nothing checks that they match the group's values.
             */
            private String activity_id;
            private String activity_type;
            private String goods_name;
            private String goods_price;
            private String goods_price_rmb;
            private String list_pic;

            public int getNum() {
                return num;
            }

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getIs_now_cart() {
                return is_now_cart;
            }

            public ActivityInfoBean getActivity_info() {
                return activity_info;
            }

            public String getAttributes_value() {
                return attributes_value;
            }

            public String getSelected() {
                return selected;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_price_rmb() {
                return goods_price_rmb;
            }

            public String getList_pic() {
                return list_pic;
            }

            /**
             * The activity_info object.
             */
            public static class ActivityInfoBean {

                /**
                 * text is the only field; activity_info may be null, so check it before calling
                 * getText.
                 */
                private String text;

                public String getText() {
                    return text;
                }
            }
        }

        /**
         * The tag_info object.
         */
        public static class TagInfoBean {

            private String text;
            /**
             * rule_text and link_url are text; link_url is neither parsed nor checked here.
             */
            private String rule_text;
            private String link_url;
            private GiftInfoBean gift_info;

            public String getText() {
                return text;
            }

            public String getRule_text() {
                return rule_text;
            }

            public String getLink_url() {
                return link_url;
            }

            public GiftInfoBean getGift_info() {
                return gift_info;
            }

            /**
             * The gift_info object.
             */
            public static class GiftInfoBean {

                private String title;
                /**
                 * num is text here, unlike the line's int num.
                 */
                private String num;

                public String getTitle() {
                    return title;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
