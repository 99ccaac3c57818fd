/*
 * Holds a goods question reply in three parts read through getters: data for the question header,
 * datalist for the answer rows, and page. Each answer row nests its own reply list, so a screen
 * reads data first, then each DatalistBean with its AnswerReplyBean entries. Only the two setters
 * on DatalistBean assign anything here, so every other value comes from outside, and a part that
 * is not filled stays null (or 0 for the int).
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One goods question with its answers: the question itself, a page of answers and the page count.
 */
public class AskInfoEntity {

    private DataBean data;
    /**
     * Returned as the stored list itself, so adding or removing rows through the getter changes
     * this object.
     */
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

        private List<AnswerReplyBean> answer_reply;
        private String id;
        /**
         * answer_reply_count is kept apart from the answer_reply list, and nothing here makes it
         * match the list's size.
         */
        private String answer_reply_count;
        private String is_like;
        private String nickname;
        private String contents;
        private String create_time;
        private String like_count;
        private String portrait;

        public List<AnswerReplyBean> getAnswer_reply() {
            return answer_reply;
        }

        public String getId() {
            return id;
        }

        public String getAnswer_reply_count() {
            return answer_reply_count;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * is_like and like_count are the only mutable fields of an answer, so a like tap can
         * update the row in place; both are text, so a count change means parsing, e.g. "4" to 4,
         * adding 1 and storing "5".
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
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

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getPortrait() {
            return portrait;
        }

        /**
         * One entry of answer_reply.
         */
        public static class AnswerReplyBean {

            private String answer_reply_nickname;
            private String contents;

            public String getAnswer_reply_nickname() {
                return answer_reply_nickname;
            }

            public String getContents() {
                return contents;
            }
        }
    }

    /**
     * The data object.
     */
    public static class DataBean {

        private String portrait;
        private String title;
        private String nickname;
        private String create_time;
        private String count;

        public String getPortrait() {
            return portrait;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * The page object.
     */
    public static class PageBean {

        /**
         * An int, so it reads 0 when not filled, unlike the String fields, which read null.
         */
        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
