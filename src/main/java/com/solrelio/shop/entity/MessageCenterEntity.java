/*
 * Plain data holder for message-center figures: seven int counts, two URLs, three display strings
 * and an overall message count. Getters and setters copy values in and out with no checks and no
 * derived values.
 */
package com.solrelio.shop.entity;

public class MessageCenterEntity {

    /**
     * The int counts read 0 when never set, so an unset count cannot be told apart from a real
     * zero.
     */
    private int order_count;
    private int system_count;
    private int service_count;
    private int like_count;
    private int reply_count;
    private int reward_count;
    private int new_fans;
    private String order_url;
    private String system_url;
    /**
     * like_str, reply_str and fans_str are stored independently of like_count, reply_count and
     * new_fans; nothing here keeps them in step.
     */
    private String like_str;
    private String reply_str;
    private String fans_str;
    /**
     * Unlike the other counts this is a String, and it is stored as given rather than summed from
     * the int counts. For example, order_count 2 and system_count 3 do not make it read 5.
     */
    private String all_message_count;


    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getSystem_count() {
        return system_count;
    }

    public void setSystem_count(int system_count) {
        this.system_count = system_count;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getReward_count() {
        return reward_count;
    }

    public void setReward_count(int reward_count) {
        this.reward_count = reward_count;
    }


    public int getNew_fans() {
        return new_fans;
    }

    public void setNew_fans(int new_fans) {
        this.new_fans = new_fans;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getSystem_url() {
        return system_url;
    }

    public void setSystem_url(String system_url) {
        this.system_url = system_url;
    }

    public String getLike_str() {
        return like_str;
    }

    public void setLike_str(String like_str) {
        this.like_str = like_str;
    }

    public String getReply_str() {
        return reply_str;
    }

    public void setReply_str(String reply_str) {
        this.reply_str = reply_str;
    }

    public String getFans_str() {
        return fans_str;
    }

    public void setFans_str(String fans_str) {
        this.fans_str = fans_str;
    }

    public String getAll_message_count() {
        return all_message_count;
    }

    public void setAll_message_count(String all_message_count) {
        this.all_message_count = all_message_count;
    }

}
