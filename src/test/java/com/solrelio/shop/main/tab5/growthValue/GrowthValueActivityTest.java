/*
 * Robolectric test that credits a user 128 growth points in the store with a shopping record. It
 * checks the growth value line on the mine tab, then the growth value screen opened from that
 * line. The screen shows the total and lists the record by its text with a signed +128 amount.
 */
package com.solrelio.shop.main.tab5.growthValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrowthValueActivityTest {

    @Test
    public void theGrowthValueAndItsRecordsShowFromTheMineTab() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        synchronized (store) {
            store.credit(user, "user_growth", "购物 202601011001", 128);
        }
        MainActivity main = Mine.open(user);
        assertEquals("成长值: 128", ((TextView) main.findViewById(R.id.mTvGrowth_value)).getText().toString());

        GrowthValueActivity growth = Mine.tap(main, R.id.mTvGrowth_value, GrowthValueActivity.class);
        // The record list loads asynchronously, so the test waits for the record before checking
        // the total.
        Host.idleUntil(() -> Host.findText(growth.findViewById(R.id.mRecyclerView), "购物 202601011001") != null);
        assertEquals("128", ((TextView) growth.findViewById(R.id.mTvNum)).getText().toString());
        assertNotNull(Host.findText(growth.findViewById(R.id.mRecyclerView), "+128"));
    }
}
