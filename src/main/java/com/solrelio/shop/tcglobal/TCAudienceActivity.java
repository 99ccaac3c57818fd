/*
 * Runs the viewer side of a live-stream room. It joins the room through the shared MLVBLiveRoom
 * instance, plays the stream into the video view, and turns incoming text and custom messages into
 * chat rows, like hearts and viewer counts. This screen sends custom codes 2 to 5 and handles
 * codes 1 to 5 in onRecvRoomCustomMsg. A second flow sells the room's goods: getGoodsList fills
 * shopList, the goods popup picks a product into detailsEntity and the spec fields, showCarDialog
 * and setPopData narrow that to one SKU with stock and prices, and goBuy posts it to the cart or
 * opens checkout. Network calls run on the io scheduler and deliver on the main thread, so their
 * callbacks update views directly.
 */
package com.solrelio.shop.tcglobal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShareEntity;
import com.solrelio.shop.liveroom.IMLVBLiveRoomListener;
import com.solrelio.shop.liveroom.MLVBLiveRoom;
import com.solrelio.shop.liveroom.roomutil.commondef.AnchorInfo;
import com.solrelio.shop.liveroom.roomutil.commondef.AudienceInfo;
import com.solrelio.shop.liveroom.roomutil.commondef.MLVBCommonDef;
import com.solrelio.shop.main.tab3.adapter.LiveAudiShopAdapter;
import com.solrelio.shop.main.tab3.adapter.LiveSelectModelAdapter;
import com.solrelio.shop.main.tab4.ShopCarActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.tcglobal.dialog.LiveOverDialog;
import com.solrelio.shop.tcglobal.msg.TCChatEntity;
import com.solrelio.shop.tcglobal.msg.TCChatMsgListAdapter;
import com.solrelio.shop.tcglobal.msg.TCSimpleUserInfo;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;
import com.solrelio.shop.widget.ScrollRecyclerView;
import com.solrelio.shop.widget.tc.ErrorDialogFragment;
import com.solrelio.shop.widget.tc.TCInputTextMsgDialog;
import com.solrelio.shop.widget.tc.TCSwipeAnimationController;
import com.solrelio.shop.widget.tc.like.TCHeartLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three interfaces. The room listener lets MLVBLiveRoom call back here once startPlay
 * registers it. The click handler's switch covers the input, share, like, back and shop buttons.
 * The text-send callback is the one the input dialog is given in initView.
 */
