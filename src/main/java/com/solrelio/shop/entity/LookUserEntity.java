/*
 * Holds a user's community page as read-only strings: follow state, profile, several counters and
 * four share texts. With no setters, a change of follow state or counts made on the client cannot
 * be written into this object.
 */
package com.solrelio.shop.entity;

/**
 * A user's community home page: profile, counters and share texts. The counters are text.
 */
public class LookUserEntity {

    /**
     * is_follow is a string rather than a boolean, so a caller compares it against text values.
     */
    private String is_follow;
    private String collect_count;
    private String community_count;
    /**
     * Showing fans plus one means parsing first: "9" becomes 9, then 10.
     */
    private String fans_count;
    private String follow_count;
    private String like_count;
    private String nickname;
    private String portrait;
    private String praised_count;
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;

    public String getIs_follow() {
        return is_follow;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getCommunity_count() {
        return community_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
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

    public String getPraised_count() {
        return praised_count;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }
}
