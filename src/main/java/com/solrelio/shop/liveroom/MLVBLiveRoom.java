/*
 * Wraps the static LiveRoomService calls for one process-wide room member: each request runs
 * synchronously on the caller's thread, and its return code is then turned into onSuccess or
 * onError on the main thread. The same object is registered with the service as the member, so
 * incoming text, custom and destroy events come back through its Member methods and are re-posted
 * to the listener. Shared state is the current room ID and the profile. A successful create or
 * enter sets the room ID, exit clears it, and all message and custom-field calls target it.
 * setSelfProfile should be called before creating or entering a room.
 */
package com.solrelio.shop.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrelio.shop.liveroom.roomutil.commondef.MLVBCommonDef;
import com.solrelio.shop.utils.PreferencesManager;
import com.tencent.liteav.liveroom.LiveRoomService;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播间：进出房间、收发房间消息、房间自定义字段，回调都在主线程
 */
public class MLVBLiveRoom implements LiveRoomService.Member {

    /**
     * Created lazily on the first sharedInstance call; the class lock makes concurrent first calls
     * share one instance.
     */
    private static MLVBLiveRoom mInstance;

    /**
     * Bound to the main looper, so every callback runs on the main thread and only after the
     * method that queued it has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when each posted event runs, not when it was queued, so replacing or clearing the
     * listener affects events already waiting.
     */
    private IMLVBLiveRoomListener mListener;
    private String mNickname = "";
    private String mAvatar = "";
    /**
     * Empty until a create or enter succeeds; messages sent before that go out with the empty room
     * ID.
     */
    private String mRoomID = "";

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MLVBLiveRoom();
        }
        return mInstance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    public void setSelfProfile(String userName, String userAvatar) {
        mNickname = userName;
        mAvatar = userAvatar;
    }

    /**
     * 主播创建房间
     */
    public void createRoom(final String roomID, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The user ID comes from preferences while name and avatar come from setSelfProfile, read
        // at this moment.
        final int code = LiveRoomService.createRoom(roomID, PreferencesManager.getInstance().getUserId(), mNickname, mAvatar, this);
        if (code == LiveRoomService.OK) {
            mRoomID = roomID;
        }
        // Unlike exit and send, there is no null check: the callback must be given, or the posted
        // runnable fails on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess(roomID);
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    /**
     * 观众进入房间，拉流地址为playUrl
     */
    public void enterRoom(String roomID, String playUrl, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        final int code = LiveRoomService.enterRoom(roomID, playUrl, PreferencesManager.getInstance().getUserId(), mNickname, mAvatar, this);
        if (code == LiveRoomService.OK) {
            mRoomID = roomID;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        final int code = LiveRoomService.exitRoom(mRoomID, this);
        // Cleared whatever the code, so a failed exit still leaves no current room and later sends
        // use the empty ID.
        mRoomID = "";
        // A null callback skips only the result; the service call above has already been made.
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        final int code = LiveRoomService.sendTextMsg(mRoomID, this, message);
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        final int code = LiveRoomService.sendCustomMsg(mRoomID, this, cmd, message);
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    /**
     * 房间自定义字段，INC为加value
     */
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, int value, final IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        // Like the sends, this targets the current room ID and reports the service code through
        // the callback.
        final int code = LiveRoomService.incCustomInfo(mRoomID, this, key, value);
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == LiveRoomService.OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, LiveRoomService.getMessage(code));
                }
            }
        });
    }

    @Override
    public void onRecvTextMsg(final String roomId, final String userId, final String userName, final String userAvatar, final String msg) {
        // Service events are re-posted so listener methods always run on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecvRoomTextMsg(roomId, userId, userName, userAvatar, msg);
                }
            }
        });
    }

    @Override
    public void onRecvCustomMsg(final String roomId, final String userId, final String userName, final String userAvatar, final String cmd, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecvRoomCustomMsg(roomId, userId, userName, userAvatar, cmd, msg);
                }
            }
        });
    }

    @Override
    public void onRoomDestroy(final String roomId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRoomDestroy(roomId);
                }
            }
        });
    }
}
