/*
 * Checks TCFrequeControl's rate limit against the Robolectric clock. After init(2, 1), two
 * triggers pass and a third fails. Another trigger passes only once a full 1000 ms has been added
 * to the clock.
 */
package com.solrelio.shop.tcglobal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's like rate: at most counts triggers within seconds. */
@RunWith(RobolectricTestRunner.class)
public class TCFrequeControlTest {

    @Test
    public void allowsCountsTriggersPerPeriodThenAgainOnceItHasPassed() {
        TCFrequeControl control = new TCFrequeControl();
        // Two triggers are allowed per one-second window.
        control.init(2, 1);

        assertTrue(control.canTrigger());
        assertTrue(control.canTrigger());
        assertFalse(control.canTrigger());
        // 999 ms later the window is still open, so the third trigger stays refused.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 999);
        assertFalse(control.canTrigger());
        // One more millisecond makes 1000 ms, which ends the window and lets a trigger through.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1);
        assertTrue(control.canTrigger());
    }
}
