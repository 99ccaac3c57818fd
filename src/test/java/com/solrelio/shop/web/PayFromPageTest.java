/*
 * Pays orders from a web page through the page's bridge. AppPay opens the pay popup, and its pay
 * button charges the balance, hands off to WeChat Pay, or goes to Alipay when that is picked in
 * the popup. The first test seeds a balance of 100 and four unpaid orders, then pays the first
 * order by balance. It checks that an 80 order, a WeChat payment and an Alipay payment each end
 * with the failure toast and stay at status 1. The second test posts Alipay's paid result straight
 * to the page's handler and expects the popup to close.
 */
package com.solrelio.shop.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Paying an order from a page: the pay popup, the backend and the billing stand-ins. Only this test makes Alipay answer paid. */
@RunWith(RobolectricTestRunner.class)
public class PayFromPageTest {

    @Test
    public void balancePaysThePagesOrderWhileWeChatPayAndAlipayAnswerUnpaid() {
        Backend backend = Host.backend();
        JsonObject user = Host.signIn();
        List<JsonObject> orders = new ArrayList<>();
        synchronized (backend.store) {
            user.addProperty("user_money", "100");
            // The amounts are 30, 80, 30, 30. Paying the first 30 leaves 70, so the 80 order is
            // more than the balance left.
            for (String amount : new String[]{"30", "80", "30", "30"}) {
                JsonObject order = new JsonObject();
                order.addProperty("id", backend.store.nextId());
                order.addProperty("order_no", "NO" + order.get("id").getAsString());
                order.addProperty("status", "1");
                order.addProperty("total_amount", amount);
                orders.add(order);
            }
            // The store gets its own list, but it holds the same JsonObjects. Status changes the
            // backend makes are therefore visible through orders.
            backend.store.orders.put(user.get("app_user_id").getAsString(), new ArrayList<>(orders));
        }
        MyWebViewActivity page = WebPageTest.open(backend.host() + "h5/order_detail?id=" + orders.get(0).get("id").getAsString());
        // The page loads the balance in the background. Polling its private balance field waits
        // for 100 so that the popup can show it.
        Host.idleUntil(() -> "100".equals(ReflectionHelpers.getField(page, "balance")));

        // the page's order, by balance as the page chose
        WebPageTest.bridge(page).AppPay(orders.get(0).get("id").getAsString(), "3", "1");
        PopupWindow popup = WebPageTest.shownPopup();
        assertEquals("100", ((TextView) popup.getContentView().findViewById(R.id.mTvBalance)).getText().toString());
        popup.getContentView().findViewById(R.id.mTvPay).performClick();
        // The popup closes only after the backend answers, so the toast is read once it is gone.
        Host.idleUntil(() -> !popup.isShowing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // more than the balance left
        WebPageTest.bridge(page).AppPay(orders.get(1).get("id").getAsString(), "3", "1");
        PopupWindow tooDear = WebPageTest.shownPopup();
        tooDear.getContentView().findViewById(R.id.mTvPay).performClick();
        Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed balance payment leaves the popup showing.
        assertTrue(tooDear.isShowing());

        // WeChat Pay as the page chose, answered through WXPayEntryActivity
        ShadowToast.reset();
        WebPageTest.bridge(page).AppPay(orders.get(2).get("id").getAsString(), "2", "0");
        WebPageTest.shownPopup().getContentView().findViewById(R.id.mTvPay).performClick();
        // The WeChat hand-off starts an activity. Building WXPayEntryActivity from that intent
        // delivers WeChat's answer, which is unpaid here.
        Host.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Alipay, chosen in the popup
        ShadowToast.reset();
        WebPageTest.bridge(page).AppPay(orders.get(3).get("id").getAsString(), "3", "0");
        PopupWindow alipay = WebPageTest.shownPopup();
        // mLayAli switches the popup's method to Alipay before paying.
        alipay.getContentView().findViewById(R.id.mLayAli).performClick();
        alipay.getContentView().findViewById(R.id.mTvPay).performClick();
        Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alipay.isShowing());

        synchronized (backend.store) {
            // BigDecimal.compareTo ignores scale, so both 70 and 70.00 pass. The balance is 100 −
            // 30 = 70, with none of the failed attempts charged.
            assertEquals(0, new BigDecimal(user.get("user_money").getAsString()).compareTo(new BigDecimal(70)));
            assertEquals("2", orders.get(0).get("status").getAsString());
            // Orders two to four all stay at status 1.
            for (JsonObject unpaid : orders.subList(1, 4)) {
                assertEquals("1", unpaid.get("status").getAsString());
            }
        }
    }

    @Test
    public void alipaysPaidResultCompletesThePage() {
        MyWebViewActivity page = WebPageTest.open(WebPageTest.COUPONS);
        WebPageTest.bridge(page).AppPay("9", "1", "0");
        PopupWindow popup = WebPageTest.shownPopup();

        // only here does Alipay answer paid (its unpaid answer: above)
        ReflectionHelpers.<Handler>getField(page, "mHandler").obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        // The message is queued on the main looper, which must be idled before the toast is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }
}
