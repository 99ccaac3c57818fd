package com.solrelio.shop.entity;

/**
 * One community post card: cover size, author, title and like state. is_count and count are text
 * and are changed on the client after a like call.
 */
public class CommunityEntity {

    private String id;
    private String count;
    private int height;
    private String is_count;
    private String nickname;
    private String pic_url;
    private String portrait;
    private String title;
    private int width;

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getHeight() {
        return height;
    }

    public String getIs_count() {
        return is_count;
    }

    public void setIs_count(String is_count) {
        this.is_count = is_count;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }
}
