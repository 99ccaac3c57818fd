/*
 * Tests daily sign-in, reached from the points screen of the mine tab. open taps the sign-in entry
 * and waits until the reward text has loaded, and text reads a view's text. The first test seeds
 * yesterday as signed, so signing today lifts the streak from 1 to 2, marks today's cell and adds
 * 5 points. The second opens two sign-in screens at once and shows that the backend refuses a
 * second sign-in on the same day.
 */
package com.solrelio.shop.main.tab5.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.integral.IntegralActivity;
import com.solrelio.shop.main.user.Accounts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private static String text(SignInActivity signIn, int id) {
        return ((TextView) signIn.findViewById(id)).getText().toString();
    }

    /** the sign-in screen, reached from the points screen of the mine tab, once it shows the reward */
    private static SignInActivity open(IntegralActivity points) {
        points.findViewById(R.id.mTvSingIn).performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, Accounts.started(SignInActivity.class)).setup().get();
        // Waiting for the reward text ensures the screen's data has arrived before a test reads or
        // taps anything.
        Host.idleUntil(() -> text(signIn, R.id.mTvBasics).equals("5金砂"));
        return signIn;
    }

    @Test
    public void signingInTodayMarksTheDayKeepsTheStreakAndEarnsPoints() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        synchronized (store) {
            user.addProperty("is_sign", "1");
            store.signIns.put(user.get("app_user_id").getAsString(), new ArrayList<>());
            // 86400000 ms is 24 × 60 × 60 × 1000, one day, so the only recorded date is yesterday
            // in yyyy-MM-dd form, which gives a one-day streak.
            store.signIns.get(user.get("app_user_id").getAsString()).add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)));
        }
        SignInActivity signIn = open(Mine.tap(Mine.open(user), R.id.mLayIntegral, IntegralActivity.class));
        assertEquals("已连续签到 1 天", text(signIn, R.id.mTvSign_count));
        assertEquals("立即签到", text(signIn, R.id.mTvSign));

        signIn.findViewById(R.id.mTvSign).performClick();
        Host.idleUntil(() -> text(signIn, R.id.mTvSign).equals("已签到"));
        assertEquals("签到奖励：获得5金砂", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvIntegral)).getText().toString());
        assertEquals("已连续签到 2 天", text(signIn, R.id.mTvSign_count));
        // Today's cell is found by its day-of-month number, for example 7 on the seventh, and it
        // must have a background once signed.
        TextView today = Host.findText(signIn.findViewById(R.id.recycle_view), String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        assertNotNull(today.getBackground());
        synchronized (store) {
            assertEquals("5", user.get("user_integral").getAsString());
        }
        signIn.findViewById(R.id.mTvSign).performClick();
        // The screen already shows today as signed, so the repeat tap is refused without idling.
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        user.addProperty("is_sign", "1");
        IntegralActivity points = Mine.tap(Mine.open(user), R.id.mLayIntegral, IntegralActivity.class);
        SignInActivity first = open(points);
        SignInActivity second = open(points);

        first.findViewById(R.id.mTvSign).performClick();
        Host.idleUntil(() -> text(first, R.id.mTvSign).equals("已签到"));
        // The second screen loaded before the first one signed, so its tap reaches the backend,
        // which refuses it; its button keeps the unsigned text and the points stay at 5.
        second.findViewById(R.id.mTvSign).performClick();
        Host.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即签到", text(second, R.id.mTvSign));
        synchronized (store) {
            assertEquals("5", user.get("user_integral").getAsString());
        }
    }
}