public class TCAudienceActivity extends Activity implements IMLVBLiveRoomListener, View.OnClickListener,
        TCInputTextMsgDialog.OnTextSendListener {

    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    private static final long LINK_MIC_INTERVAL = 3000;
    /**
     * Bound to the main looper, so notifyMsg can append chat rows on the UI thread whichever
     * thread a room callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mIsBeingLinkMic;
    private long mLastLinkMicTime;

    private RelativeLayout mControlLayer;       //控制区
    private TCSwipeAnimationController mTCSwipeAnimationController;

    private TXCloudVideoView mTXCloudVideoView;
    private ListView mListViewMsg;
    //直播聊天消息列表
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list shared with mChatMsgListAdapter. Only notifyMsg changes it, always from the
     * main-thread handler, and trims it there once it passes 1000 rows.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();

    private TCHeartLayout mHeartLayout;

    /**
     * True from the moment enterRoom is requested until stopPlay runs. It keeps startPlay from
     * entering twice and stopPlay from exiting twice.
     */
    private boolean mPlaying = false;

    /**
     * mGroupId is both the room joined by enterRoom and the room_id sent in every goods, like and
     * share request.
     */
    private String mGroupId = "";
    /**
     * Returned to the caller in the back button's result extras.
     */
    private String mPusherId;
    private String mPusherNickname;
    private String mPusherAvatar;
    private String mUserId = "";
    private String mNickname = "";
    private String mAvatar = "";
    private String mFileId = "";
    private String mTimeStamp = "";
    private String mCoverUrl = "";
    private String mTitle = "";

    private MLVBLiveRoom mLiveRoom;

    /**
     * Seeded from intent extras in onCreate and raised by one in initView. After that it moves
     * only through room messages and the like button.
     */
    private long mHeartCount;
    /**
     * Seeded from the intent, raised by one for this viewer in initView and floored at 0 by quit
     * messages. The back button returns it minus this viewer.
     */
    private long mCurrentAudienceCount;

    private TextView mMemberCount;
    private TextView mLikeCount;

    private TextView mTvNickname;
    private CircleImageView mIvAvatar;
    private TextView mTvShopCount;//商品数量
    private View mViewTranslucent;//半透明
    private ImageView mBgImageView;//背景图片

    /**
     * Created on the first like tap and kept, so its rate state lasts for the whole screen.
     */
    private TCFrequeControl mLikeFrequeControl;        //LIKE控制

    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();

    private long mStartPlayPts;

    //自定义输入框
    private TCInputTextMsgDialog mInputTextMsgDialog;

    private boolean mShowLog;

    private PopupWindow moreShopPopupWindow;//商品信息
    //商品列表
    private List<AddShopEntity> shopList = new ArrayList<>();
    private LiveAudiShopAdapter liveAudiShopAdapter;

    /**
     * Compared with the tapped row in the goods popup to decide whether the spec fields below must
     * be reloaded for another product.
     */
    private int lastPosition = 1000;
    /**
     * Product whose cart sheet is open. showCarDialog, setPopData and goBuy all read its attribute
     * lists, so it is set in the goods popup before showCarDialog runs.
     */
    private AddShopEntity detailsEntity;//商品详情实体
    private PopupWindow addCarWindow;
    private LiveSelectModelAdapter selectModelAdapter;
    /**
     * Keyed by parent attribute id and filled by the spec adapter callback. setPopData compares
     * each value with sub-attribute names to mark choices.
     */
    private Map<String, String> mMap = new HashMap<>();//规格参数
    /**
     * Kept between 1 and inventory by the plus and minus buttons and the text watcher. It is
     * forced to 0 when stock is 0 or less.
     */
    private int num = 1;//购买数量
    /**
     * Stock of the resolved SKU. It stays 1 after a product switch until setPopData finds a
     * matching attribute item.
     */
    private int inventory = 1;//库存

    /**
     * unit starts as the chosen names joined together and becomes the SKU's attributes_value once
     * setPopData finds a match. attributes likewise goes from comma-joined sub-attribute ids to
     * the SKU item id, which goBuy sends as attribute_id.
     */
    private String unit = "";//单位
    private String attributes = "";//型号
    private String price = "";//零售价
    private String price_rmb = "";//零售价人民币
    private String vip_price = "";//vip价
    private String vip_price_rmb = "";//vip价人民币
    private String pic_url = "";
    /**
     * Views of the cart sheet opened most recently, rebound on every showCarDialog. setPopData
     * writes into them, so it runs only from that sheet's spec callback.
     */
    private TextView mTvShop_price_dialog, mTvShop_price_rmb_dialog;//弹框中的值
    private TextView mTvVip_price_dialog, mTvVip_price_rmb_dialog;
    private TextView mTvSelect_unit;//弹框中已选择式样
    private ImageView mIvCover;//弹窗图标
    private TextView mTvCarNum;

    /**
     * Scratch counters for goBuy. selectModelCount is reset at each call and selectCount at each
     * parent attribute.
     */
    private int selectModelCount = 0;//弹框中已选择式样数
    private int selectCount = 0;//弹框中二级分类已选择数

    private PopupWindow sharePopupWindow;

    /**
     * Filled by getShareDate. An empty share_url means the data has not arrived, which the share
     * button checks before opening the popup.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Stream address passed to enterRoom.
     */
    private String video_url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the watch duration worked out in onDestroy.
        mStartPlayPts = System.currentTimeMillis();
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before setContentView, because the platform throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_audience);

        Intent intent = getIntent();
        // play_url is the stream enterRoom plays. group_id is the room used for messaging and for
        // all shop requests.
        video_url = intent.getStringExtra("play_url");
        mPusherId = intent.getStringExtra("pusher_id");
        mGroupId = intent.getStringExtra("group_id");
        mPusherNickname = intent.getStringExtra("pusher_name");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        // Both counts must arrive as strings Long.decode accepts; a missing extra or text such as
        // "1.2k" makes onCreate throw. Long.decode also reads "0x1F" as 31 and a leading zero as
        // octal, so "010" gives 8.
        mHeartCount = Long.decode(intent.getStringExtra("heart_count"));
        mCurrentAudienceCount = Long.decode(intent.getStringExtra("member_count"));
        mFileId = intent.getStringExtra("file_id");
        mTimeStamp = intent.getStringExtra("timestamp");
        mTitle = intent.getStringExtra("room_title");

        // The stored identity becomes the profile sent with this viewer's room messages through
        // setSelfProfile in startPlay.
        mUserId = PreferencesManager.getInstance().getUserId();
        mNickname = PreferencesManager.getInstance().getNickname();
        mAvatar = PreferencesManager.getInstance().getPortrait();
        mCoverUrl = getIntent().getStringExtra("cover_pic");

        // Falls back to the user id so the room profile carries some name when no nickname is
        // stored.
        if (TextUtils.isEmpty(mNickname))
            mNickname = mUserId;

        // Returns the app-wide room object. This screen registers itself as its listener in
        // startPlay and clears that again in stopPlay.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);

        // initView must run before startPlay, because the enter callback hides mBgImageView and
        // incoming messages update views that initView looks up.
        initView();
        startPlay();
        // Blocks the main thread for 500 ms after the join is requested and before the goods and
        // share requests are started.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // With false, the goods are fetched only to fill the shop count badge. The shop button
        // calls this with true, which also opens the popup.
        getGoodsList(false);
        getShareDate();
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.audience_play_root)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        mControlLayer = findViewById(R.id.anchor_rl_controllLayer);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        // The controls layer is the view the swipe animation moves.
        mTCSwipeAnimationController.setAnimationView(mControlLayer);

        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mListViewMsg = findViewById(R.id.im_msg_listview);

        mListViewMsg.setVisibility(View.VISIBLE);

        mHeartLayout = findViewById(R.id.heart_layout);

        mTvNickname = findViewById(R.id.mTvNickname);
        mTvNickname.setText(mPusherNickname);

        //初始化底部输入框
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        // Text sent from the dialog comes back to onTextSend.
        mInputTextMsgDialog.setmOnTextSendListener(this);

        mIvAvatar = findViewById(R.id.anchor_iv_head_icon);

        // Placeholder and error share the default head icon, so a null or failing pusher avatar
        // still shows an image.
        GlideApp.with(this).load(mPusherAvatar).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(mIvAvatar);

        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        mLikeCount = findViewById(R.id.anchor_tv_like_counts);

        // Adds this viewer to the count passed in, and the back button subtracts it again. For
        // example, member_count "12" shows 13人观看.
        mCurrentAudienceCount += 1;
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount) + "人观看");

        // The like count also starts one above the passed value; heart_count "40" shows 41赞.
        mHeartCount += 1;
        mLikeCount.setText(String.format(Locale.CHINA, "%d", mHeartCount) + "赞");

        // The adapter receives the list view and the shared chat list, which notifyMsg appends to.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mTvShopCount = findViewById(R.id.mTvShopCount);
        mViewTranslucent = findViewById(R.id.mViewTranslucent);

        mBgImageView = findViewById(R.id.audience_background);
        mBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The cover shows until the room is entered, when the enter callback hides it.
        GlideApp.with(this)
                .load(mCoverUrl)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mBgImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Does nothing if the back button or an error path already exited, since mPlaying is then
        // false.
        stopPlay();
        // Cancels any notice toast and its timer so the timer thread does not keep firing after
        // the screen is gone.
        hideNoticeToast();
        // Watch time in whole seconds; 125,400 ms gives 125.
        long playDuration = System.currentTimeMillis() - mStartPlayPts;
        long playSeconds = playDuration / 1000;
    }


    private void startPlay() {
        if (mPlaying)
            return;

        // Profile and listener are set before enterRoom. This viewer's messages then carry its
        // nickname and avatar, and room events during the join already reach this activity.
        mLiveRoom.setSelfProfile(mNickname, mAvatar);
        mLiveRoom.setListener(this);

        // Joins the group and plays video_url into the video view. A failure logs the code and
        // goes to the end dialog, which finishes the screen.
        mLiveRoom.enterRoom(mGroupId, video_url, mTXCloudVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "加入房间失败，Error:" + errCode + " errInfo" + errInfo);
                showErrorAndQuit("加入房间失败，Error:" + errCode);
            }

            @Override
            public void onSuccess() {
                // Hides the cover so the video shows, then broadcasts code 2 so other viewers'
                // handleAudienceJoinMsg counts this viewer.
                mBgImageView.setVisibility(View.GONE);
                // 2：进入房间
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }
        });

        // Set as soon as the join is requested, not on success, so a back press during a slow join
        // still runs stopPlay's exit.
        mPlaying = true;
    }

    private void stopPlay() {
        // Broadcasts code 3 before leaving so other clients lower their counts. It then clears the
        // listener so no further room callbacks reach a finishing activity.
        if (mPlaying && mLiveRoom != null) {
            // 3：退出房间
            mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    TXLog.w(TAG, "exit room error : " + errInfo);
                }

                @Override
                public void onSuccess() {
                    TXLog.d(TAG, "exit room success ");
                }
            });
            mPlaying = false;
            mLiveRoom.setListener(null);
        }
    }


    private void startLinkMic() {
        if (mIsBeingLinkMic)
            return;

    }


    ///////////////////////////////////////////////////////////////////////////////
    //
    //                事件响应处理
    //
    ///////////////////////////////////////////////////////////////////////////////


    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        if (anchorInfo != null && anchorInfo.userID == null) {

        }
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        onDoAnchorExit(anchorInfo);
    }


    @Override
    public void onRequestJoinAnchor(AnchorInfo anchor, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(getApplicationContext(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg) {
        // Wraps the sender so plain room text and custom code 1 share handleTextMsg.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        handleTextMsg(userInfo, msg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg) {
        final TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        int type;
        // A cmd that is not an integer is logged and dropped. An integer outside 1 to 5 matches no
        // case and is ignored without a log.
        try {
            type = Integer.valueOf(cmd);
        } catch (NumberFormatException e) {
            Log.w(TAG, "unknown custom msg cmd: " + cmd);
            return;
        }

        // 1：文本 2：进入 3：退出 4：点赞 5：弹幕
        switch (type) {
            // Codes 2 to 5 mirror what this screen sends: 2 from the enter callback, 3 from
            // stopPlay, 4 from the like button and 5 from a danmu send.
            case 2:
                handleAudienceJoinMsg(userInfo);
                break;
            case 3:
                handleAudienceQuitMsg(userInfo);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 5:
                handleDanmuMsg(userInfo, msg);
                break;
            case 1:
                handleTextMsg(userInfo, msg);
                break;
        }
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
        // Shows the end-of-live dialog after leaving the room. The screen closes only when that
        // dialog's button is pressed.
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle bundle) {
        if (errorCode == -7) {//多设备登录拉流失败
            Toast.makeText(this, "您的账号已在其他地方登录，您被迫下线。", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task, this activity included, so login
            // becomes the only screen. The room is not exited here, so onDestroy's stopPlay does
            // that.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            showErrorAndQuit("视频流播放失败，Error:");
        }
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }


    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        // Each code 2 adds one viewer and posts a notice row. A missing nickname falls back to the
        // user id.
        mCurrentAudienceCount += 1;
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount) + "人观看");

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname))
            entity.setContent(userInfo.userid + " 来到直播间");
        else
            entity.setContent(userInfo.nickname + " 来到直播间");
        entity.setType(1);

        notifyMsg(entity);
    }

    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {
        // The count is floored at 0: a quit that arrives at 0 is only logged, so duplicate quits
        // cannot drive the display negative.
        if (mCurrentAudienceCount > 0) {
            mCurrentAudienceCount -= 1;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }

        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount) + "人观看");

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname))
            entity.setContent(userInfo.userid + "退出直播");
        else
            entity.setContent(userInfo.nickname + "退出直播");
        // Row type 2 marks quit notices, distinct from the 1 used for join and like notices and
        // the 0 used for chat text.
        entity.setType(2);

        notifyMsg(entity);
    }

    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();

        entity.setSenderName("通知");

        if (TextUtils.isEmpty(userInfo.nickname))
            entity.setContent(userInfo.userid + "点了个赞");
        else
            entity.setContent(userInfo.nickname + "点了个赞");

        // A received like plays the heart animation and raises the count, the same as a local tap
        // that the frequency control lets through.
        if (mHeartLayout != null)
            mHeartLayout.addFavor();

        mHeartCount += 1;
        mLikeCount.setText(String.format(Locale.CHINA, "%d", mHeartCount) + "赞");

        entity.setType(1);

        notifyMsg(entity);
    }

    public void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {

        // Danmu text is shown as an ordinary chat row; no separate overlay is drawn here.
        handleTextMsg(userInfo, text);
    }

    public void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        // The sender name may be empty; unlike notices, chat rows get no fallback to the user id.
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);

        notifyMsg(entity);
    }

    private void notifyMsg(final TCChatEntity entity) {
        // Posted to the main handler so the list and adapter are only touched on the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Trimming starts only once the list holds more than 1000 rows, then removes from
                // the oldest end down to 900. So 1001 rows become 900, and 901 after the add,
                // which spares a trim on every message.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });

    }

    private void showErrorAndQuit(String errorMsg) {
        // Exits the room first, then shows a dialog that back and outside touches cannot cancel.
        // The only way out is its button, which finishes the activity.
        stopPlay();
        LiveOverDialog liveOverDialog = new LiveOverDialog(this, errorMsg);
        liveOverDialog.setCancelable(false);
        liveOverDialog.setCanceledOnTouchOutside(false);
        liveOverDialog.setClickListener(new LiveOverDialog.ClickListener() {
            @Override
            public void onClick(String s) {
                finish();
            }
        });
        liveOverDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message_input:
                showInputMsgDialog();
                break;
            case R.id.btn_share://分享
                // Share data is requested once in onCreate. If it has not arrived or failed, the
                // tap shows a toast and asks again rather than opening a popup with an empty link.
                if (TextUtils.isEmpty(share_url)) {
                    ToastUtil.showShortToast("获取分享信息失败，清稍后重试");
                    getShareDate();
                    return;
                }
                showShareDialog();

                break;
            case R.id.btn_like:
                // The heart animation plays on every tap. Counting, the praise field increment, the
                // code 4 broadcast and room_do_like happen only for taps the frequency control lets
                // through.
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }

                if (mLikeFrequeControl == null) {
                    // Created lazily and kept in the field, so later taps share its rate state.
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 1);
                }

                if (mLikeFrequeControl.canTrigger()) {
                    mHeartCount += 1;
                    // Raises the room's stored praise field by 1 alongside the local count.
                    mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
                    // 4：点赞
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
                    DoLike();
                    mLikeCount.setText(String.format(Locale.CHINA, "%d", mHeartCount) + "赞");
                }
                break;
            case R.id.btn_back: {
                Intent intent = new Intent();
                // This viewer was added in initView, so it is removed before returning, floored at
                // 0: 13 returns 12 and 0 returns 0. The counts go back as long extras, not as the
                // strings onCreate reads.
                long memberCount = mCurrentAudienceCount - 1 < 0 ? 0 : mCurrentAudienceCount - 1;
                intent.putExtra("member_count", memberCount);
                intent.putExtra("heart_count", mHeartCount);
                intent.putExtra("pusher_id", mPusherId);
                // The caller receives the extras with a cancelled result code.
                setResult(RESULT_CANCELED, intent);

                // The room is left before finish, so the stopPlay in onDestroy then does nothing.
                stopPlay();
                finish();
                break;
            }
            case R.id.mRlyShop://观众端商品
                // true makes the goods response open the goods popup once the list arrives.
                getGoodsList(true);
                break;
            default:
                break;
        }
    }


    private void DoLike() {
        // para feeds only Api.getUrl. The same values are passed again as call arguments, so both
        // must change together; the same holds for every request in this class.
        List<NameValuePair> para = new ArrayList<>();
        para.add(new BasicNameValuePair("room_id", mGroupId));
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));


        Api.getApiService().room_do_like(Api.getUrl(Api.WsMethod.room_do_like, para),
                mGroupId, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject rootObj = jsonParser.parse(response).getAsJsonObject();
                        // JsonElement.toString gives "0" only for a numeric 0; a string code "0"
                        // prints with quotes and fails this test. The like count was already
                        // raised locally before the call, so nothing is updated on success.
                        if (rootObj.get("code").toString().equals("0")) {


                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }


    private void getShareDate() {
        List<NameValuePair> para = new ArrayList<>();
        para.add(new BasicNameValuePair("type", "2"));
        para.add(new BasicNameValuePair("room_id", mGroupId));
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Api.getApiService().user_get_room_share_data(Api.getUrl(Api.WsMethod.user_get_room_share_data, para),
                "2", mGroupId, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getApplicationContext(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject rootObj = jsonParser.parse(response).getAsJsonObject();
                        if (rootObj.get("code").toString().equals("0")) {

                            Gson gson = new Gson();
                            // data is parsed again into ShareEntity. Only a non-null result
                            // replaces the four share fields, so a missing data value keeps the
                            // earlier ones.
                            ShareEntity shareEntity = gson.fromJson(new JsonParser().parse(response).getAsJsonObject()
                                    .get("data").toString(), ShareEntity.class);
                            if (shareEntity != null) {
                                share_title = shareEntity.getShare_title();
                                share_content = shareEntity.getShare_content();
                                share_img = shareEntity.getShare_img();
                                share_url = shareEntity.getShare_url();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    private void getGoodsList(final boolean is_show) {
        List<NameValuePair> para = new ArrayList<>();
        // Keyword and paging are sent as blank strings, in the same order as the call arguments
        // below.
        para.add(new BasicNameValuePair("room_id", mGroupId));
        para.add(new BasicNameValuePair("type", "1"));
        para.add(new BasicNameValuePair("key_word", ""));
        para.add(new BasicNameValuePair("page_no", ""));
        para.add(new BasicNameValuePair("page_size", ""));
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Api.getApiService().room_get_goods_list(Api.getUrl(Api.WsMethod.room_get_goods_list, para),
                mGroupId, "1", "", "", "", PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject rootObj = jsonParser.parse(response).getAsJsonObject();
                        if (rootObj.get("code").toString().equals("0")) {
                            // The TypeToken keeps the element type, so Gson builds AddShopEntity
                            // objects rather than generic maps.
                            Type type = new TypeToken<ArrayList<AddShopEntity>>() {
                            }.getType();
                            // The old list object is emptied before the field is pointed at the
                            // newly parsed list.
                            shopList.clear();
                            // getJson returns "" when data or datalist is missing or null, and
                            // Gson turns "" into null. The next check replaces that with an empty
                            // list, so a room without goods shows 0.
                            shopList = new Gson().fromJson(getJson(response, "datalist"), type);
                            if (shopList == null) {
                                shopList = new ArrayList<>();
                            }
                            // The badge shows the size of the freshly parsed list.
                            mTvShopCount.setText("" + shopList.size());
                            if (is_show) {
                                showMoreShopDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }


    /**
     * Parses response, reads its data field as a JSON object and returns that object's key value
     * as text; {"data":{"datalist":[...]}} returns the array text. Any JSON error, including a
     * missing key at the second log line, is caught and gives "". A JSON null value also gives "".
     */
    public String getJson(String response, String key) {
        String dataJson = "";
        try {
            JSONObject rootObj = new JSONObject(response);
            dataJson = rootObj.getString("data");
            Log.w("dataJson: ", dataJson);
            JSONObject dobj = new JSONObject(dataJson);
            Log.w("dataJson: ", dobj.getString(key));
            if (!dobj.isNull(key)) {
                return dobj.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showMoreShopDialog() {
        // The goods popup spans the full screen height and width.
        int popupHeight = ScreenUtils.getScreenHeight();
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popupwindow_live_more_shop, null, false);
        LinearLayout popupWindow = popupView.findViewById(R.id.popupwindow);
        TextView mTvAddShop = popupView.findViewById(R.id.mTvAddShop);//我要添加商品
        // The add-goods entry is hidden and the cart entry shown for viewers.
        mTvAddShop.setVisibility(View.GONE);
        RelativeLayout mRlyMessage = popupView.findViewById(R.id.mRlyMessage);//购物车
        // mTvCarNum is looked up before getCarNum, so the badge exists when the count arrives.
        // Later getCarNum calls from goBuy update the badge of the most recent popup.
        mTvCarNum = popupView.findViewById(R.id.mTvCarNum);
        mRlyMessage.setVisibility(View.VISIBLE);
        getCarNum();

        RecyclerView mRecyclerView = popupView.findViewById(R.id.rvShop);
        // Each popup gets a new adapter filled with the current shopList.
        liveAudiShopAdapter = new LiveAudiShopAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(liveAudiShopAdapter);
        liveAudiShopAdapter.setList(shopList);
        liveAudiShopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AddShopEntity> dataList = adapter.getData();
                // detailsEntity is set on any child click, before the clicked view's id is
                // checked.
                detailsEntity = dataList.get(position);
                if (view.getId() == R.id.mIvAddCar) {//加入购物车
                    // The starting value 1000 means no product has been picked yet. Prices,
                    // picture, unit, SKU id and stock are reset only when a different row is
                    // chosen. num and the attribute map carry over from the previous product.
                    if (lastPosition != position) {//切换商品重置参数
                        lastPosition = position;
                        price = dataList.get(position).getShop_price();
                        price_rmb = dataList.get(position).getShop_price_rmb();
                        vip_price = dataList.get(position).getVip_price();
                        vip_price_rmb = dataList.get(position).getVip_price_rmb();
                        pic_url = dataList.get(position).getList_pic();
                        unit = "";
                        attributes = "";
                        inventory = 1;
                    }
                    // Opens the sheet for the row's product id. The sheet reads detailsEntity and
                    // the spec fields just set.
                    showCarDialog(dataList.get(position).getId());
                }
            }
        });
        // The translucent overlay stays visible while the popup is open, and the dismiss listener
        // below hides it.
        mViewTranslucent.setVisibility(View.VISIBLE);
        //点击空白隐藏
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreShopPopupWindow.dismiss();
            }
        });

        mRlyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转购物车页面
                startActivity(new Intent(TCAudienceActivity.this, ShopCarActivity.class));
            }
        });

        // A focusable popup at full screen width and height, shown at the bottom of the decor
        // view.
        moreShopPopupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(), popupHeight, true);
        moreShopPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        moreShopPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        moreShopPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moreShopPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        moreShopPopupWindow.setClippingEnabled(false);
        moreShopPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        moreShopPopupWindow.update();
    }


    private void showShareDialog() {
        View shareView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // A new popup is built on every share tap and held in the field so the item clicks and
        // toShare can dismiss it.
        sharePopupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mRly = shareView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        //点击空白隐藏
        mRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();

            }
        });
        TextView mTvWxFriend = shareView.findViewById(R.id.mTvWxFriend);//微信好友
        TextView mTvWxCircle = shareView.findViewById(R.id.mTvWxCircle);//微信圈子
        TextView mTvWeiBo = shareView.findViewById(R.id.mTvWeiBo);//新浪微博
        TextView mTvCopy = shareView.findViewById(R.id.mTvCopy);//复制到剪切板
        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信好友分享
                toShare(SHARE_MEDIA.WEIXIN);

            }
        });
        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信朋友圈分享
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
        mTvWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微博分享
                toShare(SHARE_MEDIA.SINA);

            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the link is copied, not the title or description.
                cm.setPrimaryClip(ClipData.newPlainText("Label", share_url));
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();

            }
        });

        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取焦点
        sharePopupWindow.setFocusable(true);
        //设置可以点击
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        //退出的时候
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }


    private void toShare(SHARE_MEDIA share_media) {
        // Dismisses the share popup before handing off to the share library, whose result goes to
        // the static listener below.
        sharePopupWindow.dismiss();

        // The link card uses the four fields filled by getShareDate. The thumbnail is loaded from
        // share_img.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(this, share_img));  //缩略图
        web.setDescription(share_content);//描述
        new ShareAction(this).setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web).share();

    }


    // 分享的结果回调
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };


    /********
     * 添加购物车dialog
     * @param goods_id 商品id
     */
    private void showCarDialog(final String goods_id) {
        // A new sheet is inflated on every call, so all listeners below are bound to fresh views.
        View addCarView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_car, null);
        addCarWindow = new PopupWindow(addCarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mRly = addCarView.findViewById(R.id.popupwindow);
        mRly.setBackgroundResource(R.color.translucent_30_color);
        //点击空白隐藏
        mRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarWindow.dismiss();
            }
        });
        LinearLayout mLayVipWindow = addCarView.findViewById(R.id.mLayVipWindow);
        // The VIP price row is visible only when App.Is_Vip() is true.
        mLayVipWindow.setVisibility(App.Is_Vip() ? View.VISIBLE : View.GONE);//vip价格布局
        mTvShop_price_dialog = addCarView.findViewById(R.id.mTvShop_price_dialog);//价格，rmb
        mTvShop_price_rmb_dialog = addCarView.findViewById(R.id.mTvShop_price_rmb_dialog);
        mTvVip_price_dialog = addCarView.findViewById(R.id.mTvVip_price_dialog);// vip，rmb
        mTvVip_price_rmb_dialog = addCarView.findViewById(R.id.mTvVip_price_rmb_dialog);
        mTvSelect_unit = addCarView.findViewById(R.id.mTvSelect_unit);//已经选择的单位规格
        mIvCover = addCarView.findViewById(R.id.mIvCover);//选中商品的头像

        // Picture and prices come from the fields set in the goods popup or by the last
        // setPopData.
        GlideApp.with(this)
                .load(pic_url)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
        mTvShop_price_dialog.setText(price);
        mTvShop_price_rmb_dialog.setText(price_rmb);
        mTvVip_price_dialog.setText(vip_price);
        mTvVip_price_rmb_dialog.setText(vip_price_rmb);
        LinearLayout mLayAddCar = addCarView.findViewById(R.id.mLayAddCar);
        TextView mTvGoBay = addCarView.findViewById(R.id.mTvGoBay);
        ImageView mIvSubtract = addCarView.findViewById(R.id.mIvSubtract);
        ImageView mIvAdd = addCarView.findViewById(R.id.mIvAdd);
        final EditText mTvNumber = addCarView.findViewById(R.id.mTvNumber);

        //监听数量刷新库存
        if (mTvNumber.getTag() instanceof TextWatcher) {
            mTvNumber.removeTextChangedListener((TextWatcher) mTvNumber.getTag());
        }
        // Out of stock forces 0. Otherwise the field shows num, which can carry over from the
        // previous sheet.
        if (inventory <= 0) {
            num = 0;
            mTvNumber.setText("0");
        } else {
            mTvNumber.setText("" + num);
        }

        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed values are clamped. Zero or less becomes num 1 (0 with no stock) and the
                // field is rewritten. Above stock, num becomes the inventory and the field is rewritten,
                // e.g. inventory 5 and typing 8 give num 5 and text "5". The rewrite re-enters
                // this method with an in-range value, so it does not loop.
                if (s.length() > 0) {
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text too long for an int, such as "99999999999", becomes
                        // Integer.MAX_VALUE so the stock branch clamps it to inventory.
                        num = Integer.MAX_VALUE;
                    }
                    if (num <= 0) {
                        num = Math.min(1, inventory);
                        if (!s.toString().equals("" + num)) {
                            mTvNumber.setText("" + num);
                        }
                    } else if (inventory < num) {
                        num = inventory;
                        ToastUtil.showShortToast("最多购买" + inventory + "件");
                        mTvNumber.setText("" + num);
                    }
                    // The minus icon is grey at 1 or below, where the minus button refuses to go
                    // lower.
                    if (num <= 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Keeps the cursor at the end after any rewrite.
                    mTvNumber.setSelection(mTvNumber.getText().toString().length());

                } else {
                    // An emptied field leaves num unchanged unless there is no stock, in which
                    // case 0 is written back. The buy buttons reject an empty field on their own.
                    if (inventory <= 0) {
                        num = 0;
                        mTvNumber.setText("" + num);
                    }
                }
            }
        };

        // The watcher is attached only when the field gains focus, so text set by code before that
        // skips the clamp. Removing before adding keeps a single registration over repeated focus,
        // and the tag records it.
        mTvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isFocus) {
                    mTvNumber.removeTextChangedListener(textWatcher);
                    mTvNumber.addTextChangedListener(textWatcher);
                    mTvNumber.setTag(textWatcher);
                }
            }
        });
        mIvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//数量-1
                // Never goes below 1; num 2 becomes 1 and greys the minus icon.
                if (num <= 1) {
                    ToastUtil.showShortToast("数量不能小于1");
                } else {
                    num--;
                    if (num == 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    mTvNumber.setText("" + num);
                }
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//数量+1
                // Increments first and rolls back if that passes stock, so with inventory 3 a num
                // of 3 stays 3 and a toast is shown.
                num++;
                if (inventory < num) {
                    ToastUtil.showShortToast("购买的数量不能大于库存");
                    num--;
                } else {
                    if (num > 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Once the watcher is attached, this setText also runs through it with a value
                    // already in range.
                    mTvNumber.setText("" + num);

                }
            }
        });

        ScrollRecyclerView mBuyRecyclerView = addCarView.findViewById(R.id.mBuyRecyclerView);
        selectModelAdapter = new LiveSelectModelAdapter(null);
        mBuyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBuyRecyclerView.setAdapter(selectModelAdapter);
        // The spec list shown is the attribute list of detailsEntity.
        selectModelAdapter.setList(detailsEntity.getAttribute_list());

        selectModelAdapter.setOnItemListener(new LiveSelectModelAdapter.OnItemListener() {
            @Override
            public void onItemListener(String parentId, String attrId, boolean isSelect) {
                Log.e("LiveSelectModelAdapter", "parentId--" + parentId + "  attr" + attrId + "  isSelect" + isSelect);
                // Records the tapped value under its parent. A deselect then removes that parent's
                // entry through the iterator, so the map holds one value for each parent that has
                // a current choice.
                mMap.put(parentId, attrId);
                Iterator<String> it = mMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!isSelect) {//取消选择
                        if (parentId.equals(key)) {//同一级分类取消
                            it.remove();
                            mMap.remove(key);
                        }
                    }
                }
                // Recomputes the SKU, stock, prices and picture from the updated choices.
                setPopData();
                // A newly resolved SKU may have less stock, so num 5 with inventory 2 becomes 2.
                // With no stock, num is left for goBuy's stock check.
                if (inventory > 0 && num > inventory) {
                    num = inventory;
                    mTvNumber.setText("" + num);
                }
            }
        });


        // Shows the unit carried over from earlier choices, or an empty selection.
        if (!unit.isEmpty()) {
            mTvSelect_unit.setText("已选：“" + unit + "”");
        } else {
            mTvSelect_unit.setText("已选：“”");
        }

        mLayAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加入购物车
                // Both buttons reject only an empty field; quantity limits were already applied by
                // the watcher and the buttons.
                if (mTvNumber.getText().toString().trim().length() <= 0) {
                    ToastUtil.showShortToast("数量不能为空");
                    return;
                }
                // true adds to the cart, and the buy-now button passes false.
                goBuy(true, goods_id);
            }
        });

        mTvGoBay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//立即购买
                if (mTvNumber.getText().toString().trim().length() <= 0) {
                    ToastUtil.showShortToast("数量不能为空");
                    return;
                }
                goBuy(false, goods_id);
            }
        });


        addCarWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        addCarWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取焦点
        addCarWindow.setFocusable(true);
        //设置可以点击
        addCarWindow.setOutsideTouchable(true);
        // The sheet is anchored at the bottom of the activity's mLayTitle view.
        addCarWindow.showAtLocation((View) findViewById(R.id.mLayTitle), Gravity.BOTTOM, 0, 0);
        addCarWindow.setAnimationStyle(R.style.popupAnimationBottom);
        addCarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        addCarWindow.update();
    }


    private void setPopData() {
        // Marks every sub-attribute whose name equals a value in mMap as selected. This loop never
        // sets a flag back to false.
        List<AddShopEntity.AttributeListBean> listBeans = detailsEntity.getAttribute_list();
        List<AddShopEntity.AttributeListBean> dataList = new ArrayList<>();
        Set<Map.Entry<String, String>> set = mMap.entrySet();
        for (int x = 0; x < listBeans.size(); x++) {
            for (Map.Entry<String, String> entry : set) {
                if (entry.getKey().equals(listBeans.get(x).getId())) {
                    List<AddShopEntity.AttributeListBean.SubAttributeBean> subAttributeBeans = listBeans.get(x).getSub_attribute();
                    for (int y = 0; y < subAttributeBeans.size(); y++) {
                        if (entry.getValue().equals(subAttributeBeans.get(y).getSub_attribute_name())) {
                            subAttributeBeans.get(y).setSelect(true);
                        }
                    }
                }
            }
            // Every parent is copied to dataList whether matched or not, so the next pass sees all
            // of them in order.
            dataList.add(listBeans.get(x));
        }
        unit = "";
        attributes = "";
        // unit joins the selected names with no separator, and attributes joins their ids with
        // commas. Ids 12 and 30 give "12,30" once the trailing comma is cut.
        for (int x = 0; x < dataList.size(); x++) {
            List<AddShopEntity.AttributeListBean.SubAttributeBean> subBeans = dataList.get(x).getSub_attribute();
            for (int s = 0; s < subBeans.size(); s++) {
                if (subBeans.get(s).isSelect()) {
                    unit = unit + subBeans.get(s).getSub_attribute_name();
                    attributes = attributes + subBeans.get(s).getSub_attribute_id() + ",";
                }
            }
        }

        if (!attributes.isEmpty()) {
            attributes = attributes.substring(0, attributes.length() - 1);
        }
        // The joined id text must equal an item's attributes text exactly, order included, for the
        // SKU to resolve. On a match, stock, display unit, prices and picture come from that item,
        // and attributes becomes the item's id. With no match, inventory keeps its old value and
        // unit stays the joined names.
        List<AddShopEntity.AttributeItemBean> attributeItemBeans = detailsEntity.getAttribute_item();
        for (int i = 0; i < attributeItemBeans.size(); i++) {
            if (attributeItemBeans.get(i).getAttributes().equals(attributes)) {
                // The item's inventory must be an integer string, or parseInt throws.
                inventory = Integer.parseInt(attributeItemBeans.get(i).getInventory());
                unit = attributeItemBeans.get(i).getAttributes_value();
                attributes = attributeItemBeans.get(i).getId();

                price = attributeItemBeans.get(i).getPrice();
                price_rmb = attributeItemBeans.get(i).getPrice_rmb();
                vip_price = attributeItemBeans.get(i).getVip_price();
                vip_price_rmb = attributeItemBeans.get(i).getVip_price_rmb();
                pic_url = attributeItemBeans.get(i).getPic_url();
            }
        }


        // A non-empty unit refreshes prices and picture. With nothing chosen, only the label and a
        // default picture are reset and the previous prices stay.
        if (!unit.isEmpty()) {
            mTvSelect_unit.setText("已选：“" + unit + "”");
            mTvShop_price_dialog.setText(price);
            mTvShop_price_rmb_dialog.setText(price_rmb);
            mTvVip_price_dialog.setText(vip_price);
            mTvVip_price_rmb_dialog.setText(vip_price_rmb);
            GlideApp.with(this)
                    .load(pic_url)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                    .error(R.mipmap.icon_default_list)
                    .placeholder(R.mipmap.icon_default_list)
                    .into(mIvCover);
        } else {
            mTvSelect_unit.setText("已选：“”");
            GlideApp.with(this)
                    .load(R.mipmap.icon_default_list)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                    .into(mIvCover);
        }

    }


    private void goBuy(final boolean isAddCar, final String goods_id) {
        // Counts the parents with at least one selected value. Each parent without one has its
        // name added to unchosen with a trailing space.
        selectModelCount = 0;
        // The check runs over the adapter's data, which showCarDialog filled from detailsEntity.
        List<AddShopEntity.AttributeListBean> dataList = selectModelAdapter.getData();
        String unchosen = "";
        for (int a = 0; a < dataList.size(); a++) {
            selectCount = 0;
            List<AddShopEntity.AttributeListBean.SubAttributeBean> subAttributeBeans = dataList.get(a).getSub_attribute();
            for (int s = 0; s < subAttributeBeans.size(); s++) {
                if (subAttributeBeans.get(s).isSelect()) {
                    selectCount++;
                }
            }
            if (selectCount > 0) {//这一级有选择才+1
                selectModelCount++;
            } else {
                unchosen = unchosen + dataList.get(a).getAttribute_name() + " ";
            }
        }
        // Every parent needs a choice before buying. Unselected parents "Color" and "Size" give
        // the toast 请选择Color Size once the last space is cut.
        if (selectModelCount < dataList.size()) {//判断每个分类的是否选择数量和分类总数一致，这样才可以校验下一步操作
            ToastUtil.showShortToast("请选择" + (!unchosen.isEmpty() ? unchosen.substring(0, unchosen.length() - 1) : unchosen));
            return;
        }

        // Stock is checked only after every parent has a choice.
        if (inventory <= 0) {
            ToastUtil.showShortToast("库存不足");
            return;
        }
        // "0" adds to the cart and "1" buys now. The same string also picks the success branch
        // below.
        final String buy_now = isAddCar ? "0" : "1";

        List<NameValuePair> para = new ArrayList<>();
        para.add(new BasicNameValuePair("goods_id", goods_id));
        para.add(new BasicNameValuePair("num", "" + num));
        para.add(new BasicNameValuePair("attribute_id", attributes));
        para.add(new BasicNameValuePair("attributes_value", unit));
        para.add(new BasicNameValuePair("activity_type", "1"));
        para.add(new BasicNameValuePair("activity_id", "0"));
        para.add(new BasicNameValuePair("buy_now", buy_now));
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));


        Api.getApiService().cart_add_cart_v2(Api.getUrl(Api.WsMethod.cart_add_cart_v2, para),
                goods_id, "" + num, attributes, unit, "1", "0",
                buy_now, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getApplicationContext(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject rootObj = jsonParser.parse(response).getAsJsonObject();
                        if (rootObj.get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            // The returned id is what the checkout screen receives.
                            NumEntity idEntity = gson.fromJson(new JsonParser().parse(response).getAsJsonObject()
                                    .get("data").toString(), NumEntity.class);

                            // The sheet closes only on success. A failure keeps it open and shows
                            // the server's message.
                            addCarWindow.dismiss();
                            if (buy_now.equals("0")) {
                                ToastUtil.showShortToast("加入购物车成功");
                                // Refreshes the cart badge in the goods popup after adding.
                                getCarNum();
                            } else {
                                startActivity(new Intent(TCAudienceActivity.this, SettlementActivity.class)
                                        .putExtra("id", idEntity.getId())
                                        .putExtra("buy_now", buy_now));

                            }
                        } else {
                            ToastUtil.showShortToast(rootObj.get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    private void getCarNum() {
        List<NameValuePair> para = new ArrayList<>();
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Api.getApiService().cart_get_cart_num(Api.getUrl(Api.WsMethod.cart_get_cart_num, para),
                PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getApplicationContext(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject rootObj = jsonParser.parse(response).getAsJsonObject();
                        if (rootObj.get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            NumEntity numEntity = gson.fromJson(new JsonParser().parse(response).getAsJsonObject()
                                    .get("data").toString(), NumEntity.class);
                            // num must be an integer string. A count of 0 or less hides the badge
                            // and a positive count shows it.
                            if (Integer.parseInt(numEntity.getNum()) > 0) {
                                mTvCarNum.setText(numEntity.getNum());
                                mTvCarNum.setVisibility(View.VISIBLE);
                            } else {
                                mTvCarNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }


    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Widens the dialog to the full display width before showing it, with the keyboard
        // requested visible.
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(String msg, boolean danmuOpen) {
        // Empty text is ignored without a toast.
        if (msg.length() == 0)
            return;
        try {
            byte[] bytes = msg.getBytes("utf8");
            // The limit is on UTF-8 bytes, not characters. 160 ASCII letters pass, while 54
            // Chinese characters at 3 bytes each make 162 and are refused.
            if (bytes.length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // The local echo is added before sending and regardless of the send result. It is labelled
        // 我: rather than with the nickname.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我:");
        entity.setContent(msg);
        entity.setType(0);

        notifyMsg(entity);

        // A danmu goes out as custom code 5 carrying the text, and plain chat goes as a room text
        // message. Both callbacks only log.
        if (danmuOpen) {
            // 5：弹幕
            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomDanmuMsg success");
                }
            });
        } else {
            mLiveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG, "sendRoomTextMsg error:");
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success:");
                }
            });
        }
    }

    private void onDoAnchorExit(final AnchorInfo anchor) {
    }

    private void showLog() {
    }

    private Toast mNoticeToast;
    private Timer mNoticeTimer;

    /**
     * Reuses one Toast and one Timer. Each call schedules another task that shows the toast at
     * once and then every 3000 ms on the timer's thread, until hideNoticeToast cancels the timer.
     */
    private void showNoticeToast(String msg) {

        if (mNoticeToast == null)
            mNoticeToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        if (mNoticeTimer == null)
            mNoticeTimer = new Timer();
        mNoticeToast.setText(msg);
        mNoticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mNoticeToast.show();
            }
        }, 0, 3000);
    }

    /**
     * Cancels and clears both, so a later showNoticeToast builds new ones; a cancelled Timer
     * cannot take new tasks.
     */
    private void hideNoticeToast() {
        if (mNoticeToast != null) {
            mNoticeToast.cancel();
            mNoticeToast = null;
        }
        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 100 leads to startLinkMic only if every permission was granted. An empty
        // result array skips the loop and also reaches it.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED)
                    return;
            }
            startLinkMic();
        }
    }
}
