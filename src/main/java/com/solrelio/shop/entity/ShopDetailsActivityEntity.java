/*
 * Nests three levels: activity_list holds promotions with a type, title, remarks, link and
 * level_list; each level has a title and goods_list; each goods has only a picture. Every list is
 * returned as stored and may be null at any level, so a reader walking down must check each one.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The promotions a goods belongs to, with their levels and goods.
 */
public class ShopDetailsActivityEntity {

    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    /**
     * One entry of activity_list.
     */
    public static class ActivityListBean {

        private List<LevelListBean> level_list;
        /**
         * activity_type is text, so matching it means comparing exact strings.
         */
        private String activity_type;
        private String remarks;
        private String link_url;
        private String title;

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One entry of level_list.
         */
        public static class LevelListBean {

            private List<GoodsListBean> goods_list;
            private String title;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getTitle() {
                return title;
            }

            /**
             * One entry of goods_list.
             */
            public static class GoodsListBean {

                /**
                 * list_pic is the only field of a level's goods, so a goods here cannot be opened
                 * by id from this class.
                 */
                private String list_pic;

                public String getList_pic() {
                    return list_pic;
                }
            }
        }
    }
}
