/*
 * Checks the address strip shared by goods details and group-buy details: each shows the default
 * address on open and switches to a row picked from the address popup. address and popup come from
 * IntegralShopDetailsActivityTest. The address picked on the goods page is expected to become the
 * default in the backend store. The group-buy page opened afterwards therefore starts on that
 * address.
 */
package com.solrelio.shop.main.tab2.shop.details;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.tab2.adapter.ShopDetailsGroupAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivityTest.address;
import static com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivityTest.popup;

@RunWith(RobolectricTestRunner.class)
public class AddressStripTest {

    /**
     * Returns the text of mTvCityArea, which the tests compare with the full street line.
     */
    private static String strip(Activity details) {
        return ((TextView) details.findViewById(R.id.mTvCityArea)).getText().toString();
    }

    /** taps the address popup's row (the saved addresses, then 新增地址) */
    private static void pick(Activity details, int row) {
        // Clicking mLayAddress opens the popup; rows are then reached by adapter position.
        details.findViewById(R.id.mLayAddress).performClick();
        ((RecyclerView) popup().findViewById(R.id.rvAddress)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void goodsAndGroupBuyDetailsShowTheDefaultAddressAndAPickedOne() {
        JsonObject user = Host.signIn();
        // address returns a value placed between 世纪大道 and 号 to build the expected strip text. Its
        // third argument, "0" or "1", sets is_default, so home starts as the default.
        String office = "世纪大道" + address(user, "李四", "0") + "号";
        String home = "世纪大道" + address(user, "张三", "1") + "号";

        ShopDetailsActivity details = ShopDetailsActivityTest.open("1");
        Host.idleUntil(() -> strip(details).equals(home));
        assertEquals("上海市", ((TextView) details.findViewById(R.id.mTvCity)).getText().toString());
        // In both pages the default address is row 0, so row 1 is always the other saved address.
        pick(details, 1);
        assertEquals(office, strip(details));
        Host.idleUntil(() -> {
            // The store is read while synchronized on it, as every read of backend.store in these
            // tests is. Index 0 is office, the first address added, whose is_default must turn to
            // "1".
            synchronized (Host.backend().store) {
                return Host.backend().store.addresses.get(user.get("app_user_id").getAsString()).get(0).get("is_default").getAsString().equals("1");
            }
        });

        GroupBookingDetailsActivity group = Robolectric.buildActivity(GroupBookingDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("id", "52")).setup().get();
        Host.idleUntil(() -> strip(group).equals(office));
        pick(group, 1);
        assertEquals(home, strip(group));
        // the open groups count down on a timer of the page's own that outlives the test: with no rows it redraws nothing later
        ((ShopDetailsGroupAdapter) ((RecyclerView) group.findViewById(R.id.mGroupRecyclerView)).getAdapter()).setList(null);
    }
}
