package com.solrelio.shop.entity;

/**
 * One open group of a goods with its starter and the time left in seconds. The countdown and its
 * running flag are changed on the client.
 */
public class GroupEntity {

    private long surplus_time;
    private String count;
    private String id;
    private String nickname;
    private String portrait;
    private boolean timeFlag;

    public long getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(long surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }
}
