/*
 * Walks the anchor's goods picker during a live. The room and the anchor screen come from the
 * other tests' helpers, and the signed-in user's collected ids are seeded into the backend store.
 * The goods button then opens LiveAddShopActivity. Tapping a row on its second page adds a product
 * to the room's goods_ids. The search button then replaces the picker with LiveAddSearchActivity,
 * where tapping a product the room already carries removes it. The selected-count label is polled
 * after each step because the picker's loads and taps complete asynchronously.
 */
package com.solrelio.shop.tcglobal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab3.LiveFragmentTest;
import com.solrelio.shop.main.tab3.openLive.OpenLiveActivityTest;
import com.solrelio.shop.tcglobal.TCCameraAnchorActivity;
import com.solrelio.shop.tcglobal.TCCameraAnchorActivityTest;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveAddShopActivityTest {

    @Test
    public void anchorAddsAndTakesOutGoodsDuringTheLive() {
        Backend backend = Host.backend();
        JsonObject room = LiveFragmentTest.addRoom(backend, "主播丙");
        TCCameraAnchorActivity anchor = TCCameraAnchorActivityTest.startLive(room);
        // Seeds collected ids 6 and 1 for the signed-in user while holding the store's lock, as
        // every access to backend.store in these tests does.
        synchronized (backend.store) {
            backend.store.collects.put(PreferencesManager.getInstance().getAppUserId(), new ArrayList<>(Arrays.asList("6", "1")));
        }

        anchor.findViewById(R.id.btn_goods).performClick();
        LiveAddShopActivity add = OpenLiveActivityTest.next(anchor, LiveAddShopActivity.class);
        // The count reads 2 once the picker's first load has completed.
        Host.idleUntil(() -> ((TextView) add.findViewById(R.id.mTvSelectCount)).getText().toString().equals("2"));
        ViewPager pages = add.findViewById(R.id.mViewPager);
        // getItem(1) is the fragment behind the second page, and its list holds the product tapped
        // here.
        OpenLiveActivityTest.tapRow(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.mRecyclerView), "康源复合维生素");
        Host.idleUntil(() -> ((TextView) add.findViewById(R.id.mTvSelectCount)).getText().toString().equals("3"));
        // The tap adds id 4, so goods_ids reads back as [1,4,6] and the count becomes 3.
        assertEquals("[\"1\",\"4\",\"6\"]", room.get("goods_ids").toString());

        // The search entry replaces the picker rather than stacking on it, so the picker is
        // finishing.
        add.findViewById(R.id.mLaySearch).performClick();
        assertTrue(add.isFinishing());
        LiveAddSearchActivity search = OpenLiveActivityTest.next(add, LiveAddSearchActivity.class);
        OpenLiveActivityTest.search(search, "面霜");
        OpenLiveActivityTest.tapRow(search.findViewById(R.id.rvShop), "花间集保湿面霜");
        Host.idleUntil(() -> ((TextView) search.findViewById(R.id.mTvSelectCount)).getText().toString().equals("2"));
        // Tapping a product already in the room takes it out: the count falls from 3 to 2 and id 1
        // leaves goods_ids.
        assertEquals("[\"4\",\"6\"]", room.get("goods_ids").toString());
    }
}
