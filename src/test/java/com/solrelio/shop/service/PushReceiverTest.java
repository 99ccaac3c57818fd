package com.solrelio.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** JPush's broadcasts, as its service sends them, reaching MyReceiver and PushMessageService. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static Application push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "您的订单已发货")
                .putExtra("cn.jpush.android.MESSAGE", "您的订单已发货")
                .putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    @Test
    public void openingANotificationStartsTheAppWhenItIsNotRunning() {
        MainActivity.instence = null;
        Application app = push("NOTIFICATION_OPENED", "{\"rtype\":\"1\",\"order_id\":\"9\"}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesReachTheRunningApp() {
        Host.backend();
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = push("NOTIFICATION_OPENED", "{\"rtype\":\"1\"}");
        assertNull(shadowOf(app).getNextStartedActivity());

        push("MESSAGE_RECEIVED", "not json");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not"));
        push("NOTIFICATION_RECEIVED", "{\"rtype\":\"2\",\"title\":\"发货通知\"}");
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> "com.xsy.baodeng".equals(intent.getAction())));
    }
}
