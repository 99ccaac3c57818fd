package com.solrelio.shop.entity;

/**
 * One user in a follow, fans or new-fans list. is_follow is text and is flipped on the client after
 * a follow call.
 */
public class AttentionEntity {

    private String is_follow;
    private String nickname;
    private String portrait;
    private String count;
    private String type;
    private String user_count;
    private String user_id;
    private String create_time;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }
}
