/*
 * Holds one post's author, text, pictures, linked goods and counters, all read through getters
 * only. Pictures and goods are nested lists, and each goods entry carries its own labels. Unlike
 * the post card and reply types, this class has no setters, so like, collect and follow changes
 * made after loading cannot be written back into it.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * A community post as opened in its details, here with the goods linked to it.
 */
public class CommunityDetailsEntity {

    private String user_id;
    private String portrait;
    private String nickname;
    private String create_time;
    private String title;
    private String contents;
    /**
     * is_follow, is_like and is_collect are text, not booleans, so readers compare strings; a
     * missing one reads null.
     */
    private String is_follow;
    private List<PicUrlArrBean> pic_url_arr;
    private List<GoodsBean> goods;
    /**
     * like_count, collect_count and reply_count are separate strings, and nothing here keeps a
     * count in step with its flag.
     */
    private String is_like;
    private String like_count;
    private String is_collect;
    private String collect_count;
    private String reply_count;

    public String getUser_id() {
        return user_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public List<PicUrlArrBean> getPic_url_arr() {
        return pic_url_arr;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    /**
     * One entry of goods.
     */
    public static class GoodsBean {

        private String goods_name;
        private List<LabelBean> label;
        private String list_pic;
        /**
         * shop_price and rmb_shop_price are two separate texts; neither is computed from the
         * other.
         */
        private String rmb_shop_price;
        private String shop_price;
        private String id;

        public String getGoods_name() {
            return goods_name;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getRmb_shop_price() {
            return rmb_shop_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getId() {
            return id;
        }

        /**
         * One entry of label.
         */
        public static class LabelBean {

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
     * One entry of pic_url_arr.
     */
    public static class PicUrlArrBean {

        /**
         * Only the address is held per picture; unlike the editing type, no width or height is
         * kept.
         */
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
