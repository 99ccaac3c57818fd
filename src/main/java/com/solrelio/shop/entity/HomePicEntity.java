/*
 * Describes one home board block in which the int type picks how it is shown, img_num gives the
 * span count, and the content is either the pic_list pictures or the goods_list goods. Both ints
 * read 0 and both lists stay null when no value is assigned, so a caller reading them has to
 * expect null lists.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One home board block: a numeric type choosing picture block or goods row, the span count, its
 * pictures and goods.
 */
public class HomePicEntity {

    private List<PicListBean> pic_list;
    private List<GoodsListBean> goods_list;
    private int img_num;
    /**
     * Only the number is held; no mapping from its values to picture block or goods row is defined
     * in this class.
     */
    private int type;

    public List<PicListBean> getPic_list() {
        return pic_list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public int getImg_num() {
        return img_num;
    }

    public int getType() {
        return type;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String brand_name;
        private String goods_name;
        private String id;
        private String list_pic;
        private String shop_price;
        private String shop_price_rmb;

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
    }

    /**
     * One entry of pic_list.
     */
    public static class PicListBean {

        private String activity_id;
        private String detail_url;
        /**
         * Width and height are ints that read 0 when not given, so a ratio such as height / width
         * has no valid value for such an entry.
         */
        private int height;
        private String pic_url;
        /**
         * Unlike the block's int type, each picture's type is a string.
         */
        private String type;
        private int width;

        public String getActivity_id() {
            return activity_id;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public int getHeight() {
            return height;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }
    }
}
