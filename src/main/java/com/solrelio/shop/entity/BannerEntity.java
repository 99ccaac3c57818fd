/*
 * Carries the share texts for the banner page alongside the list of slides, each slide giving its
 * picture, a type, an activity id and a detail address. Only getters exist, so both parts are read
 * exactly as filled.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The home banner data: share texts for the page and the banner slides.
 */
public class BannerEntity {

    private ShareDataBean share_data;
    private List<DatalistBean> datalist;

    public ShareDataBean getShare_data() {
        return share_data;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String pic_url;
        /**
         * Nothing in this class checks type against activity_id or detail_url; both are returned
         * as stored and either may be null.
         */
        private String type;
        private String activity_id;
        private String detail_url;

        public String getPic_url() {
            return pic_url;
        }

        public String getType() {
            return type;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }

    /**
     * The share_data object.
     */
    public static class ShareDataBean {

        private String share_title;
        private String share_image;
        private String share_content;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
