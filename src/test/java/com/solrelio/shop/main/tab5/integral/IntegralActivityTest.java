/*
 * Robolectric test of the points screen. The store records a +5 sign-in credit and a −3 order
 * deduction, and the screen opened from the mine tab lists the gain only on page 0 and the use
 * only on page 1.
 */
package com.solrelio.shop.main.tab5.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Test
    public void pointsEarnedAndUsedShowUnderTheirTabsWithTheTotal() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        synchronized (store) {
            store.credit(user, "user_integral", "每日签到", 5);
            store.credit(user, "user_integral", "订单抵扣 202601011002", -3);
        }
        IntegralActivity points = Mine.tap(Mine.open(user), R.id.mLayIntegral, IntegralActivity.class);

        // Each page loads on its own, so the wait covers both before the checks. The total of 2 is
        // 5 − 3.
        Host.idleUntil(() -> Host.findText(Mine.page(points, 0), "+5") != null && Host.findText(Mine.page(points, 1), "-3") != null);
        assertEquals("2", ((TextView) points.findViewById(R.id.mTvPoint)).getText().toString());
        assertNull(Host.findText(Mine.page(points, 0), "订单抵扣 202601011002"));
        assertNull(Host.findText(Mine.page(points, 1), "每日签到"));
    }
}
