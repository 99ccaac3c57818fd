/*
 * Holds one live room card as read-only strings: room and user ids, the play URL, the cover, the
 * anchor's nickname and portrait, and audience and like counts.
 */
package com.solrelio.shop.entity;

/**
 * One live room card with its stream, anchor and counts. The counts are text.
 */
public class LiveEntity {

    private String nickname;
    private String userId;
    private String audienceCount;
    private String frontcover;
    private String likeCount;
    private String portrait;
    /**
     * roomID, userId and playUrl use mixed-case names, unlike the snake_case fields of the other
     * entities, and nothing here checks their form.
     */
    private String roomID;
    private String playUrl;

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getAudienceCount() {
        return audienceCount;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
