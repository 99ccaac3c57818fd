/*
 * Tests the live room viewer screen against LiveRoomService. enterRoom adds a room to the backend
 * through LiveFragmentTest.addRoom, opens it in LiveRoomService for an anchor Party, signs a
 * viewer in, and builds TCAudienceActivity with the extras that the live list sends. It then waits
 * until the anchor has received the viewer's entry. The room field that enterRoom sets is shared
 * with id(), so enterRoom must run first in every test. The tests cover chat, likes, sharing and
 * leaving; picking a SKU of the room's goods for the cart or for buying now; and a refused message
 * followed by the room ending.
 */
package com.solrelio.shop.tcglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab3.LiveFragmentTest;
import com.solrelio.shop.main.tab3.openLive.OpenLiveActivityTest;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.tencent.liteav.liveroom.LiveRoomService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TCAudienceActivityTest {

    /** another party in a room of the streaming stand-in; it keeps what reaches it, one line each */
    public static class Party implements LiveRoomService.Member {
        /**
         * One line per event: "text", the name and the message for text; the command, the name and
         * the message for custom messages; "end" when the room is destroyed.
         */
        public final List<String> got = new ArrayList<>();

        @Override
        public void onRecvTextMsg(String roomId, String userId, String userName, String userAvatar, String msg) {
            got.add("text " + userName + " " + msg);
        }

        @Override
        public void onRecvCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String msg) {
            got.add(cmd + " " + userName + " " + msg);
        }

        @Override
        public void onRoomDestroy(String roomId) {
            got.add("end");
        }
    }

    private JsonObject room;
    /**
     * The anchor owns the room, so everything the viewer sends to the room is recorded here.
     */
    private final Party anchor = new Party();

    /** a room an anchor has opened, and the screen the live list opens for it, with the extras it sends */
    private TCAudienceActivity enterRoom() {
        room = LiveFragmentTest.addRoom(Host.backend(), "主播甲");
        // The anchor opens the room under the backend's roomID, with user id "a" followed by that
        // roomID.
        LiveRoomService.createRoom(id(), "a" + id(), "主播甲", "", anchor);
        JsonObject viewer = Host.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class)
                .putExtra("play_url", room.get("playUrl").getAsString())
                .putExtra("pusher_id", room.get("userId").getAsString())
                .putExtra("pusher_name", "主播甲")
                .putExtra("pusher_avatar", "")
                .putExtra("heart_count", "7")
                .putExtra("member_count", "4")
                .putExtra("group_id", id())
                .putExtra("cover_pic", "");
        TCAudienceActivity activity = Robolectric.buildActivity(TCAudienceActivity.class, intent).setup().get();
        // The viewer's entry reaches the anchor as custom command 2 with an empty message, hence
        // the trailing space; waiting for it ensures the viewer has joined before the test acts.
        Host.idleUntil(() -> anchor.got.contains("2 " + viewer.get("nickname").getAsString() + " "));
        return activity;
    }

    private String id() {
        return room.get("roomID").getAsString();
    }

    private static String text(TCAudienceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void send(TCAudienceActivity activity, String msg, boolean danmu) {
        activity.findViewById(R.id.btn_message_input).performClick();
        // The input dialog opened by the tap is the latest dialog shown, so its field, danmu box
        // and send button are found in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.widget_et_input_message)).setText(msg);
        ((CheckBox) dialog.findViewById(R.id.widget_cb_danmu)).setChecked(danmu);
        dialog.findViewById(R.id.widget_tv_send_message).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void viewerEntersChatsLikesSharesAndLeaves() {
        TCAudienceActivity activity = enterRoom();
        View messages = activity.findViewById(R.id.im_msg_listview);
        assertEquals(View.GONE, activity.findViewById(R.id.audience_background).getVisibility());
        // The extras said 4 members and 7 hearts; the screen shows one more of each, 5 and 8.
        assertEquals("5人观看", text(activity, R.id.anchor_tv_member_counts));
        assertEquals("8赞", text(activity, R.id.anchor_tv_like_counts));

        send(activity, "你好", false);
        send(activity, "弹幕来了", true);
        LiveRoomService.sendTextMsg(id(), anchor, "欢迎");
        Party other = new Party();
        // A second viewer enters as "v1"/"小明" and sends command 2 (entry) and then command 4,
        // which the message list shows as the last two notices.
        LiveRoomService.enterRoom(id(), room.get("playUrl").getAsString(), "v1", "小明", "", other);
        LiveRoomService.sendCustomMsg(id(), other, "2", "");
        LiveRoomService.sendCustomMsg(id(), other, "4", "");
        Host.idleUntil(() -> Host.shownText(messages).endsWith("我:：你好\n我:：弹幕来了\n主播甲：欢迎\n通知：小明 来到直播间\n通知：小明点了个赞\n"));
        // Index 0 of the anchor's lines is the viewer's entry; plain text arrives as a text
        // message, while the danmu arrives as custom command 5.
        assertTrue(anchor.got.toString(), anchor.got.get(1).endsWith(" 你好") && anchor.got.get(2).endsWith(" 弹幕来了"));
        assertTrue(anchor.got.get(1).startsWith("text ") && anchor.got.get(2).startsWith("5 "));
        // The second viewer's entry raises the shown count from 5 to 6, and its command 3 below
        // lowers it back to 5.
        assertEquals("6人观看", text(activity, R.id.anchor_tv_member_counts));
        LiveRoomService.sendCustomMsg(id(), other, "3", "");
        Host.idleUntil(() -> text(activity, R.id.anchor_tv_member_counts).equals("5人观看"));

        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_like).performClick();
        }
        // Three taps raise the shown likes right away from 8 to 11; the room record's likeCount is
        // written asynchronously, so it is awaited.
        assertEquals("11赞", text(activity, R.id.anchor_tv_like_counts));
        Host.idleUntil(() -> room.get("likeCount").getAsString().equals("9"));
        assertEquals(2, other.got.stream().filter(line -> line.startsWith("4 ")).count());

        // The share popup may not be built on the first tap, so the tap is repeated inside the
        // wait until the latest popup has a copy button.
        Host.idleUntil(() -> {
            activity.findViewById(R.id.btn_share).performClick();
            return latestPopup() != null && latestPopup().getContentView().findViewById(R.id.mTvCopy) != null;
        });
        latestPopup().getContentView().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share text must end with this room's id as the room_id parameter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("room_id=" + id()));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Leaving sends command 3 to the room, which is the last line the other viewer received.
        assertTrue(other.got.get(other.got.size() - 1).startsWith("3 "));
        // The result carries member_count as a long equal to the extra passed in, not the 5 shown
        // on screen.
        assertEquals(4L, shadowOf(activity).getResultIntent().getLongExtra("member_count", -1));
    }

    @Test
    public void viewerPicksASkuOfTheRoomsGoodsAndAddsItToTheCartOrBuysItNow() {
        TCAudienceActivity activity = enterRoom();
        // The room offers two goods; the list order is not fixed, so the cream's row is found by
        // its text.
        Host.idleUntil(() -> text(activity, R.id.mTvShopCount).equals("2"));
        activity.findViewById(R.id.mRlyShop).performClick();
        Host.idleUntil(() -> latestPopup() != null && Host.findText(latestPopup().getContentView(), "贝乐婴儿奶粉1段") != null);
        View shop = latestPopup().getContentView();
        ViewGroup rows = shop.findViewById(R.id.rvShop);
        View row = Host.shownText(rows.getChildAt(0)).contains("花间集保湿面霜") ? rows.getChildAt(0) : rows.getChildAt(1);
        row.findViewById(R.id.mIvAddCar).performClick();
        View sku = latestPopup().getContentView();
        // Before any capacity is chosen the dialog shows 2560, and adding to the cart is refused
        // until one is picked.
        assertEquals("2560", ((TextView) sku.findViewById(R.id.mTvShop_price_dialog)).getText().toString());

        sku.findViewById(R.id.mLayAddCar).performClick();
        assertEquals("请选择容量", ShadowToast.getTextOfLatestToast());
        OpenLiveActivityTest.tapRow(sku, "100ml");
        // Picking 100ml changes the price to 4160 and the selection label, but its stock is too
        // low to add.
        assertEquals("4160", ((TextView) sku.findViewById(R.id.mTvShop_price_dialog)).getText().toString());
        assertEquals("已选：“100ml”", ((TextView) sku.findViewById(R.id.mTvSelect_unit)).getText().toString());
        sku.findViewById(R.id.mLayAddCar).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        OpenLiveActivityTest.tapRow(sku, "50ml");
        // The loop taps plus 29 times, i from 1 to 29, which takes the quantity from 1 to the 30
        // that the cart badge must show.
        for (int i = 1; i < 30; i++) {
            sku.findViewById(R.id.mIvAdd).performClick();
        }
        sku.findViewById(R.id.mLayAddCar).performClick();
        Host.idleUntil(() -> "30".equals(((TextView) shop.findViewById(R.id.mTvCarNum)).getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.mIvAddCar).performClick();
        latestPopup().getContentView().findViewById(R.id.mLayAddCar).performClick();
        // A second add of the cream is refused for stock, which the test awaits before buying now
        // from the same dialog.
        Host.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        latestPopup().getContentView().findViewById(R.id.mTvGoBay).performClick();
        SettlementActivity settlement = OpenLiveActivityTest.next(activity, SettlementActivity.class);
        // Buying now opens settlement with buy_now set to "1", and the settlement lists the cream.
        assertEquals("1", settlement.getIntent().getStringExtra("buy_now"));
        Host.idleUntil(() -> Host.findText(settlement.getWindow().getDecorView(), "花间集保湿面霜") != null);

        // another goods, with no specs: the cream's SKU and stock are not carried over to it
        View milk = rows.getChildAt(0) == row ? rows.getChildAt(1) : rows.getChildAt(0);
        milk.findViewById(R.id.mIvAddCar).performClick();
        latestPopup().getContentView().findViewById(R.id.mTvGoBay).performClick();
        SettlementActivity milkSettlement = OpenLiveActivityTest.next(activity, SettlementActivity.class);
        Host.idleUntil(() -> "贝乐婴儿奶粉1段".equals(((TextView) milkSettlement.findViewById(R.id.mTvGoods_name)).getText().toString()));
        // The milk's settlement totals 8040, and the first cart line holds goods 4 with an empty
        // attribute id, so no cream SKU is kept.
        assertEquals("8040", ((TextView) milkSettlement.findViewById(R.id.mTvTotalAmount)).getText().toString());
        Backend backend = Host.backend();
        synchronized (backend.store) {
            JsonObject line = backend.store.carts.get(PreferencesManager.getInstance().getAppUserId()).get(0);
            assertEquals("4", line.get("goods_id").getAsString());
            assertEquals("", line.get("attribute_id").getAsString());
        }
    }

    @Test
    public void theRoomEndingShowsTheEndDialogAndAnOverlongMessageIsRefused() {
        TCAudienceActivity activity = enterRoom();
        StringBuilder longText = new StringBuilder();
        // The loop builds 54 characters, and sending them is refused with the same toast as for
        // empty content.
        for (int i = 0; i < 54; i++) {
            longText.append('长');
        }
        send(activity, longText.toString(), false);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // The anchor leaving ends the room, and the screen must show its end dialog with the ended
        // text.
        LiveRoomService.exitRoom(id(), anchor);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("直播已结束"));
        // The anchor still holds only the viewer's entry, so neither the refused message nor the
        // ending sent anything to it.
        assertEquals(1, anchor.got.size());
        // Confirming the end dialog finishes the viewer screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
