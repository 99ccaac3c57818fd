/*
 * Checks the balance screen opened from the mine tab. It shows the user's money and lists an order
 * paid with pay_type 3 as a negative entry. After the recharge screen returns result code 1026, it
 * reloads and shows the changed amount.
 */
package com.solrelio.shop.main.tab5.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.balance.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void theBalanceShowsWithTheOrdersItPaidAndReloadsAfterARecharge() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        // The seeded order is listed under 订单支付 as -99 once it is marked paid below.
        JsonObject paid = Mine.order(user, "2", "6", 1);
        synchronized (store) {
            user.addProperty("user_money", "401");
            paid.addProperty("pay_type", "3");
            paid.addProperty("pay_time", Store.now());
        }
        BalanceActivity balance = Mine.tap(Mine.open(user), R.id.mTvDetails, BalanceActivity.class);
        TextView shown = balance.findViewById(R.id.mTvBalance);

        Host.idleUntil(() -> shown.getText().toString().equals("401"));
        assertEquals("-99", ((TextView) Mine.row((RecyclerView) balance.findViewById(R.id.mRecyclerView), "订单支付")
                .findViewById(R.id.mTvMoney)).getText().toString());
        balance.findViewById(R.id.mTvConfirm).performClick();
        Intent recharge = shadowOf(balance).getNextStartedActivityForResult().intent;
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The money changes in the store before the result arrives, so 501 can only appear through
        // the reload.
        synchronized (store) {
            user.addProperty("user_money", "501");
        }
        // Result code 1026 from the recharge screen triggers the reload; an empty Intent is
        // enough.
        shadowOf(balance).receiveResult(recharge, 1026, new Intent());
        Host.idleUntil(() -> shown.getText().toString().equals("501"));
    }
}
