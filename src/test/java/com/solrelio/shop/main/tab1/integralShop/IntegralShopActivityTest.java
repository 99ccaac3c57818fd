/*
 * Tests the points shop and exposes two helpers that the other points tests reuse: userWithPoints
 * signs in a user holding a given number of points, and shows waits until a screen's goods grid
 * lists exact names in order. The test checks the shop's points, goods and two-picture banner. It
 * then opens the "我能兑换" list, which receives type "2" and, at 600 points, lists only two goods,
 * and sorts that list by points twice. Finally it opens search, which gets no type extra, and
 * finds one goods by name.
 */
package com.solrelio.shop.main.tab1.integralShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.main.tab1.adapter.IntegralShopAdapter;
import com.solrelio.shop.main.tab1.integralShop.more.IntegralShopMoreActivity;
import com.solrelio.shop.main.tab1.integralShop.more.SearchIntegralActivity;
import com.solrelio.shop.main.user.Accounts;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralShopActivityTest {

    /** a signed-in user with the points */
    public static JsonObject userWithPoints(int points) {
        // Signing in makes this the current app user, and the points are then set on that same
        // store object.
        JsonObject user = Host.signIn();
        synchronized (Host.backend().store) {
            // Points are stored as a string, and the shop's points label is later compared against
            // the same text, for example "600".
            user.addProperty("user_integral", String.valueOf(points));
        }
        return user;
    }

    /** waits until the screen's grid shows the goods of these names, in order (lists refresh after a delay) */
    public static void shows(android.app.Activity screen, String... names) {
        // The looper clock is moved one second ahead first, so the delayed refresh has already run
        // before the polling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = screen.findViewById(R.id.mRecyclerView);
        // Polling continues until the names match exactly in count and order, so a stale, partial
        // or reordered grid keeps it waiting. With no names given it waits for an empty grid.
        Host.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            // The names come from the adapter's data, not from bound views, so rows that are
            // scrolled off screen still count.
            for (IntegralShopEntity goods : ((IntegralShopAdapter) grid.getAdapter()).getData()) {
                shown.add(goods.getGoods_name());
            }
            return shown.equals(Arrays.asList(names));
        });
    }

    @Test
    public void shopShowsMyPointsAndGoodsTheMoreListsSortAndSearchFindsGoods() {
        userWithPoints(600);
        IntegralShopActivity shop = Robolectric.buildActivity(IntegralShopActivity.class).setup().get();
        TextView points = shop.findViewById(R.id.mTvIntegral);
        // The label must read exactly the 600 set above, which also proves the screen loaded the
        // signed-in user.
        Host.idleUntil(() -> points.getText().toString().equals("600"));
        shows(shop, "金砂定制保温杯", "花间集面霜试用装", "康源维生素小瓶", "贝乐婴儿湿巾");
        // getRealCount counts the banner's own pictures, leaving out any extra pages a looping
        // banner may add.
        Host.idleUntil(() -> ((Banner) shop.findViewById(R.id.mBanner)).getRealCount() == 2);

        shop.findViewById(R.id.mTvExchange).performClick();
        // The exchange button starts the more list with type "2", and the assertion at the end
        // checks that search starts without one.
        Intent started = Accounts.started(IntegralShopMoreActivity.class);
        assertEquals("2", started.getStringExtra("type"));
        IntegralShopMoreActivity more = Robolectric.buildActivity(IntegralShopMoreActivity.class, started).setup().get();
        assertEquals("我能兑换", ((TextView) more.findViewById(R.id.mTvTitle)).getText().toString());
        // At 600 points this list holds only two of the four goods, in the shop's order.
        shows(more, "花间集面霜试用装", "康源维生素小瓶");
        List<IntegralShopEntity> rows = ((IntegralShopAdapter) ((RecyclerView) more.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        // The first row object is kept so the wait below can tell when the sorted answer has
        // replaced the list.
        IntegralShopEntity first = rows.get(0);
        more.findViewById(R.id.mLayIntegral).performClick();
        // the first sort's answer lands before the second is asked for, or the two answers race
        Host.idleUntil(() -> rows.get(0) != first);
        // The second tap on the points sort leaves the two goods in the reverse of the order the
        // list opened with.
        more.findViewById(R.id.mLayIntegral).performClick();
        shows(more, "康源维生素小瓶", "花间集面霜试用装");

        shop.findViewById(R.id.mIvSearch).performClick();
        started = Accounts.started(SearchIntegralActivity.class);
        assertNull(started.getStringExtra("type"));
        SearchIntegralActivity search = Robolectric.buildActivity(SearchIntegralActivity.class, started).setup().get();
        ((TextView) search.findViewById(R.id.mEtSearch)).setText("保温杯");
        // The search answers only the one goods whose name holds the typed text.
        search.findViewById(R.id.mTvSearch).performClick();
        shows(search, "金砂定制保温杯");
    }
}
