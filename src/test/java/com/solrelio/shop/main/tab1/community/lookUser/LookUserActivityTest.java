/*
 * Checks a user's profile page, and the follow and fan lists opened from it, against a store
 * seeded directly. The first test makes three users and their posts, likes, collects and follows,
 * then opens the third user's page under a later sign-in. It checks the two post tabs, the
 * counters, the counts dialog and the follow button. It also follows people from the follow and
 * fan lists, whose activities are built from the intents the page started. The second test shows
 * that following oneself, and following once signed out, each end in a toast while the button
 * keeps reading "关注".
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.lookUser.attentionTa.AttentionTaActivity;
import com.solrelio.shop.main.tab1.community.lookUser.fansTa.FansTaActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Unlike the other screens here, no tall-screen qualifier is set; the lists asserted on have one
 * or two rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LookUserActivityTest {

    @Test
    public void aUsersPageShowsPostsCollectionsCountsFollowsAndFans() {
        Backend backend = Host.backend();
        JsonObject followed = Host.signIn();
        JsonObject fan = Host.signIn();
        JsonObject user = Host.signIn();
        String userId = user.get("id").getAsString();
        // The user's first post gets a like from the fan, and the second gets a collect from the
        // fan; the fan's own post is collected by the user.
        Community.post(backend.store, user, "1", "我的帖一", "").getAsJsonArray("likes").add(mark(fan));
        Community.post(backend.store, user, "1", "我的帖二", "").getAsJsonArray("collects").add(mark(fan));
        Community.post(backend.store, fan, "1", "收藏的帖", "").getAsJsonArray("collects").add(mark(user));
        // The user follows one account and is followed by the fan, so both of the page's
        // follow-related counters are expected to read 1.
        follow(backend, user, followed);
        follow(backend, fan, user);
        // Signs in once more, so the page is viewed by an account that is neither the user, the
        // fan nor the followed account.
        Host.signIn();
        LookUserActivity page = Robolectric.buildActivity(LookUserActivity.class, new Intent().putExtra("user_id", userId)).setup().get();
        List<BaseQuickAdapter<CommunityEntity, ?>> tabs = new ArrayList<>();
        // An always-true condition just gives the main looper a pass, so the pager's tab fragments
        // are attached before getFragments is read.
        Host.idleUntil(() -> true);
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof LookUserFragment) {
                // Tabs are added in fragment-manager order; the wait below expects the first to
                // hold the user's posts and the second the posts the user collected.
                tabs.add(Community.adapter(tab.getView().findViewById(R.id.mRecyclerView)));
            }
        }
        // The user's posts are expected newest first: "我的帖二" was created after "我的帖一". The praised
        // count of 2 matches the one like plus the one collect seeded on those posts.
        Host.idleUntil(() -> titles(tabs.get(0)).equals("我的帖二,我的帖一,") && titles(tabs.get(1)).equals("收藏的帖,")
                && Host.shownText(page.findViewById(R.id.mTvPraised_count)).equals("2\n"));

        assertEquals(user.get("nickname").getAsString() + "\n", Host.shownText(page.findViewById(R.id.mTvTitle)));
        assertEquals("1\n1\n", Host.shownText(page.findViewById(R.id.mTvCollect_count)) + Host.shownText(page.findViewById(R.id.mTvFans_count)));
        page.findViewById(R.id.mLayCollect).performClick();
        Dialog counts = ShadowDialog.getLatestDialog();
        assertEquals("2\n1\n1\n", Host.shownText(counts.findViewById(R.id.mTvCount1)) + Host.shownText(counts.findViewById(R.id.mTvCount2))
                + Host.shownText(counts.findViewById(R.id.mTvCount3)));
        // The dialog is confirmed away before the page's follow button is clicked.
        counts.findViewById(R.id.mTvConfirm).performClick();
        // The viewer follows the user, which the button confirms with "已关注".
        page.findViewById(R.id.mTvButton).performClick();
        Host.idleUntil(() -> Host.shownText(page.findViewById(R.id.mTvButton)).equals("已关注\n"));

        page.findViewById(R.id.mLayAttention).performClick();
        AttentionTaActivity follows = Robolectric.buildActivity(AttentionTaActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView followList = follows.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> followList.getChildCount() == 1);
        assertEquals("TA的关注\n", Host.shownText(follows.findViewById(R.id.mTvTitle)));
        // The followed account has no posts and one fan, the user. Its button reads "关注" because
        // the viewer does not follow it yet.
        assertEquals(followed.get("nickname").getAsString() + "\n帖子: 0    粉丝: 1\n关注\n", Host.shownText(followList.getChildAt(0)));
        followList.getChildAt(0).findViewById(R.id.mLayAttention).performClick();
        Host.idleUntil(() -> Host.shownText(followList.getChildAt(0)).endsWith("已关注\n"));

        page.findViewById(R.id.mLayFans).performClick();
        FansTaActivity fans = Robolectric.buildActivity(FansTaActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<AttentionEntity, ?> fanRows = Community.adapter(fanList);
        // Two fans are now listed: the viewer, who followed at the page button, and the seeded
        // fan, which the next assertion expects at position 1.
        Host.idleUntil(() -> fanList.getChildCount() == 2);
        assertEquals("TA的粉丝\n", Host.shownText(fans.findViewById(R.id.mTvTitle)));
        assertEquals(fan.get("id").getAsString(), fanRows.getItem(1).getUser_id());
        fanList.getChildAt(1).findViewById(R.id.mLayAttention).performClick();
        Host.idleUntil(() -> Host.shownText(fanList.getChildAt(1)).endsWith("已关注\n"));
    }

    @Test
    public void followingOneselfOrSignedOutIsRefusedWithTheStandInsMessage() {
        JsonObject user = Host.signIn();
        LookUserActivity page = Robolectric.buildActivity(LookUserActivity.class,
                new Intent().putExtra("user_id", user.get("id").getAsString())).setup().get();
        Host.idleUntil(() -> Host.shownText(page.findViewById(R.id.mTvButton)).equals("关注\n"));

        page.findViewById(R.id.mTvButton).performClick();
        Host.idleUntil(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the stored app user id leaves the page signed out, so the next click is refused
        // for that reason rather than for self-following.
        PreferencesManager.getInstance().setAppUserId("");
        page.findViewById(R.id.mTvButton).performClick();
        Host.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注\n", Host.shownText(page.findViewById(R.id.mTvButton)));
    }

    /**
     * Builds the minimal record used here for likes and collects, and as the base of a follow
     * record: only the user's id under "user_id".
     */
    private static JsonObject mark(JsonObject user) {
        JsonObject mark = new JsonObject();
        mark.add("user_id", user.get("id"));
        return mark;
    }

    /**
     * Adds "follow_user_id" for the followed account and inserts the record at the front of the
     * store's follows, under the store's monitor as other store access here is done.
     */
    private static void follow(Backend backend, JsonObject user, JsonObject followed) {
        JsonObject follow = mark(user);
        follow.add("follow_user_id", followed.get("id"));
        synchronized (backend.store) {
            backend.store.follows.add(0, follow);
        }
    }

    /**
     * Joins the adapter's post titles, each followed by a comma, in list order; it gives "" when
     * the adapter has no data.
     */
    private static String titles(BaseQuickAdapter<CommunityEntity, ?> posts) {
        StringBuilder titles = new StringBuilder();
        for (CommunityEntity post : posts.getData()) {
            titles.append(post.getTitle()).append(',');
        }
        return titles.toString();
    }
}
