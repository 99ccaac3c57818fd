/*
 * Public id and nickname of a message sender, set once by the constructor.
 */
package com.solrelio.shop.tcglobal.msg;

/**
 * 直播间消息的发送者
 */
public class TCSimpleUserInfo {

    public String userid;
    public String nickname;

    public TCSimpleUserInfo(String userID, String userName, String userAvatar) {
        this.userid = userID;
        this.nickname = userName;
    }
}
