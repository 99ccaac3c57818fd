/*
 * Tests the group-buy details page against a store seeded with open groups. The first test
 * collects the goods, opens the address list, and starts a new group as far as settlement. It then
 * joins the listed group through the join dialog, checking cart lines and the group id passed to
 * settlement. The second test changes two listed groups after they load, filling one and ending
 * the other, and expects each join attempt to be refused with a toast and no dialog. The @After
 * method empties the group lists of every page opened through open, so their countdowns have
 * nothing left to redraw.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivityTest;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsGroupAdapter;
import com.solrelio.shop.main.tab2.shop.details.AddGroupDialog;
import com.solrelio.shop.main.tab2.shop.group.GroupActivityTest;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.address.details.AddressDetailsActivity;
import com.solrelio.shop.main.user.Accounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupBookingDetailsActivityTest {

    /** a group of two of the group goods that a fresh user opened, open for another hour */
    static JsonObject openedGroup(String groupGoodsId) {
        return GroupActivityTest.group(Host.backend(), groupGoodsId, Host.signIn(), 2, 3600);
    }

    private final List<GroupBookingDetailsActivity> opened = new ArrayList<>();

    /** the open groups count down on a timer of the page's own that outlives the test: with no rows it redraws nothing later */
    @After
    public void stopCountdowns() {
        for (GroupBookingDetailsActivity details : opened) {
            ((ShopDetailsGroupAdapter) ((RecyclerView) details.findViewById(R.id.mGroupRecyclerView)).getAdapter()).setList(null);
        }
    }

    /**
     * Builds the page from an explicit intent carrying the group goods id, and waits until the
     * goods name is filled, meaning the details have loaded.
     */
    private GroupBookingDetailsActivity open(String id) {
        GroupBookingDetailsActivity details = Robolectric.buildActivity(GroupBookingDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("id", id)).setup().get();
        TextView name = details.findViewById(R.id.mTvGoods_name);
        Host.idleUntil(() -> name.getText().length() > 0);
        opened.add(details);
        return details;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the cart lines stored under the user's app user id, or an empty list when the user
     * has none.
     */
    private static List<JsonObject> cart(JsonObject user) {
        Store store = Host.backend().store;
        synchronized (store) {
            return store.carts.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList());
        }
    }

    @Test
    public void aGroupIsStartedOrJoinedAsFarAsSettlementAndTheGoodsIsCollected() {
        // A different fresh user opens the group, so the page reports one person already buying.
        JsonObject group = openedGroup("51");
        JsonObject user = Host.signIn();
        GroupBookingDetailsActivity details = open("51");
        assertEquals("贝乐婴儿奶粉1段", text(details, R.id.mTvGoods_name));
        assertEquals("228", text(details, R.id.mTvShop_price_rmb));
        assertEquals("2人团", text(details, R.id.mTvGroup_number));
        assertEquals("1人正在拼单", text(details, R.id.mTvGroup_counts));

        details.findViewById(R.id.mIvCollect).performClick();
        Host.idleUntil(() -> {
            synchronized (Host.backend().store) {
                // Collecting group goods 51 is expected to add goods id "4" to the viewer's
                // collects, not the group goods id.
                return Host.backend().store.collects.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList()).contains("4");
            }
        });
        details.findViewById(R.id.mLayAddress).performClick();
        RecyclerView addresses = IntegralShopDetailsActivityTest.popup().findViewById(R.id.rvAddress);
        // Tapping the first address row opens the address details screen.
        addresses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Accounts.started(AddressDetailsActivity.class);

        details.findViewById(R.id.mLayStartGroup).performClick();
        IntegralShopDetailsActivityTest.popup().findViewById(R.id.mTvGoBay).performClick();
        // Starting a group adds a cart line of activity type "8" and passes that line's id with
        // group id "0", which marks a new group.
        Intent settle = Accounts.started(SettlementActivity.class);
        JsonObject line = cart(user).get(0);
        assertEquals(line.get("id").getAsString(), settle.getStringExtra("id"));
        assertEquals("0", settle.getStringExtra("group_id"));
        assertEquals("8", line.get("activity_type").getAsString());
        // An address is seeded for the user before settlement opens, so that screen can load.
        IntegralShopDetailsActivityTest.address(user, "王芳", "1");
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, settle).setup().get();
        Host.idleUntil(() -> text(settlement, R.id.mTvGoods_name).equals("贝乐婴儿奶粉1段"));
        assertEquals("228", text(settlement, R.id.mTvTotalAmount));

        RecyclerView groups = details.findViewById(R.id.mGroupRecyclerView);
        // Idling lets the group list lay out the opened group's row before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvGroup).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AddGroupDialog && ShadowDialog.getLatestDialog().isShowing());
        // The join dialog counts the one member already in the group.
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvCount)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvAddGroup).performClick();
        IntegralShopDetailsActivityTest.popup().findViewById(R.id.mTvGoBay).performClick();
        // Joining passes the chosen group's id instead of "0" and adds a second cart line.
        assertEquals(group.get("id").getAsString(), Accounts.started(SettlementActivity.class).getStringExtra("group_id"));
        assertEquals(2, cart(user).size());
    }

    @Test
    public void aGroupThatFilledOrEndedSinceItWasListedIsNotJoined() {
        JsonObject full = openedGroup("53");
        JsonObject ended = openedGroup("53");
        Host.signIn();
        GroupBookingDetailsActivity details = open("53");
        RecyclerView groups = details.findViewById(R.id.mGroupRecyclerView);
        // Waits until both groups are listed, so the changes below affect rows that are already
        // shown.
        Host.idleUntil(() -> groups.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (Host.backend().store) {
            // Adding one member fills the two-person group, and an end time one before now ends
            // the other; both happen under the store lock after listing.
            full.getAsJsonArray("members").add("u0");
            ended.addProperty("end_time", Store.now() - 1);
        }
        for (int row = 0; row < 2; row++) {
            // Resetting the toasts first ensures each row's wait sees the toast that row produced,
            // not the previous row's.
            ShadowToast.reset();
            groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mTvGroup).performClick();
            Host.idleUntil(() -> "该团已结束，请选择其他团".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither refusal opened the join dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AddGroupDialog);
    }
}
