/*
 * Holds one reply as a header (author, text, time and its own like state) plus datalist, the
 * answers given to it. Only the answers have setters, for is_like and like_count, so an answer's
 * like can change in place while the header's like state stays as loaded. Each answer names its
 * writer by user_id and the person it answers by to_user_id and to_user_nickname, alongside
 * reply_id.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One reply to a post with the answers given to it.
 */
public class CommunityReplyDetailsEntity {

    private List<DatalistBean> datalist;
    private String is_like;
    private String contents;
    private String create_time;
    private String like_count;
    private String nickname;
    private String portrait;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getIs_like() {
        return is_like;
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

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String answer_reply_nickname;
        private String contents;
        private String is_like;
        /**
         * to_user_id and to_user_nickname are kept apart from user_id, so an answer can be shown
         * as addressed to someone; either may be null when not filled.
         */
        private String to_user_id;
        private String answer_reply_portrait;
        private String create_time;
        private String id;
        private String like_count;
        private String reply_id;
        private String to_user_nickname;
        private String user_id;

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
         * A text flag, so a toggle stores a new string; pair it with setLike_count so the count,
         * e.g. "3" becoming "4", stays in step.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getTo_user_id() {
            return to_user_id;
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

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getReply_id() {
            return reply_id;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
