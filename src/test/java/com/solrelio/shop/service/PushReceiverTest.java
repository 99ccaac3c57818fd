/*
 * Sends broadcasts built like JPush's to the app and checks what its receivers do with them. push
 * gives each one an action under the JPush prefix, the app's package as category, the same text as
 * alert and message, and the given extra, then idles the main looper so the receivers have run
 * before it returns. started drains the queue of started screens. An opened notification starts
 * MainActivity only when MainActivity.instence is null; a received message whose extra is not JSON
 * shows the parse error as a toast; a received notification with rtype 2 leads to a broadcast with
 * an action the test names.
 */
package com.solrelio.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
        // Idling the main looper lets the receivers, and whatever they post, run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** the screens started since the last call */
    private static List<String> started(Application app) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so the loop empties the
        // queue and the next call sees only newer starts.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void openingANotificationStartsTheAppWhenItIsNotRunning() {
        // A null MainActivity.instence makes the app look as if it is not running.
        MainActivity.instence = null;
        Application app = push("NOTIFICATION_OPENED", "{\"rtype\":\"1\",\"order_id\":\"9\"}");
        assertEquals(Collections.singletonList(MainActivity.class.getName()), started(app));
        // a notification without its extra, or with one that is no JSON object, opens the app too
        push("NOTIFICATION_OPENED", null);
        push("NOTIFICATION_OPENED", "已发货");
        // Each of the two pushes above starts MainActivity once, so exactly two names are
        // expected.
        assertEquals(Arrays.asList(MainActivity.class.getName(), MainActivity.class.getName()), started(app));
    }

    @Test
    public void messagesReachTheRunningApp() {
        Host.signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the queue here drops the starts made while MainActivity was set up, so the
        // check below sees only what the push started.
        started(RuntimeEnvironment.getApplication());
        Application app = push("NOTIFICATION_OPENED", "{\"rtype\":\"1\"}");
        assertFalse(started(app).contains(MainActivity.class.getName()));

        push("MESSAGE_RECEIVED", "not json");
        try {
            // The expected toast text is produced by parsing the same string with org.json, so it
            // equals the exception message the receiver shows.
            new JSONObject("not json");
        } catch (JSONException e) {
            assertTrue(ShadowToast.showedToast(e.getMessage()));
        }
        push("NOTIFICATION_RECEIVED", "{\"rtype\":\"2\",\"title\":\"发货通知\"}");
        // A received notification of rtype 2 must lead the app to send a broadcast with this
        // action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> "com.xsy.baodeng".equals(intent.getAction())));
    }
}
