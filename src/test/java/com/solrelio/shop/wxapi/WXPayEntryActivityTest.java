/*
 * Delivers WeChat pay results to WXPayEntryActivity and checks how App.WxPayType routes them. With
 * type 2, a paid result shows the success toast and closes the paying page's popup, and a
 * cancelled result shows the cancel toast. With type 0, both a paid and a failed result start
 * OrderActivity. deliver builds the entry activity from an intent carrying WeChat's type and
 * error-code extras.
 */
package com.solrelio.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.solrelio.shop.App;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.WebPageTest;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's pay result, routed by App.WxPayType. Only this test makes WeChat answer paid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** WeChat's answer to a payment, as it reaches the app */
    private static WXPayEntryActivity deliver(int errCode) {
        // errCode carries the outcome: 0 is paid here, and -2 brings the cancel toast.
        return Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, 5).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)).setup().get();
    }

    @Test
    public void paidResultCompletesThePayingPage() {
        MyWebViewActivity page = WebPageTest.open(WebPageTest.COUPONS);
        WebPageTest.bridge(page).AppPay("9", "2", "0");
        PopupWindow popup = WebPageTest.shownPopup();
        // WxPayType is static App state, set after the popup opens and before the result is
        // delivered.
        App.WxPayType = "2";

        WXPayEntryActivity result = deliver(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // The entry activity finishes itself after handling the result.
        assertTrue(result.isFinishing());
    }

    @Test
    public void cancelledResultsSaySoAndCheckoutResultsOpenTheOrders() {
        App.WxPayType = "2";
        // A -2 result with type 2 closes the entry activity and shows the cancel toast.
        assertTrue(deliver(-2).isFinishing());
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());

        // With type 0, both a paid (0) and a failed (-1) result open the order list.
        App.WxPayType = "0";
        for (int errCode : new int[]{0, -1}) {
            Intent next = shadowOf(deliver(errCode)).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
