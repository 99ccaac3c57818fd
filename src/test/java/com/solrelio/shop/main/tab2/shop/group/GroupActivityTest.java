/*
 * Checks how a buyer picks an open group-buy of a goods and then sees the join dialog. The group
 * helper writes group rows straight into the backend's store, and the test makes one open group
 * and one that has already ended. It starts GroupActivity from the group booking details screen
 * with the intent that screen sent for a result, and taps the listed group. It then hands the
 * result GroupActivity set back to the details screen, and the dialog helper finds the
 * AddGroupDialog that screen shows.
 */
package com.solrelio.shop.main.tab2.shop.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.AddGroupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    /** a group-buy of the goods for the number of people that the leader opened, ending in the given seconds */
    public static JsonObject group(Backend backend, String goodsId, JsonObject leader, int number, long seconds) {
        JsonObject group = new JsonObject();
        // Taking the next id and adding the row happen under the store's lock, the same lock the
        // tests hold when they read the store. The leader starts as the group's only member.
        synchronized (backend.store) {
            group.addProperty("id", backend.store.nextId());
            group.addProperty("goods_id", goodsId);
            group.add("app_user_id", leader.get("app_user_id"));
            group.addProperty("number", number);
            JsonArray members = new JsonArray();
            members.add(leader.get("app_user_id"));
            group.add("members", members);
            // end_time is absolute: the store's current time plus the seconds, so a negative count
            // gives a group that has already ended.
            group.addProperty("end_time", Store.now() + seconds);
            group.addProperty("status", "1");
            backend.store.groups.add(group);
        }
        return group;
    }

    @Test
    public void pickAnOpenGroupOfTheGoodsAndSeeItsMembersBeforeJoining() {
        Backend backend = Host.backend();
        JsonObject leader = Host.signIn();
        JsonObject open = group(backend, "g1", leader, 3, 3590);
        // This group ended 60 seconds ago and must not be listed, which is why the list is
        // expected to hold a single row.
        group(backend, "g1", leader, 3, -60);
        // Signs in again after the groups are made; the leader object is kept only for its
        // nickname and id.
        Host.signIn();
        GroupBookingDetailsActivity details = Robolectric.buildActivity(GroupBookingDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("id", "g1")).setup().get();

        details.findViewById(R.id.mLayGroup).performClick();
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("g1", pick.getStringExtra("id"));
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, pick).setup().get();
        View list = groups.findViewById(R.id.mRecyclerView);
        String leaderName = leader.get("nickname").getAsString();
        Host.idleUntil(() -> Host.findText(list, leaderName) != null);
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
        // 3590 seconds is 59 minutes 50 seconds, so the countdown reads 0:59: followed by the
        // seconds. The count line expects 2 for a group of 3 places with one member.
        assertTrue(Host.shownText(list).startsWith(leaderName + "\n2人\n剩余0:59:"));
        ((View) Host.findText(list, leaderName).getParent()).findViewById(R.id.mTvGroup).performClick();
        // The chosen group's id comes back under group_id, together with result code 1026.
        assertEquals(1026, shadowOf(groups).getResultCode());
        assertEquals(open.get("id").getAsString(), shadowOf(groups).getResultIntent().getStringExtra("group_id"));

        // The result is handed to the details screen by hand, for the same request intent, because
        // Robolectric does not carry it between the two activities.
        shadowOf(details).receiveResult(pick, 1026, shadowOf(groups).getResultIntent());
        // The dialog appears only after the details screen handles the result, so the test waits
        // for it.
        Host.idleUntil(() -> dialog() != null);
        assertEquals("2", ((TextView) dialog().findViewById(R.id.mTvCount)).getText().toString());
        assertTrue(Host.shownText(dialog().findViewById(R.id.mRecyclerView)).contains("团长"));
    }

    /**
     * Returns the first AddGroupDialog still showing, or null when there is none, so it can serve
     * as a wait condition.
     */
    static Dialog dialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AddGroupDialog && shown.isShowing()) {
                return shown;
            }
        }
        return null;
    }
}
