/*
 * Defines the room event listener and the one-shot result callbacks of the live room; MLVBLiveRoom
 * posts both to the main thread, so implementations may touch views directly.
 */
package com.solrelio.shop.liveroom;

import android.os.Bundle;

import com.solrelio.shop.liveroom.roomutil.commondef.AnchorInfo;
import com.solrelio.shop.liveroom.roomutil.commondef.AudienceInfo;

/**
 * 直播间事件回调，都在主线程
 */
public interface IMLVBLiveRoomListener {

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onRequestJoinAnchor(AnchorInfo anchor, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * Text messages carry the sender's room, ID, name and avatar beside the text; MLVBLiveRoom
     * forwards them unchanged from the room service.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg);

    /**
     * Same as text messages plus a command string cmd, passed through unchanged.
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg);

    void onAudienceEnter(AudienceInfo audience);

    void onAudienceExit(AudienceInfo audience);

    void onWarning(int warningCode, String warningMsg, Bundle bundle);

    /**
     * Delivered with the ID the room service reports, not the ID stored in MLVBLiveRoom.
     */
    void onRoomDestroy(String roomID);

    void onError(int errorCode, String errorMsg, Bundle bundle);

    void onDebugLog(String log);

    /**
     * 主播创建房间
     */
    interface CreateRoomCallback {
        /**
         * Every result callback pairs onError with onSuccess; MLVBLiveRoom fills errInfo with the
         * service's message for errCode.
         */
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    /**
     * 观众进入房间
     */
    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 离开房间
     */
    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 发送文本消息
     */
    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 发送自定义消息
     */
    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 设置房间自定义字段
     */
    interface SetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
