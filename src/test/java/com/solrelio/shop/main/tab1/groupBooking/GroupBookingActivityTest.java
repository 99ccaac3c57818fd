/*
 * Checks the group-buy goods grid per category and the screen a grid row opens. The default
 * category should list two goods with their group prices, the second category tab one good, and
 * tapping that good should start the group details with id 53. The shows helper polls the
 * adapter's name and price pairs after moving the looper clock ahead.
 */
package com.solrelio.shop.main.tab1.groupBooking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupBookingEntity;
import com.solrelio.shop.main.tab1.adapter.GroupBookingAdapter;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.user.Accounts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBookingActivityTest {

    /** waits until the grid shows the group goods of these names, with their group prices */
    private static void shows(RecyclerView grid, String... namesAndPrices) {
        // Advances the looper clock by a second first, so delayed main-thread work due within that
        // time runs before the data is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            for (GroupBookingEntity goods : ((GroupBookingAdapter) grid.getAdapter()).getData()) {
                shown.add(goods.getGoods_name());
                shown.add(goods.getShop_price_rmb());
            }
            // Names and prices are compared as one flat list in grid order, such as name1, price1,
            // name2, price2.
            return shown.equals(Arrays.asList(namesAndPrices));
        });
        // A final idle lets the grid lay out rows for the new data before the caller clicks one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupGoodsShowByCategoryAndOpenTheirDetails() {
        Host.backend();
        GroupBookingActivity groups = Robolectric.buildActivity(GroupBookingActivity.class).setup().get();
        RecyclerView grid = groups.findViewById(R.id.mRecyclerView);
        shows(grid, "贝乐婴儿奶粉1段", "228", "贝乐婴儿奶粉2段", "238");

        RecyclerView tabs = groups.findViewById(R.id.mRecyclerViewTab);
        // Position 1 of the tab strip is the second category; its row's inner layout takes the
        // click.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLayout).performClick();
        shows(grid, "康源复合维生素", "79");
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        assertEquals("53", Accounts.started(GroupBookingDetailsActivity.class).getStringExtra("id"));
    }
}
