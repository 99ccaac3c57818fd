/*
 * onCreate reads room and anchor details from the starting intent and shows them. It wires the
 * message ListView to an adapter over mArrayListChatEntity. It then registers this activity with
 * MLVBLiveRoom and asks it to create the room. Room text and custom messages become TCChatEntity
 * rows through notifyMsg. mInRoom guards exitRoom, so the close button and onDestroy leave the
 * room at most once. Apart from the two message callbacks and onDebugLog, the listener callbacks
 * are empty.
 */
package com.solrelio.shop.tcglobal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solrelio.shop.R;
import com.solrelio.shop.liveroom.IMLVBLiveRoomListener;
import com.solrelio.shop.liveroom.MLVBLiveRoom;
import com.solrelio.shop.liveroom.roomutil.commondef.AnchorInfo;
import com.solrelio.shop.liveroom.roomutil.commondef.AudienceInfo;
import com.solrelio.shop.tcglobal.dialog.LiveAddShopActivity;
import com.solrelio.shop.tcglobal.msg.TCChatEntity;
import com.solrelio.shop.tcglobal.msg.TCChatMsgListAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 主播开播页面：房间标题、主播信息、摄像头预览区、观众消息列表，商品按钮添加直播商品，关闭按钮结束直播
 */
public class TCCameraAnchorActivity extends Activity implements View.OnClickListener, IMLVBLiveRoomListener {

    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();

    private MLVBLiveRoom mLiveRoom;

    private CircleImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvLocation;
    private TextView mTvTitle;
    /**
     * Shared by reference with the adapter. notifyMsg appends here and then refreshes the adapter.
     */
    private final ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;

    /**
     * These start as "" but onCreate overwrites them with intent extras, which are null when
     * absent.
     */
    private String mRoomId = "";
    private String mTitle = "";
    private String mNickname = "";
    private String mAvatar = "";
    private String mLocation = "";

    /**
     * Becomes true at the end of onCreate. It is cleared by exitRoom or by a failed room creation,
     * and while it is false, exitRoom does nothing.
     */
    private boolean mInRoom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //开播时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, which is why it sits above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_camera_anchor);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("room_title");
        mNickname = intent.getStringExtra("user_nick");
        mAvatar = intent.getStringExtra("user_headpic");
        mLocation = intent.getStringExtra("user_location");
        mRoomId = intent.getStringExtra("room_id");

        mIvAvatar = findViewById(R.id.anchor_iv_head_icon);
        mTvNickname = findViewById(R.id.mTvNickname);
        mTvLocation = findViewById(R.id.mTvLocation);
        mTvTitle = findViewById(R.id.mTvTitle);

        mTvTitle.setText(mTitle);
        mTvNickname.setText(mNickname);
        mTvLocation.setText(mLocation);
        // Glide shows icon_head while loading and when the avatar address is null or fails to
        // load.
        GlideApp.with(this).load(mAvatar).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(mIvAvatar);
        ListView listView = findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, listView, mArrayListChatEntity);
        listView.setAdapter(mChatMsgListAdapter);

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        // The profile and the listener are set before createRoom, so the room starts with this
        // identity and delivers events here.
        mLiveRoom.setSelfProfile(mNickname, mAvatar);
        mLiveRoom.setListener(this);
        mLiveRoom.createRoom(mRoomId, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "创建房间失败，Error:" + errCode + " errInfo" + errInfo);
                ToastUtil.showShortToast("创建房间失败，Error:" + errCode);
                // Clearing the flag before finish makes the onDestroy that follows skip exitRoom.
                mInRoom = false;
                finish();
            }

            @Override
            public void onSuccess(String roomID) {
                Log.d(TAG, "create room success: " + roomID);
            }
        });
        // Set when creation is requested rather than in onSuccess, so closing the screen while
        // creation is pending still calls exitRoom.
        mInRoom = true;
    }

    @Override
    public void onClick(View v) {
        // View ids other than the goods and close buttons fall through without effect.
        switch (v.getId()) {
            case R.id.btn_goods:
                // The goods screen receives the same room id that this activity asked to create.
                startActivity(new Intent(this, LiveAddShopActivity.class).putExtra("room_id", mRoomId));
                break;
            case R.id.btn_close:
                // exitRoom clears mInRoom first, so the onDestroy that follows finish does not
                // exit a second time.
                exitRoom();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
    }

    private void exitRoom() {
        if (!mInRoom) {
            return;
        }
        mInRoom = false;
        // Removes this activity as listener before asking the room to exit.
        mLiveRoom.setListener(null);
        mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.w(TAG, "exit room error : " + errInfo);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "exit room success ");
            }
        });
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg) {
        // Plain room text is shown as a chat row of type 0.
        notifyMsg(userName, msg, 0);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg) {
        // 1：文本 2：进入 3：退出 4：点赞 5：弹幕
        switch (cmd) {
            // Types passed to notifyMsg are 0 for chat, 1 for enter and like notices, and 2 for
            // exit. The adapter gives type 0 names one colour and all other types another. Any cmd
            // not listed adds no row.
            case "1":
            case "5":
                notifyMsg(userName, msg, 0);
                break;
            case "2":
                // Notices use "通知" as the sender, and the user's name moves into the content.
                notifyMsg("通知", userName + " 来到直播间", 1);
                break;
            case "3":
                notifyMsg("通知", userName + "退出直播", 2);
                break;
            case "4":
                notifyMsg("通知", userName + "点了个赞", 1);
                break;
        }
    }

    /**
     * Each message becomes one appended entity. The adapter's overridden notifyDataSetChanged then
     * scrolls to it.
     */
    private void notifyMsg(String senderName, String content, int type) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(senderName);
        entity.setContent(content);
        entity.setType(type);
        mArrayListChatEntity.add(entity);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchor, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audience) {
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle bundle) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle bundle) {
    }

    @Override
    public void onDebugLog(String log) {
        // Forwards room debug text to logcat under this activity's tag.
        Log.d(TAG, log);
    }
}
