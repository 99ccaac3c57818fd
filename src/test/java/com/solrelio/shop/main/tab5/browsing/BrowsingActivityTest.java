/*
 * Checks the browsing history reached from the mine tab. Goods whose details a fresh user opened
 * appear under today's date, and a tap opens that goods' details. In edit mode, one picked record
 * or all records can be deleted after confirmation. The helpers open details screens to build the
 * history, tap a control and let 100 ms of looper time pass, and delete with confirmation. Removal
 * is awaited with Community.pulled and checked against backend.store.
 */
package com.solrelio.shop.main.tab5.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.utils.PreferencesManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowsingActivityTest {

    /** a fresh user who has looked at the goods, on the browsing screen of the mine tab */
    private static BrowsingActivity browse(String... goodsIds) {
        JsonObject user = Host.signIn();
        for (String id : goodsIds) {
            // Opening the goods details screen records the visit for the signed-in user.
            ShopDetailsActivityTest.open(id);
        }
        // The history screen is reached through the mine tab's 浏览记录 button.
        return Mine.button(Mine.open(user), "浏览记录", BrowsingActivity.class);
    }

    private static View list(BrowsingActivity browsing) {
        return browsing.findViewById(R.id.mRecyclerView);
    }

    /** taps the view and lets the screen draw its next frame */
    private static void tap(BrowsingActivity browsing, int id) {
        browsing.findViewById(id).performClick();
        // Idling 100 ms of main-looper time lets the switch into or out of edit mode draw before
        // the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void delete(BrowsingActivity browsing) {
        browsing.findViewById(R.id.mTvDelete).performClick();
        Mine.confirm();
    }

    @Test
    public void visitedGoodsShowByDayAndOnePickedInEditModeIsDeleted() {
        Store store = Host.backend().store;
        BrowsingActivity browsing = browse("1", "4");
        Host.idleUntil(() -> Host.findText(list(browsing), "贝乐婴儿奶粉1段") != null);
        // Today's date in yyyy-MM-dd form has to appear in the list.
        assertNotNull(Host.findText(list(browsing), new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // Outside edit mode, a tap on goods 1 opens its details.
        Host.item(list(browsing), "花间集保湿面霜").performClick();
        Intent details = shadowOf(browsing).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));

        // mTvConfirm switches to edit mode, where the same tap picks the record instead of opening
        // it.
        tap(browsing, R.id.mTvConfirm);
        Host.item(list(browsing), "花间集保湿面霜").performClick();
        delete(browsing);
        Community.pulled(() -> Host.findText(list(browsing), "花间集保湿面霜") == null);
        assertEquals("贝乐婴儿奶粉1段", Host.findText(list(browsing), "贝乐婴儿奶粉1段").getText().toString());
        synchronized (store) {
            // One of the two visits remains in the store.
            assertEquals(1, store.browsing.get(PreferencesManager.getInstance().getAppUserId()).size());
        }
    }

    @Test
    public void selectAllDeletesEveryRecordAndNothingPickedOrNothingBrowsedIsRefused() {
        BrowsingActivity browsing = browse("1", "4");
        Host.idleUntil(() -> Host.findText(list(browsing), "贝乐婴儿奶粉1段") != null);
        tap(browsing, R.id.mTvConfirm);
        browsing.findViewById(R.id.mTvDelete).performClick();
        // Deleting with nothing picked is refused with the toast 请选择商品.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Select all picks every record, and the delete then removes both.
        tap(browsing, R.id.mLayAllSelect);
        delete(browsing);
        Community.pulled(() -> Host.findText(list(browsing), "贝乐婴儿奶粉1段") == null);
        assertNull(Host.findText(list(browsing), "花间集保湿面霜"));
        // With no records left, mTvConfirm shows the toast 暂无浏览记录.
        browsing.findViewById(R.id.mTvConfirm).performClick();
        assertEquals("暂无浏览记录", ShadowToast.getTextOfLatestToast());
    }
}
