/*
 * Robolectric tests of the my-bargain screen. The first test starts a bargain by taking the 30ml
 * SKU from a bargain details screen, finds it on the screen's pages, reopens its goods from the
 * continue button and copies the share link. The second seeds a bought and an ended bargain with
 * bargain, checks the pages each is listed under, and deletes the ended one. details builds a
 * goods details screen from an intent and waits for its goods name, which loads asynchronously.
 */
package com.solrelio.shop.main.tab5.myBargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBargainActivityTest {

    private static ShopDetailsActivity details(Intent intent) {
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        Host.idleUntil(() -> ((TextView) details.findViewById(R.id.mTvGoods_name)).getText().length() > 0);
        return details;
    }

    @Test
    public void aStartedBargainShowsAndOpensItsGoodsToBargainOnAndShare() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        // The id, bargain_id and activity_type extras open goods 2 in its bargain mode. Picking
        // the 30ml SKU starts a bargain, after which the confirm button becomes the invite-friends
        // button.
        ShopDetailsActivity start = details(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("id", "2").putExtra("bargain_id", "1").putExtra("activity_type", "3"));
        ShopDetailsActivityTest.pickSku(start, R.id.mTvConfirm, "30ml", 1);
        Host.idleUntil(() -> "邀请好友帮忙砍价".equals(((TextView) start.findViewById(R.id.mTvConfirm)).getText().toString()));

        MyBargainActivity bargains = Mine.button(Mine.open(user), "我的砍价", MyBargainActivity.class);
        // Page 0 and page 1 both list the new bargain, page 1 with its in-progress state, while
        // page 2 does not list it.
        Host.idleUntil(() -> Host.findText(Mine.page(bargains, 0), "192.34") != null && Host.findText(Mine.page(bargains, 1), "砍价中") != null);
        assertNull(Host.findText(Mine.page(bargains, 2), "花间集修护精华"));

        // Continuing the bargain starts the details screen for goods 2, which is then built from
        // that same intent.
        Host.findText(Mine.page(bargains, 0), "继续砍价").performClick();
        Intent intent = shadowOf(bargains).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("id"));
        ShopDetailsActivity again = details(intent);
        Host.idleUntil(() -> "邀请好友帮忙砍价".equals(((TextView) again.findViewById(R.id.mTvConfirm)).getText().toString()));
        again.findViewById(R.id.mTvConfirm).performClick();
        // The invite popup's copy action puts the share link on the clipboard. The link ends with
        // the id of the newest bargain, which the store keeps at index 0.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        synchronized (store) {
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                    .endsWith("h5/bargain?id=" + store.bargains.get(0).get("id").getAsString()));
        }
    }

    @Test
    public void boughtAndEndedBargainsShowUnderTheirTabsAndAnEndedOneIsDeleted() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        JsonObject bought, ended;
        synchronized (store) {
            // The bought bargain ends in an hour and carries an order_id. The ended one ended a
            // second ago and has no order.
            bought = bargain(store, user, Store.now() + 3600);
            bought.addProperty("order_id", "1");
            ended = bargain(store, user, Store.now() - 1);
        }
        MyBargainActivity bargains = Mine.button(Mine.open(user), "我的砍价", MyBargainActivity.class);
        // Page 4 lists the bought bargain and page 5 the ended one, and page 4 does not list the
        // ended one.
        Host.idleUntil(() -> Host.findText(Mine.page(bargains, 4), "已购买") != null && Host.findText(Mine.page(bargains, 5), "未砍成") != null);
        assertNull(Host.findText(Mine.page(bargains, 4), "未砍成"));

        // Looking at the bought bargain's order starts the order screen.
        Host.item(Mine.page(bargains, 4), "已购买").findViewById(R.id.mLayLookOrder).performClick();
        Accounts.started(OrderActivity.class);
        // Deleting the ended bargain asks for confirmation. After a refresh, page 0 keeps the
        // bought one and loses the ended one, and so does the store.
        Host.findText(Mine.page(bargains, 5), "删除").performClick();
        Mine.confirm();
        Community.pulled(() -> Host.findText(Mine.page(bargains, 0), "未砍成") == null && Host.findText(Mine.page(bargains, 0), "已购买") != null);
        synchronized (store) {
            assertTrue(store.bargains.contains(bought));
            assertFalse(store.bargains.contains(ended));
        }
    }

    /** keeps a bargain of the user on the 30ml SKU of goods 2, ending at the time */
    private static JsonObject bargain(Store store, JsonObject user, long endTime) {
        // Each bargain gets a fresh store id and goes to the front of the list, so the bargain
        // seeded last comes first.
        JsonObject bargain = new JsonObject();
        bargain.addProperty("id", store.nextId());
        bargain.addProperty("bargain_id", "1");
        bargain.addProperty("goods_id", "2");
        bargain.add("app_user_id", user.get("app_user_id"));
        bargain.addProperty("attribute_id", "201");
        bargain.addProperty("attributes_value", "30ml");
        bargain.addProperty("present_price", "180.00");
        bargain.addProperty("end_time", endTime);
        bargain.add("helpers", new JsonArray());
        store.bargains.add(0, bargain);
        return bargain;
    }
}
