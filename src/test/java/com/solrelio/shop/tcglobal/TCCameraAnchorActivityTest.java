/*
 * Drives the live anchor screen under Robolectric. startLive signs a user in, builds the launch
 * intent from that user and a room object, and returns the activity after it has been set up; the
 * goods-picker test reuses it. The test then has a viewer Party enter the room through
 * LiveRoomService and send custom and text messages. It waits until the anchor's message list
 * shows them in order, then closes the room and expects the viewer's received events to read
 * exactly [end].
 */
package com.solrelio.shop.tcglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab3.LiveFragmentTest;
import com.solrelio.shop.tcglobal.TCAudienceActivityTest.Party;
import com.tencent.liteav.liveroom.LiveRoomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TCCameraAnchorActivityTest {

    /** the anchor screen of a new room, with the extras the open-live screen sends */
    public static TCCameraAnchorActivity startLive(JsonObject room) {
        JsonObject user = Host.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCCameraAnchorActivity.class)
                .putExtra("room_title", "我要直播")
                .putExtra("user_id", user.get("id").getAsString())
                .putExtra("user_nick", user.get("nickname").getAsString())
                .putExtra("user_headpic", "")
                .putExtra("cover_pic", "")
                .putExtra("user_location", "上海市徐汇区")
                .putExtra("room_id", room.get("roomID").getAsString());
        // setup() takes the activity through create, start and resume, so the returned screen has
        // already read the extras and filled in its header.
        return Robolectric.buildActivity(TCCameraAnchorActivity.class, intent).setup().get();
    }

    @Test
    public void anchorOpensTheRoomSeesItsViewersMessagesAndEndsIt() {
        JsonObject room = LiveFragmentTest.addRoom(Host.backend(), "主播乙");
        String id = room.get("roomID").getAsString();
        TCCameraAnchorActivity anchor = startLive(room);
        // The header shows the location and title separated by newlines. Checking with contains
        // rather than equals allows other text before or after them.
        assertTrue(Host.shownText(anchor.getWindow().getDecorView()).contains("上海市徐汇区\n我要直播\n"));

        Party viewer = new Party();
        // The nickname given here is what the anchor's notices print, as in the expected 小红 来到直播间
        // row.
        LiveRoomService.enterRoom(id, room.get("playUrl").getAsString(), "v9", "小红", "", viewer);
        // The expected list text shows that custom types 2 and 4 become the arrival and like
        // notices. The text message goes between them, so the order of these three sends fixes the
        // order of the rows.
        LiveRoomService.sendCustomMsg(id, viewer, "2", "");
        LiveRoomService.sendTextMsg(id, viewer, "主播好");
        LiveRoomService.sendCustomMsg(id, viewer, "4", "");
        // Messages reach the anchor asynchronously, so the test polls with idleUntil instead of
        // asserting at once.
        Host.idleUntil(() -> Host.shownText(anchor.findViewById(R.id.im_msg_listview))
                .equals("通知：小红 来到直播间\n小红：主播好\n通知：小红点了个赞\n"));

        // Closing finishes the anchor screen and reaches the viewer as a single end event.
        anchor.findViewById(R.id.btn_close).performClick();
        assertTrue(anchor.isFinishing());
        assertEquals("[end]", viewer.got.toString());
    }
}
