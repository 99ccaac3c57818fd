/*
 * Runs a two-buyer group purchase of goods 53 through the real screens. The leader starts a group
 * from the group-booking details and pays the settlement from the balance. The test then waits
 * until the goods show on page 1 of the leader's group-buys screen. A second signed-in user opens
 * the same details, finds the leader's row by nickname, joins through the join dialog and pays the
 * same way, and the goods must show on page 2 of that user's group-buys screen. Each next screen
 * is built from the intent the previous one started, taken through Accounts.started, so the steps
 * must run in this order.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivityTest;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsGroupAdapter;
import com.solrelio.shop.main.tab2.shop.details.AddGroupDialog;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.myGroup.MyGroupActivity;
import com.solrelio.shop.main.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {

    /** a fresh user with a balance and an address, on the details of the group goods 53 (a group of two) */
    private static GroupBookingDetailsActivity buyer(JsonObject user) {
        // The user object lives in the backend's store, so it is changed under the store's lock.
        // The balance is kept as the string "500".
        synchronized (Host.backend().store) {
            user.addProperty("user_money", "500");
        }
        // Passing "1" makes this the user's default address, and it is in place before the details
        // screen opens.
        IntegralShopDetailsActivityTest.address(user, "王芳", "1");
        // setup() drives the activity through create, start and resume, and the "id" extra picks
        // goods 53.
        GroupBookingDetailsActivity details = Robolectric.buildActivity(GroupBookingDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("id", "53")).setup().get();
        // An empty goods name means the details answer has not arrived yet, and the start and join
        // controls below depend on that data.
        Host.idleUntil(() -> ((TextView) details.findViewById(R.id.mTvGoods_name)).getText().length() > 0);
        return details;
    }

    /** confirms the spec popup, pays the settlement it opens from the balance and sets up the group-buys screen it opens then */
    private static MyGroupActivity payFromTheBalance() {
        // popup() idles the main looper and asserts that the spec popup is showing. The buy button
        // then confirms it with whatever spec and quantity it holds.
        IntegralShopDetailsActivityTest.popup().findViewById(R.id.mTvGoBay).performClick();
        // The popup does not open the settlement itself in the test. Its started intent is taken
        // from the queue and built into a live activity, and the same is done for the group-buys
        // screen at the end.
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, Accounts.started(SettlementActivity.class)).setup().get();
        Host.idleUntil(() -> ((TextView) settlement.findViewById(R.id.mTvGoods_name)).getText().length() > 0);
        // The balance is chosen as the payment before submitting; submitting opens a confirmation
        // popup rather than paying at once.
        settlement.findViewById(R.id.mLayBalance).performClick();
        settlement.findViewById(R.id.mTvSubmit).performClick();
        // The confirmation sits in the application's latest popup window, and its own submit
        // button is what pays.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvSubmit_d).performClick();
        return Robolectric.buildActivity(MyGroupActivity.class, Accounts.started(MyGroupActivity.class)).setup().get();
    }

    @Test
    public void aGroupStartedAndJoinedWithTheBalanceShowsInMyGroupBuysOpenThenFormed() {
        // signIn answers the user's JsonObject from the store. Its nickname is needed later to
        // find this group's row on the joiner's screen.
        JsonObject leader = Host.signIn();
        GroupBookingDetailsActivity started = buyer(leader);
        // This starts a new group, as opposed to the join button that the second buyer taps on a
        // group row.
        started.findViewById(R.id.mLayStartGroup).performClick();
        MyGroupActivity leaders = payFromTheBalance();
        // Page 1 of the leader's screen must list the goods before the second user joins;
        // otherwise the group row the joiner taps may not exist yet.
        Host.idleUntil(() -> Host.findText(Mine.page(leaders, 1), "康源复合维生素") != null);

        // A fresh signIn switches the app to a second user, who gets the same balance and default
        // address through buyer.
        GroupBookingDetailsActivity joined = buyer(Host.signIn());
        RecyclerView groups = joined.findViewById(R.id.mGroupRecyclerView);
        // Mine.row picks the row showing the leader's nickname, so a group started by some other
        // user cannot be joined by mistake.
        Mine.row(groups, leader.get("nickname").getAsString()).findViewById(R.id.mTvGroup).performClick();
        // The join dialog appears later than the tap, so the test waits until the latest dialog is
        // an AddGroupDialog and is showing before pressing it.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AddGroupDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvAddGroup).performClick();
        MyGroupActivity members = payFromTheBalance();
        // After the second member pays, the goods are awaited on page 2 of the joiner's screen,
        // not page 1.
        Host.idleUntil(() -> Host.findText(Mine.page(members, 2), "康源复合维生素") != null);

        // the open groups count down on a timer of the page's own that outlives the test: with no rows it redraws nothing later
        for (GroupBookingDetailsActivity details : new GroupBookingDetailsActivity[]{started, joined}) {
            ((ShopDetailsGroupAdapter) ((RecyclerView) details.findViewById(R.id.mGroupRecyclerView)).getAdapter()).setList(null);
        }
    }
}
