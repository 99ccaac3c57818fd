/*
 * Holds one comment notice in eleven String fields, so ids, the time and the like state all reach
 * readers as text to compare or parse themselves. is_like is the only field with a setter; every
 * other value can only be written by reflection on the private fields.
 */
package com.solrelio.shop.entity;

/**
 * One comment message with the post and the reply it concerns. is_like is text and is flipped on
 * the client.
 */
public class MessageCommentEntity {

    private String community_id;
    private String nickname;
    private String reply_id;
    private String to_user_content;
    private String contents;
    private String is_like;
    private String pic_url;
    private String portrait;
    private String time;
    private String to_user_id;
    private String type;

    public String getCommunity_id() {
        return community_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getTo_user_content() {
        return to_user_content;
    }

    public String getContents() {
        return contents;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * Stores the text exactly as given; nothing checks that it matches the form of the received
     * values, so the caller must write the same strings the reader compares against.
     */
    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTime() {
        return time;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getType() {
        return type;
    }
}
