/*
 * Carries one answer to a goods question in data and one page of replies in datalist. Only the
 * reply entries can change after loading: their like flag and like count have setters, while the
 * answer in data has none. Flags and counts alike are strings.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One answer to a goods question with the replies to it.
 */
public class IssueDetailsEntity {

    private DataBean data;
    private List<DatalistBean> datalist;
    private PageBean page;

    public DataBean getData() {
        return data;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String answer_reply_nickname;
        private String contents;
        private String is_like;
        private String answer_id;
        private String answer_reply_portrait;
        private String create_time;
        private String id;
        private String like_count;
        private String to_user_id;
        private String to_user_nickname;

        public String getAnswer_reply_nickname() {
            return answer_reply_nickname;
        }

        public String getContents() {
            return contents;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * Changes is_like in place on this reply object, which is the same object held in the list
         * getDatalist returns, so every holder of that list sees the change.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getAnswer_id() {
            return answer_id;
        }

        public String getAnswer_reply_portrait() {
            return answer_reply_portrait;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getLike_count() {
            return like_count;
        }

        /**
         * like_count is text, so an update means parsing "4" to 4, adding or removing one, and
         * storing the string back, such as "5".
         */
        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }
    }

    /**
     * The page object.
     */
    public static class PageBean {

        /**
         * Used as it stands; being an int, it reads 0 when not given.
         */
        private int tp;

        public int getTp() {
            return tp;
        }
    }

    /**
     * The data object.
     */
    public static class DataBean {

        private String id;
        private String portrait;
        private String nickname;
        private String contents;
        private String create_time;
        private String like_count;
        /**
         * DataBean has getters only, so its is_like and like_count keep the loaded values, and a
         * change of like state on the answer cannot be written back through this class.
         */
        private String is_like;

        public String getId() {
            return id;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContents() {
            return contents;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getIs_like() {
            return is_like;
        }
    }
}
