/*
 * Robolectric test of the new fans list. A record of the fan following the user is put at the
 * front of the store's follows, and the user opens the list through the message center. Following
 * back from the row changes its button and adds the reverse follow to the store.
 */
package com.solrelio.shop.main.tab5.message.newFans;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFansActivityTest {

    @Test
    public void aNewFanIsFollowedBack() {
        Store store = Host.backend().store;
        JsonObject fan = Host.signIn();
        JsonObject user = Host.signIn();
        synchronized (store) {
            JsonObject follow = new JsonObject();
            // Follows link user ids, not app_user_ids: the user in user_id follows the one in
            // follow_user_id.
            follow.add("user_id", fan.get("id"));
            follow.add("follow_user_id", user.get("id"));
            follow.addProperty("create_time", "2026-12-16 09:30");
            store.follows.add(0, follow);
        }
        MessageActivity messages = Mine.tap(Mine.open(user), R.id.mRlyMessage, MessageActivity.class);
        messages.findViewById(R.id.mLayFans).performClick();
        NewFansActivity fans = Robolectric.buildActivity(NewFansActivity.class, Accounts.started(NewFansActivity.class)).setup().get();
        View list = fans.findViewById(R.id.mRecyclerView);
        // The row first offers to follow, because the user does not follow the fan yet.
        Host.idleUntil(() -> Host.findText(list, fan.get("nickname").getAsString()) != null && Host.findText(list, "+ 关注") != null);

        // The fan's is the only row, so the first attention layout found belongs to it.
        list.findViewById(R.id.mLayAttention).performClick();
        Host.idleUntil(() -> Host.findText(list, "已关注") != null);
        synchronized (store) {
            assertTrue(store.follows.stream().anyMatch(one -> one.get("user_id").equals(user.get("id"))
                    && one.get("follow_user_id").equals(fan.get("id"))));
        }
    }
}
