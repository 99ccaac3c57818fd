/*
 * Tests the points-exchange records screen, its four status tabs and its search. Three exchanges
 * of goods 2, 3 and 4 are made through the exchange screen. Their status is then set straight in
 * the store, to "5", "3" and "2". The first tab lists all three, and each of the next three tabs
 * lists only the exchanges of one status. Confirming receipt of the status-"3" exchange moves it
 * to the last tab, and deleting the other exchange in that tab also removes it from the store.
 * Exchanging again starts the exchange screen with the order's id and charges the points once
 * more, and searching the records finds the wipes order.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopRecordEntity;
import com.solrelio.shop.main.tab1.adapter.InteRecordAdapter;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopActivityTest;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivityTest;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.main.user.Accounts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntegralShopRecordActivityTest {

    /** submits the exchange screen opened with the extras and answers the exchange it recorded */
    private static JsonObject exchange(JsonObject user, Intent start) {
        // The count is taken before submitting, and the wait below returns only once the store
        // holds one more exchange than this.
        int before = IntegralShopDetailsActivityTest.exchanges(user).size();
        IntegralShopExchangeActivity exchange = Robolectric.buildActivity(IntegralShopExchangeActivity.class, start).setup().get();
        TextView name = exchange.findViewById(R.id.mTvAddressName);
        // The user's default address has loaded once its name is shown, so submitting will not be
        // refused for a missing address.
        Host.idleUntil(() -> name.getText().length() > 0);
        exchange.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> IntegralShopDetailsActivityTest.exchanges(user).size() > before);
        // The records screen that a successful submit starts is taken off the queue, so it is not
        // mistaken for a later start.
        Accounts.started(IntegralShopRecordActivity.class);
        // The exchange at index 0 of the store's list is answered as the one just recorded.
        return IntegralShopDetailsActivityTest.exchanges(user).get(0);
    }

    private static JsonObject exchange(JsonObject user, String goodsId, String status) {
        JsonObject order = exchange(user, new Intent(RuntimeEnvironment.getApplication(), IntegralShopExchangeActivity.class)
                .putExtra("shop_id", goodsId).putExtra("num", "1").putExtra("attributes_id", "").putExtra("attributes_value", ""));
        synchronized (Host.backend().store) {
            // The status is written straight into the stored order, with no screen involved, to
            // place each exchange in a different tab.
            order.addProperty("status", status);
        }
        return order;
    }

    /** the list of the screen (or of a tab's fragment) once it shows the exchanges of these numbers */
    private static RecyclerView shows(View screen, String... orderNos) {
        // The clock is moved ahead a second first, so delayed list refreshes have run before the
        // polling begins. With no numbers given, it waits for an empty list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            for (IntegralShopRecordEntity order : ((InteRecordAdapter) list.getAdapter()).getData()) {
                shown.add(order.getOrder_no());
            }
            return shown.equals(Arrays.asList(orderNos));
        });
        // One more idle lets the rows lay out, because callers look up view holders by adapter
        // position right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void tapAndConfirm(RecyclerView list, int row, int button) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        // Both the receive and the delete buttons ask for confirmation in a dialog, and the action
        // happens only after its confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_tv_info_confirm).performClick();
    }

    private static String no(JsonObject order) {
        return order.get("order_no").getAsString();
    }

    @Test
    public void recordsShowByStatusAndAreReceivedDeletedExchangedAgainAndSearched() {
        JsonObject user = IntegralShopActivityTest.userWithPoints(5000);
        IntegralShopDetailsActivityTest.address(user, "张三", "1");
        // Goods 2, 3 and 4 cost 200, 500 and 1500 points, as the final points check adds up.
        JsonObject done = exchange(user, "2", "5");
        JsonObject shipped = exchange(user, "3", "3");
        JsonObject waiting = exchange(user, "4", "2");

        IntegralShopRecordActivity records = Robolectric.buildActivity(IntegralShopRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // getItem builds the tab fragments. Their views are looked up afterward, which assumes
            // each fragment's view has been created by the time it is read.
            tabs.add(((FragmentPagerAdapter) ((ViewPager) records.findViewById(R.id.viewPager)).getAdapter()).getItem(i));
        }
        // The first tab lists all three exchanges, with the newest first.
        shows(tabs.get(0).getView(), no(waiting), no(shipped), no(done));
        shows(tabs.get(1).getView(), no(waiting));
        // Tab 2 holds only the status-"3" exchange, and confirming receipt empties it.
        tapAndConfirm(shows(tabs.get(2).getView(), no(shipped)), 0, R.id.mTvConfirm);
        shows(tabs.get(2).getView());
        // The confirmed exchange now heads the finished tab, ahead of the one that had status "5".
        RecyclerView finished = shows(tabs.get(3).getView(), no(shipped), no(done));
        assertEquals("已完成", ((TextView) finished.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvStatus)).getText().toString());

        tapAndConfirm(finished, 1, R.id.mTvDelete);
        shows(tabs.get(3).getView(), no(shipped));
        // The delete reaches the store, and the removed order is no longer among the user's
        // exchanges.
        assertFalse(IntegralShopDetailsActivityTest.exchanges(user).contains(done));

        finished.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayBuy).performClick();
        Intent again = Accounts.started(IntegralShopExchangeActivity.class);
        // Exchanging again passes the old order's id as "order_id" rather than the goods and
        // quantity extras.
        assertEquals(shipped.get("id").getAsString(), again.getStringExtra("order_id"));
        JsonObject repeated = exchange(user, again);
        assertEquals("康源维生素小瓶", repeated.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("goods_name").getAsString());
        // 5000 − 200 − 500 − 1500 − 500 = 2300 points are left, because exchanging goods 3 again
        // is charged once more.
        assertEquals(String.valueOf(5000 - 200 - 500 - 1500 - 500), user.get("user_integral").getAsString());

        records.findViewById(R.id.mIvRight).performClick();
        SearchRecordActivity search = Robolectric.buildActivity(SearchRecordActivity.class, Accounts.started(SearchRecordActivity.class)).setup().get();
        ((TextView) search.findViewById(R.id.mEtSearch)).setText("湿巾");
        search.findViewById(R.id.mTvSearch).performClick();
        // The search screen is an activity, not a tab fragment, so its list is looked up from the
        // window's decor view.
        shows(search.getWindow().getDecorView(), no(waiting));
    }
}
