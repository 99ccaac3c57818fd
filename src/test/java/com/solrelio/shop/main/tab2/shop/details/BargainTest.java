/*
 * Runs the bargain flow on goods 2 with activity_type 3. A first user starts a bargain and shares
 * its link, and a second user helps cut the price only once. A bargain lowered to its buying price
 * is then paid from the balance and cannot be settled twice. start serves all three tests and
 * returns the bargain JsonObject held in backend.store, which the tests read and change under the
 * store's lock. Each Host.signIn before openBargain changes which user acts.
 */
package com.solrelio.shop.main.tab2.shop.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab2.shop.bargainFriends.BargainFriendsActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivityTest;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.myBargain.BargainDialog;
import com.solrelio.shop.main.tab5.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BargainTest {

    /**
     * bargain_id "1" opens the goods to start a bargain; passing a started bargain's id opens it
     * for a helping friend instead.
     */
    static ShopDetailsActivity openBargain(String bargainId) {
        return ShopDetailsActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("id", "2").putExtra("bargain_id", bargainId).putExtra("activity_type", "3"));
    }

    static String text(ShopDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** a fresh user starts a bargain of the 30ml SKU; answers the bargain the stand-in keeps */
    static JsonObject start(Backend backend) {
        Host.signIn();
        ShopDetailsActivity details = openBargain("1");
        assertEquals("发起砍价", text(details, R.id.mTvConfirm));
        ShopDetailsActivityTest.pickSku(details, R.id.mTvConfirm, "30ml", 1);
        Host.idleUntil(() -> "邀请好友帮忙砍价".equals(text(details, R.id.mTvConfirm)));
        // Keeps the last BargainDialog among all shown dialogs, skipping any other kind.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof BargainDialog ? shown : dialog;
        }
        assertEquals("谢谢您帮我砍掉", ((TextView) dialog.findViewById(R.id.mTvTitleText)).getText().toString());
        // The starter's own first cut shows as 46.66.
        assertEquals("46.66", ((TextView) dialog.findViewById(R.id.mTvMoney)).getText().toString());
        dialog.findViewById(R.id.mTvShare).performClick();
        // Share opens a popup whose copy button puts the bargain link on the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        // The first bargain in the store is taken as the one just started, and the copied link
        // must end with its id.
        synchronized (backend.store) {
            JsonObject bargain = backend.store.bargains.get(0);
            ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("h5/bargain?id=" + bargain.get("id").getAsString()));
            return bargain;
        }
    }

    @Test
    public void aUserStartsABargainAndSharesItAndAFriendHelpsCut() {
        Backend backend = Host.backend();
        // Only the id is needed to open the same bargain as the friend.
        String id = start(backend).get("id").getAsString();

        Host.signIn();
        ShopDetailsActivity friend = openBargain(id);
        assertEquals("帮TA砍价", text(friend, R.id.mTvConfirm));
        // The price reads 192.34 before the friend cuts and 161.23 after. That is a cut of 192.34
        // − 161.23 = 31.11, the amount the friends list later shows.
        assertEquals("192.34", text(friend, R.id.mTvPresent_price_rmb));
        friend.findViewById(R.id.mTvConfirm).performClick();
        // the price and the friends list arrive by two requests
        Host.idleUntil(() -> "161.23".equals(text(friend, R.id.mTvPresent_price_rmb))
                && "帮砍好友(2人)".equals(text(friend, R.id.mTvFriend_count)));

        // mLayMoreFriends starts BargainFriendsActivity with the bargain id; shadowOf(friend)
        // reads Intents started from that activity.
        friend.findViewById(R.id.mLayMoreFriends).performClick();
        Intent intent = shadowOf(friend).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("bargain_id"));
        BargainFriendsActivity friends = Robolectric.buildActivity(BargainFriendsActivity.class, intent).setup().get();
        Host.idleUntil(() -> Host.findText(friends.findViewById(R.id.mRecyclerView), "31.11") != null);
        assertEquals("帮砍好友(2人)", ((TextView) friends.findViewById(R.id.mTvTitle)).getText().toString());
    }

    @Test
    public void aSkuOutsideTheBargainOrASecondCutByTheSameFriendIsRefused() {
        Backend backend = Host.backend();
        Host.signIn();
        ShopDetailsActivity details = openBargain("1");
        // 50ml is outside the bargain, so confirming it only raises a toast.
        ShopDetailsActivityTest.pickSku(details, R.id.mTvConfirm, "50ml", 1);
        assertEquals("选择的商品属性无法参与砍价活动", ShadowToast.getTextOfLatestToast());

        String id = start(backend).get("id").getAsString();
        Host.signIn();
        ShopDetailsActivity friend = openBargain(id);
        friend.findViewById(R.id.mTvConfirm).performClick();
        Host.idleUntil(() -> "帮砍好友(2人)".equals(text(friend, R.id.mTvFriend_count)));
        // A second tap by the same friend is refused with a toast.
        friend.findViewById(R.id.mTvConfirm).performClick();
        Host.idleUntil(() -> "您已经帮TA砍过价了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBargainAtItsBuyingPriceIsBoughtFromTheBalanceOnceOnly() {
        Backend backend = Host.backend();
        JsonObject bargain = start(backend);
        JsonObject user;
        JsonObject order;
        // Lowering present_price to 150 and giving a balance of 200 sets up the purchase. Both
        // changes are made under the store lock.
        synchronized (backend.store) {
            bargain.addProperty("present_price", "150");
            user = backend.store.user(bargain.get("app_user_id").getAsString());
            user.addProperty("user_money", "200");
        }
        // The user gets a delivery address before settlement opens.
        Mine.address(user, "王芳", "漕溪北路1号");
        // The starter reopens with bargain_id "1", and its confirm button now starts
        // SettlementActivity.
        ShopDetailsActivity details = openBargain("1");
        details.findViewById(R.id.mTvConfirm).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        Host.idleUntil(() -> "150".equals(((TextView) settlement.findViewById(R.id.mTvTotalAmount)).getText().toString()));
        assertTrue(Host.shownText(settlement.getWindow().getDecorView()).contains("花间集修护精华\n30ml\n"));
        // submit pays using the mLayBalance option.
        SettlementActivityTest.submit(settlement, R.id.mLayBalance);

        Host.idleUntil(() -> settlement.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            order = backend.store.orders.get(user.get("app_user_id").getAsString()).get(0);
            // The order totals 150 with status 2, the balance drops to 200 − 150 = 50, and the
            // bargain stores the new order's id.
            assertEquals("150/2", order.get("total_amount").getAsString() + "/" + order.get("status").getAsString());
            assertEquals("50", user.get("user_money").getAsString());
            assertEquals(order.get("id").getAsString(), bargain.get("order_id").getAsString());
        }
        // 我的订单 lists the line as bought, with its spec and price, not as a gift
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mLayOrder, OrderActivity.class);
        String line = Host.shownText(Mine.row(orders.oneFragment.getView().findViewById(R.id.mRecyclerView), "订单编号：" + order.get("order_no").getAsString()));
        assertTrue(line, line.contains("花间集修护精华\n30ml\n"));
        assertFalse(line, line.contains("赠品"));
        // a bought bargain is not settled again
        Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        Host.idleUntil(() -> "该砍价已购买".equals(ShadowToast.getTextOfLatestToast()));
    }
}
