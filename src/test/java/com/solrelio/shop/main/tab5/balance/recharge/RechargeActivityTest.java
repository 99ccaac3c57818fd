/*
 * Follows recharges started from the mine tab. The amount picked sets the pay button's label. A
 * first attempt fails and leaves a record with status 0 and no money. A second attempt through
 * WeChat Pay adds another record, and the test then marks the record at index 0 paid in the store.
 * After the test answers as the WeChat app with code 0, the balance has to read 520.
 */
package com.solrelio.shop.main.tab5.balance.recharge;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.App;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.MineEndpoints;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void aRechargeStaysUnpaidUntilWeChatPayPaysItAndThenRaisesTheBalance() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        RechargeActivity recharge = Mine.tap(Mine.open(user), R.id.mTvReChange, RechargeActivity.class);
        TextView pay = recharge.findViewById(R.id.mTvPay);
        // The screen loads with the first amount, 100元, selected.
        Host.idleUntil(() -> pay.getText().toString().equals("确认支付 100元"));

        Mine.row(recharge.findViewById(R.id.mRecyclerView), "500元").findViewById(R.id.mLayout).performClick();
        assertEquals("确认支付 500元", pay.getText().toString());
        // This attempt uses the method selected before mLayWeChat is tapped, and it ends with the
        // toast 支付失败.
        pay.performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("支付失败"));
        List<JsonObject> recharges;
        synchronized (store) {
            recharges = store.recharges.get(user.get("app_user_id").getAsString());
            // The recharge record exists with status 0, and the user's money is still 0.
            assertEquals("0/0", recharges.get(0).get("status").getAsString() + "/" + user.get("user_money").getAsString());
        }

        // WeChat Pay pays: its server tells the shop's, its app answers the app
        recharge.findViewById(R.id.mLayWeChat).performClick();
        pay.performClick();
        // The second attempt has to add a second record before the test can settle one.
        Host.idleUntil(() -> {
            synchronized (store) {
                return recharges.size() == 2;
            }
        });
        synchronized (store) {
            // Settles the record at index 0 by its order_no; the record at index 1 must stay at
            // status 0.
            MineEndpoints.paid(store, recharges.get(0).get("order_no").getAsString());
        }
        // Replays the WeChat app's reply with code 0, after which App.WxPayType has to be "4".
        Mine.weChatAnswers(0);
        assertEquals("4", App.WxPayType);
        // The balance view reloads asynchronously, so the test waits for it to read 520.
        Host.idleUntil(() -> ((TextView) recharge.findViewById(R.id.mTvBalance)).getText().toString().equals("520"));
        synchronized (store) {
            assertEquals("0", recharges.get(1).get("status").getAsString());
        }
    }
}
