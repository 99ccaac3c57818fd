/*
 * Loads an own post for editing: board id and name, title, text, a single pic_url and a
 * pic_url_arr list whose entries each hold an address with width and height. Only getters exist,
 * so this object cannot record edits.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * An own community post loaded for editing: board, title, text and its pictures.
 */
public class CommunityInfoEntity {

    private List<PicUrlArrBean> pic_url_arr;
    private String category_id;
    private String category_name;
    private String contents;
    private String pic_url;
    private String title;

    public List<PicUrlArrBean> getPic_url_arr() {
        return pic_url_arr;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getContents() {
        return contents;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One entry of pic_url_arr.
     */
    public static class PicUrlArrBean {

        /**
         * width and height are text here, unlike the int sizes on the post card, so they need
         * parsing before any layout use.
         */
        private String width;
        private String height;
        private String pic_url;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
