/*
 * Drives the my-community screen end to end under Robolectric. It seeds the shared Store with
 * three posts by two signed-in users, plus a like, a collect and a follow. It then opens the
 * screen through the intent that the mine page's community entry fires, and waits until every list
 * and the fans count have loaded. Finally it checks the tab titles and header counts, inspects the
 * intents started by the fans, following and profile entries, and drives the share popup twice:
 * once for the WeChat friend target and once for copy link.
 */
package com.solrelio.shop.main.tab5.myCommunity;

import static com.solrelio.shop.main.tab5.MineFragmentTest.mine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.lookUser.LookUserFragment;
import com.solrelio.shop.main.tab1.community.lookUser.attentionTa.AttentionTaActivity;
import com.solrelio.shop.main.tab1.community.lookUser.fansTa.FansTaActivity;
import com.solrelio.shop.main.tab5.person.PersonActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My community page from the mine page: my posts, collected and liked, fans and following (type "2"), profile and share. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityActivityTest {

    /**
     * Builds a record that carries only user_id, copied from the given user's id. It is added to a
     * post's likes or collects array, and it becomes a follow record once follow_user_id is added.
     */
    private static JsonObject mark(JsonObject user) {
        JsonObject mark = new JsonObject();
        mark.add("user_id", user.get("id"));
        return mark;
    }

    /** the titles of each tab's list, "|" between tabs */
    private static String lists(MyCommunityActivity screen) {
        // Walks every fragment the activity's manager holds and skips any that is not a
        // LookUserFragment. For each tab it appends the CommunityEntity titles, then a "|", so
        // three loaded tabs read "我的帖|收藏的帖|赞过的帖|".
        StringBuilder titles = new StringBuilder();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof LookUserFragment)) {
                continue;
            }
            // A tab whose view does not exist yet makes the whole result empty, so the idle
            // condition keeps waiting instead of matching a partial string.
            if (tab.getView() == null) {
                return "";
            }
            for (Object post : Community.adapter(tab.getView().findViewById(R.id.mRecyclerView)).getData()) {
                titles.append(((CommunityEntity) post).getTitle());
            }
            titles.append('|');
        }
        return titles.toString();
    }

    @Test
    public void myCommunityPageShowsMyListsAndCountsAndOpensFansFollowingProfileAndShare() {
        // The screen later shows user's nickname in its title, so the second account signed in
        // here is the one whose community page is opened.
        Store store = Host.backend().store;
        JsonObject fan = Host.signIn();
        JsonObject user = Host.signIn();
        String userId = user.get("id").getAsString();
        // user's own post gets a like from fan; this is the source of the praised count of 1
        // asserted below.
        Community.post(store, user, "1", "我的帖", "").getAsJsonArray("likes").add(mark(fan));
        // Both posts by fan are marked by user, one collected and one liked, so each appears in
        // one of user's other two tabs.
        Community.post(store, fan, "1", "收藏的帖", "").getAsJsonArray("collects").add(mark(user));
        Community.post(store, fan, "1", "赞过的帖", "").getAsJsonArray("likes").add(mark(user));
        JsonObject follow = mark(fan);
        follow.add("follow_user_id", user.get("id"));
        // Inserts a follow from fan to user at the front of the store's follows, under the store's
        // lock; this gives the fans count of 1.
        synchronized (store) {
            store.follows.add(0, follow);
        }
        // Builds the activity from the intent recorded when the mine page's community entry is
        // tapped, so it gets exactly the extras that entry sends.
        MyCommunityActivity screen = Robolectric.buildActivity(MyCommunityActivity.class,
                tap(mine(openMine()).findViewById(R.id.mLayCommunity))).setup().get();
        View page = screen.getWindow().getDecorView();
        // Waits for the lists and the fans count together, so the assertions below do not run
        // before either has loaded.
        Host.idleUntil(() -> lists(screen).equals("我的帖|收藏的帖|赞过的帖|") && text(page, R.id.mTvFans_count).equals("1"));

        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        assertEquals("帖子 收藏 赞过", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The collect count is 0 because nobody collected user's own post, and the praised count
        // is 1 from fan's like on it.
        assertEquals(user.get("nickname").getAsString() + " 0 1", text(page, R.id.mTvTitle) + " " + text(page, R.id.mTvCollect_count)
                + " " + text(page, R.id.mTvPraised_count));
        // Checks the fans and following entries the same way: each tap must start the paired
        // activity with the current user's id and type "2".
        for (Object[] entry : new Object[][]{{R.id.mLayFans, FansTaActivity.class}, {R.id.mLayAttention, AttentionTaActivity.class}}) {
            Intent intent = tap(screen.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(userId, intent.getStringExtra("user_id"));
            assertEquals("2", intent.getStringExtra("type"));
        }
        assertEquals(PersonActivity.class.getName(), tap(screen.findViewById(R.id.mTvButton)).getComponent().getClassName());

        // The share popup is opened again before copying, because each choice is read from the
        // latest popup window the application recorded.
        screen.findViewById(R.id.mIvShare).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvWxFriend).performClick();
        // Choosing the WeChat friend target ends with the toast 分享失败 here.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.mIvShare).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the backend host followed by h5/community_user?id= and user's id on the
        // clipboard.
        assertEquals(Host.backend().host() + "h5/community_user?id=" + userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
