/*
 * Holds one page of post replies and a page object. Each reply carries a nested answer_reply list
 * of writer name and text, a separate answer_reply_count, and a like state that is its only
 * mutable part, through setIs_like and setLike_count. The page int tp reads 0 when not filled.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One page of replies to a community post.
 */
public class CommunityReplyEntity {

    private List<DatalistBean> datalist;
    private PageBean page;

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
        private String is_like;
        /**
         * answer_reply_count is text, and nothing here makes it match the size of answer_reply.
         */
        private String answer_reply_count;
        private String contents;
        private String create_time;
        private String like_count;
        private String nickname;
        private String portrait;
        private String id;
        private String user_id;

        public List<AnswerReplyBean> getAnswer_reply() {
            return answer_reply;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * is_like and like_count are both strings, so a like tap replaces them together, e.g.
         * like_count "7" parsed, increased and stored back as "8"; updating only one leaves the
         * row inconsistent.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getAnswer_reply_count() {
            return answer_reply_count;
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

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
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
     * The page object.
     */
    public static class PageBean {

        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
