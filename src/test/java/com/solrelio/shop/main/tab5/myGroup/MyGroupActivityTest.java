/*
 * Tests the my-group-buy screen, opened from the mine page's 我的拼团 button for a user seeded with
 * two group-buy orders: one whose group ends an hour later and one whose group has already ended.
 * The first test checks which pages list each goods. It also checks that the invite button copies
 * a share link whose introduce form is the URL that tapping the row opens, and that deleting the
 * ended group-buy leaves only the open one on page 0. The second test searches in
 * SearchGroupActivity with two keywords and checks that the copied link names the right group.
 */
package com.solrelio.shop.main.tab5.myGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab2.shop.group.GroupActivityTest;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.web.MyWebViewActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    /** a fresh user with an order in an open group-buy of goods 6 and one in a failed group-buy of goods 5 */
    private static JsonObject groups(Store store) {
        // The same user owns both group-buys, so both appear on one screen and in one search.
        JsonObject user = Host.signIn();
        // The end time is one hour ahead, so this group is still open.
        group(store, user, "6", Store.now() + 3600);
        // The end time is one second in the past, so this group has already ended when the screen
        // loads.
        group(store, user, "5", Store.now() - 1);
        return user;
    }

    /** the user's paid order of the goods in a group-buy of three that ends at the time */
    private static void group(Store store, JsonObject user, String goodsId, long endTime) {
        // The order is created first, then a group of three for the same goods. The group is given
        // the remaining duration endTime minus now: 3600 seconds for the open one, -1 for the
        // ended one.
        JsonObject order = Mine.order(user, "2", goodsId, 1);
        JsonObject group = GroupActivityTest.group(Host.backend(), goodsId, user, 3, endTime - Store.now());
        // Links the order to its group under the store's lock, which is how the screen ties the
        // order to the group-buy.
        synchronized (store) {
            order.add("group_id", group.get("id"));
        }
    }

    /** copies the share link from the share popup the screen shows */
    private static String copyShare(Activity screen) {
        // Taps copy on the latest popup the application shows and returns the first clipboard item
        // as text. A share popup must already be showing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        return ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void groupBuysShowByStatusAnOpenOneIsSharedAndAFailedOneDeleted() {
        Store store = Host.backend().store;
        MyGroupActivity groups = Mine.button(Mine.open(groups(store)), "我的拼团", MyGroupActivity.class);
        // Waits until the open goods is on page 1 and the ended goods is on page 3; the following
        // lines check that page 1 does not hold the ended one.
        Host.idleUntil(() -> Host.findText(Mine.page(groups, 1), "康源复合维生素") != null && Host.findText(Mine.page(groups, 3), "贝乐婴儿奶粉2段") != null);
        assertNull(Host.findText(Mine.page(groups, 1), "贝乐婴儿奶粉2段"));
        assertNotNull(Host.findText(Mine.page(groups, 1), "2"));

        // The invite link copied here predicts the detail page: tapping the row must open
        // MyWebViewActivity with the same query under h5/group/introduce instead of h5/group.
        Host.findText(Mine.page(groups, 1), "邀请好友").performClick();
        String link = copyShare(groups);
        Host.item(Mine.page(groups, 1), "康源复合维生素").performClick();
        Intent page = shadowOf(groups).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link.replace("h5/group?", "h5/group/introduce?"), page.getStringExtra("url"));

        // Deleting the ended group-buy on page 3 and confirming leaves page 0 with the open goods
        // only; Community.pulled polls until that holds.
        Host.findText(Mine.page(groups, 3), "删除").performClick();
        Mine.confirm();
        Community.pulled(() -> Host.findText(Mine.page(groups, 0), "贝乐婴儿奶粉2段") == null && Host.findText(Mine.page(groups, 0), "康源复合维生素") != null);
    }

    @Test
    public void searchFindsAGroupBuyByItsGoodsAndSharesIt() {
        Store store = Host.backend().store;
        MyGroupActivity groups = Mine.button(Mine.open(groups(store)), "我的拼团", MyGroupActivity.class);
        groups.findViewById(R.id.mIvRight).performClick();
        // The right icon only starts SearchGroupActivity, so the test builds it from the intent
        // that Accounts.started reports.
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class, Accounts.started(SearchGroupActivity.class)).setup().get();

        ((TextView) search.findViewById(R.id.mEtSearch)).setText("奶粉");
        search.findViewById(R.id.mTvSearch).performClick();
        // The keyword 奶粉 must find the ended milk group-buy and not the vitamins one.
        Community.pulled(() -> Host.findText(search.findViewById(R.id.mRecyclerView), "贝乐婴儿奶粉2段") != null);
        assertNull(Host.findText(search.findViewById(R.id.mRecyclerView), "康源复合维生素"));

        // The search text view is tapped before the second keyword is typed and searched.
        search.findViewById(R.id.mTvSearchText).performClick();
        ((TextView) search.findViewById(R.id.mEtSearch)).setText("维生素");
        search.findViewById(R.id.mTvSearch).performClick();
        Community.pulled(() -> Host.findText(search.findViewById(R.id.mRecyclerView), "康源复合维生素") != null);
        Host.findText(search.findViewById(R.id.mRecyclerView), "邀请好友").performClick();
        synchronized (store) {
            // groups() adds the goods 6 group first and the goods 5 group second. With those two
            // last in the store, the second-to-last entry is the vitamins group whose link the
            // search row copies.
            assertEquals(Host.backend().host() + "h5/group?id=" + store.groups.get(store.groups.size() - 2).get("id").getAsString(), copyShare(search));
        }
    }
}
