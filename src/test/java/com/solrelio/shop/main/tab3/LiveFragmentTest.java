/*
 * Checks the live tab of MainActivity: the room list, joining a room, the open-live button for
 * anchors, the redirect to login when signed out, and a room that is gone. addRoom appends a room
 * row to the backend's seed under the store's lock. openLiveTab switches to the live tab and waits
 * until its list shows a given text. The tests then read the started intent from the shadows and
 * compare its extras with the room row.
 */
package com.solrelio.shop.main.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab3.openLive.OpenLiveActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.tcglobal.TCAudienceActivity;
import com.solrelio.shop.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /** a live room of its own in the stand-in (the list shows the newest first) */
    public static JsonObject addRoom(Backend backend, String nickname) {
        JsonObject room = new JsonObject();
        synchronized (backend.store) {
            // Every id-bearing field is built from this one nextId value, and userId prefixes it
            // with "a".
            String id = backend.store.nextId();
            room.addProperty("roomID", id);
            room.addProperty("playUrl", "rtmp://live.shop.example/live/" + id);
            room.addProperty("userId", "a" + id);
            room.addProperty("nickname", nickname);
            room.addProperty("portrait", "");
            room.addProperty("frontcover", "");
            // The counts are strings. The row shows the audience count as "4人观看" and the like
            // count as "7", and joining raises the stored audience count to "5".
            room.addProperty("likeCount", "7");
            room.addProperty("audienceCount", "4");
            room.add("goods_ids", new JsonArray());
            room.getAsJsonArray("goods_ids").add("1");
            room.getAsJsonArray("goods_ids").add("4");
            backend.store.seed.getAsJsonArray("rooms").add(room);
        }
        return room;
    }

    /** MainActivity on the live tab, once its list shows the text */
    private static RecyclerView openLiveTab(MainActivity activity, String shown) {
        ((ViewGroup) activity.findViewById(R.id.mLayTabs)).getChildAt(2).performClick();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> Host.shownText(list).contains(shown));
        return list;
    }

    @Test
    public void liveTabListsTheRoomsAndATapJoinsTheRoomAndOpensIt() {
        Backend backend = Host.backend();
        JsonObject room = addRoom(backend, "直播一号");
        Host.signIn();
        // Marking the user as an anchor makes the open-live button visible; the second test, which
        // skips this, finds it gone.
        PreferencesManager.getInstance().setIs_anchor("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = openLiveTab(activity, "直播一号");
        assertTrue(Host.shownText(list).startsWith("4人观看\n7\n直播一号\n"));
        assertTrue(activity.findViewById(R.id.mTvConfirm).isShown());

        Host.item(list, "直播一号").performClick();
        // The join passes through the backend before the audience screen starts, so the test waits
        // for the start.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCAudienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(room.get("roomID").getAsString(), intent.getStringExtra("group_id"));
        assertEquals(room.get("playUrl").getAsString(), intent.getStringExtra("play_url"));
        assertEquals(room.get("userId").getAsString(), intent.getStringExtra("pusher_id"));
        assertEquals("直播一号", intent.getStringExtra("pusher_name"));
        assertEquals("7", intent.getStringExtra("heart_count"));
        assertEquals("4", intent.getStringExtra("member_count"));
        // The intent carries the counts read before joining, while the stored room's audience
        // count has gone from 4 to 5.
        assertEquals("5", room.get("audienceCount").getAsString());

        activity.findViewById(R.id.mTvConfirm).performClick();
        assertEquals(OpenLiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutTapGoesToLoginAndARoomThatIsGoneIsReported() {
        Backend backend = Host.backend();
        addRoom(backend, "直播二号");
        // An empty user id means signed out, so tapping a room sends the user to LoginActivity
        // instead of joining.
        PreferencesManager.getInstance().setAppUserId("");
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.item(openLiveTab(signedOut, "直播二号"), "直播二号").performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Host.signIn();
        MainActivity viewer = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openLiveTab(viewer, "直播二号");
        // This user is not marked as an anchor, so the open-live button is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.mTvConfirm).getVisibility());
        synchronized (backend.store) {
            // Removing the last room takes away the one just added while the list still shows it.
            // The tap then gets the backend's not-found message and starts nothing.
            backend.store.seed.getAsJsonArray("rooms").remove(backend.store.seed.getAsJsonArray("rooms").size() - 1);
        }
        Host.item(list, "直播二号").performClick();
        Host.idleUntil(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
