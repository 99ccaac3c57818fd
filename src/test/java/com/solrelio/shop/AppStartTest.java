/*
 * Robolectric tests of the main screen at start. They check that the home tab shows first and that
 * the bottom bar switches among five tab fragments. They also check that a recreated activity
 * still holds exactly one set of five tabs, and that the cart badge sums the quantities in the
 * signed-in user's cart. Host signs in a fresh user or points the app at the Backend before each
 * activity is built.
 */
package com.solrelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab1.NewHomeFragment;
import com.solrelio.shop.main.tab2.ActivityFragment;
import com.solrelio.shop.main.tab3.LiveFragment;
import com.solrelio.shop.main.tab4.ShopCarFragment;
import com.solrelio.shop.main.tab5.MineFragment;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheHomeTabAndEachTabOpensFromTheBottomBar() {
        Host.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // MainActivity keeps a static reference to its latest instance, which must be the one just
        // built.
        assertEquals(activity, MainActivity.instence);
        ViewGroup tabs = activity.findViewById(R.id.mLayTabs);
        String[] names = {"首页", "活动", "直播", "购物车", "我的"};
        Class<?>[] pages = {NewHomeFragment.class, ActivityFragment.class, LiveFragment.class,
                ShopCarFragment.class, MineFragment.class};
        // The fragment list is read once. The loop expects the same five fragments, in tab order,
        // to stay in it while tabs are clicked, so switching tabs must show and hide them rather
        // than replace them.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(names.length, tabs.getChildCount());
        assertTrue(fragments.get(0).isVisible());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // After clicking tab i, only fragment i is visible and only tab i is selected.
            tabs.getChildAt(i).performClick();
            for (int j = 0; j < pages.length; j++) {
                assertEquals(pages[j], fragments.get(j).getClass());
                assertEquals(i == j, fragments.get(j).isVisible());
                assertEquals(i == j, tabs.getChildAt(j).isSelected());
            }
        }
    }

    @Test
    public void recreatedMainScreenHoldsOneSetOfTabsWithHomeShown() {
        Host.signIn();
        // recreate rebuilds the activity from saved state. If restored fragments and newly added
        // ones were both kept, there would be more than five.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();

        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container are counted, leaving out any others the manager
            // holds.
            if (fragment.getId() == R.id.mFrameLayout) {
                tabs.add(fragment);
            }
        }
        assertEquals(5, tabs.size());
        for (Fragment tab : tabs) {
            assertEquals(tab instanceof NewHomeFragment, tab.isVisible());
        }
    }

    @Test
    public void cartTabShowsTheSignedInUsersCartCount() {
        Backend backend = Host.backend();
        List<JsonObject> cart = new ArrayList<>();
        // Rows with num 2 and 1 should give a badge of 3: the sum of quantities, not the row count
        // of 2.
        for (int num : new int[]{2, 1}) {
            JsonObject row = new JsonObject();
            row.addProperty("num", num);
            cart.add(row);
        }
        backend.store.carts.put("u7", cart);
        PreferencesManager.getInstance().setAppUserId("u7");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // shownText ends each shown text with a newline, hence the trailing newline. The count
        // arrives asynchronously, so the test waits for it.
        Host.idleUntil(() -> Host.shownText(activity.findViewById(R.id.mCarNum)).equals("3\n"));
    }
}
