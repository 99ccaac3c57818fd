/*
 * Holds one anchor of a live room, identified only by its user ID.
 */
package com.solrelio.shop.liveroom.roomutil.commondef;

/**
 * 房间里的主播
 */
public class AnchorInfo {
    public String userID;
}
