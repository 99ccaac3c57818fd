package com.solrelio.shop.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.solrelio.shop.Host;
import com.solrelio.shop.entity.PayEntity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an order from a page: the pay popup, and Alipay's answer. Only this test makes Alipay answer paid. */
@RunWith(RobolectricTestRunner.class)
public class PayFromPageTest {

    @Test
    public void alipayAnswersUnpaidAndOnlyAPaidAnswerCompletesThePage() throws Exception {
        MyWebViewActivity page = WebPageTest.open(WebPageTest.COUPONS);
        WebPageTest.bridge(page).AppPay("9", "1", "0");
        PopupWindow popup = WebPageTest.shownPopup();

        // the server's answer to the Alipay pay request: the signed order for Alipay
        page.order_pay_order(new Gson().fromJson("{\"ali_sign\":\"out_trade_no=9&total_amount=12.00\"}", PayEntity.class));
        Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(popup.isShowing());

        Field handler = MyWebViewActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(page)).obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }
}
