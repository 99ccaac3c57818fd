/*
 * Robolectric tests of the collect screen under the mine tab, run through the real screens and
 * checked against the backend store. The collect helper takes a signed-in user and taps the
 * collect icon on each goods' details screen. After each tap it waits until the store lists that
 * goods id under the user's app_user_id, and only then opens the collect screen from the mine tab,
 * so the list loads with every collect in place. Every read of the store, in the helper and in the
 * checks, holds the store's lock.
 */
package com.solrelio.shop.main.tab5.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab5.Mine;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** a fresh user who has collected the goods on their details, on the collect screen of the mine tab */
    private static CollectActivity collect(JsonObject user, String... goodsIds) {
        Store store = Host.backend().store;
        for (String id : goodsIds) {
            ShopDetailsActivity details = ShopDetailsActivityTest.open(id);
            details.findViewById(R.id.mIvCollect).performClick();
            // Waiting here, before the next goods is opened, keeps each collect recorded in turn.
            // Without it the collect screen could load before the last tap reached the store.
            Host.idleUntil(() -> {
                synchronized (store) {
                    return store.collects.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList()).contains(id);
                }
            });
        }
        return Mine.tap(Mine.open(user), R.id.mLayCollect, CollectActivity.class);
    }

    private static View list(CollectActivity collect) {
        return collect.findViewById(R.id.mRecyclerView);
    }

    /** taps the view and lets the screen draw its next frame */
    private static void tap(View view) {
        view.performClick();
        // Advancing the main looper by 100 ms runs the work the click posted, so a check made
        // right after tap sees the updated views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void collectedGoodsShowByCategoryAndAPickedOneIsDeleted() {
        JsonObject user = Host.signIn();
        CollectActivity collect = collect(user, "1", "4");
        // Goods 4 shows as the infant formula and goods 1 as the face cream. The list loads
        // asynchronously, so both must appear before the test goes on.
        Host.idleUntil(() -> Host.findText(list(collect), "贝乐婴儿奶粉1段") != null && Host.findText(list(collect), "花间集保湿面霜") != null);
        // The switch button opens the category window, where the all entry counts both collects
        // and the baby-goods entry counts one.
        tap(collect.findViewById(R.id.mIvSwitch));
        assertNotNull(Host.findText(collect.findViewById(R.id.mRecyclerViewTab2), "全部(2)"));
        // Picking a category closes the window and filters the list, so the face cream, which is
        // in another category, drops out.
        tap(Host.findText(collect.findViewById(R.id.mRecyclerViewTab2), "母婴用品(1)"));
        assertEquals(View.GONE, collect.findViewById(R.id.mRlyWindow).getVisibility());
        Host.idleUntil(() -> Host.findText(list(collect), "花间集保湿面霜") == null);
        // Entering edit mode and picking the one visible row sets the selected count to 1.
        tap(collect.findViewById(R.id.mTvConfirm));
        tap(Host.item(list(collect), "贝乐婴儿奶粉1段"));
        assertEquals("1", ((TextView) collect.findViewById(R.id.mTvSelectCount)).getText().toString());
        // Deleting asks for confirmation first, and Mine.confirm answers the dialog.
        collect.findViewById(R.id.mTvDelete).performClick();
        Mine.confirm();

        // After the delete the list reloads without the filter, so the face cream shows again. The
        // emptied category leaves the tab strip, and the store keeps only goods 1 for the user.
        Host.idleUntil(() -> Host.findText(list(collect), "花间集保湿面霜") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Host.findText(collect.findViewById(R.id.mRecyclerViewTab), "母婴用品"));
        Store store = Host.backend().store;
        synchronized (store) {
            assertEquals(Collections.singletonList("1"), store.collects.get(user.get("app_user_id").getAsString()));
        }
    }

    @Test
    public void editingNeedsCollectsAPickToDeleteAndKeepsTheCategory() {
        CollectActivity none = collect(Host.signIn());
        // With no collects the top bar stays gone, and asking to edit only raises the
        // nothing-collected toast.
        Host.idleUntil(() -> none.findViewById(R.id.mRlyTop).getVisibility() == View.GONE);
        tap(none.findViewById(R.id.mTvConfirm));
        assertEquals("您还未收藏商品", ShadowToast.getTextOfLatestToast());

        CollectActivity collect = collect(Host.signIn(), "1");
        Host.idleUntil(() -> Host.findText(list(collect), "花间集保湿面霜") != null);
        // In edit mode, deleting with nothing picked is refused with a toast, and so is switching
        // category. A pick is therefore needed to delete, and the category stays put.
        tap(collect.findViewById(R.id.mTvConfirm));
        tap(collect.findViewById(R.id.mTvDelete));
        assertEquals("请至少选择一条收藏", ShadowToast.getTextOfLatestToast());
        tap(Host.item(collect.findViewById(R.id.mRecyclerViewTab), "美妆护肤"));
        assertEquals("请取消编辑操作再进行切换", ShadowToast.getTextOfLatestToast());
    }
}
