/*
 * Drives the app's fifth tab under Robolectric against the in-process backend from Host. The first
 * test seeds a signed-in user's balance, earnings, withdrawals, collects, orders, a post and a
 * message in backend.store, opens the tab, and checks each counter, the goods list and the screen
 * each entry starts. The other two tests check that an empty or unknown stored user id ends on
 * LoginActivity. The public static helpers are shared: openMine starts the app on the tab, mine
 * takes its view, text reads a TextView, and tap clicks a view and returns the Intent that click
 * started.
 */
package com.solrelio.shop.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.main.tab5.myCommunity.MyCommunityActivity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.tab5.person.PersonActivity;
import com.solrelio.shop.main.tab5.setting.SettingActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine tab (MainActivity page 4): what it shows of the signed-in user and where its entries go. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** the app from its start, on the mine tab (MainActivity page 4) */
    public static ActivityController<MainActivity> openMine() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before its child at index 4 is clicked.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) app.get().findViewById(R.id.mLayTabs)).getChildAt(4).performClick();
        return app;
    }

    /**
     * Expects the fragment manager to list the mine tab's fragment at index 4, as it does after
     * openMine; with fewer than five fragments, get(4) throws IndexOutOfBoundsException.
     */
    public static View mine(ActivityController<MainActivity> app) {
        return app.get().getSupportFragmentManager().getFragments().get(4).getView();
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the screen the tap on the view started, with its extras */
    public static Intent tap(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-looper turn
        view.performClick();
        // getNextStartedActivity removes the Intent it returns from the queue, so each call sees
        // only activities started after the previous call. It returns null when the tap started
        // nothing, and the withdrawable-amount wait relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void minePageShowsTheUsersCountersAndGoodsAndOpensItsEntries() {
        JsonObject user = Host.signIn();
        String appUserId = user.get("app_user_id").getAsString();
        Backend backend = Host.backend();
        // Tests here touch backend.store only while holding its monitor. Seeding before openMine
        // means the tab's first loads already find these records.
        synchronized (backend.store) {
            user.addProperty("user_money", "12");
            JsonObject earned = new JsonObject();
            // One earnings record with tuandui 10, zidian 2 and the remaining amounts 0, stamped
            // with the current time in seconds.
            for (String[] field : new String[][]{{"order_type", "1"}, {"tuandui", "10"}, {"zidian", "2"}, {"guanli", "0"}, {"freeze", "0"}}) {
                earned.addProperty(field[0], field[1]);
            }
            earned.addProperty("create_time", System.currentTimeMillis() / 1000);
            backend.store.earnings.put(appUserId, new ArrayList<>(Arrays.asList(earned)));
            JsonObject withdrawn = new JsonObject();
            withdrawn.addProperty("status", "1");
            withdrawn.addProperty("apply_amount", "5");
            // A single withdrawal of 5 with status 1; the withdrawal eye later has to show CNY5.
            backend.store.withdrawals.put(appUserId, new ArrayList<>(Arrays.asList(withdrawn)));
            // Two collected ids, which the collect counter has to show as 2.
            backend.store.collects.put(appUserId, new ArrayList<>(Arrays.asList("1", "2")));
            List<JsonObject> orders = new ArrayList<>();
            // Statuses 1, 1 and 3: the tab has to show 2 on mMessage1 and 1 on mMessage3, and hide
            // mMessage2, which no order fills. The order screen later receives count 3.
            for (String status : new String[]{"1", "1", "3"}) {
                JsonObject order = new JsonObject();
                order.addProperty("status", status);
                orders.add(order);
            }
            backend.store.orders.put(appUserId, orders);
            // A single unread system message for this user.
            JsonObject message = new JsonObject();
            message.addProperty("type", "system");
            message.addProperty("contents", "欢迎");
            message.addProperty("is_read", "0");
            backend.store.messages.put(appUserId, new ArrayList<>(Arrays.asList(message)));
        }
        // One post by this user, which the community counter has to show as 1.
        Community.post(backend.store, user, "1", "我的帖子", "");
        View mine = mine(openMine());
        RecyclerView goods = mine.findViewById(R.id.rvShop);
        // The tab fills in asynchronously. This waits until the nickname, the full seeded goods
        // list and mTvNum have all arrived before any assertion reads them.
        Host.idleUntil(() -> text(mine, R.id.mTvNickname).equals(user.get("nickname").getAsString())
                && goods.getAdapter().getItemCount() == backend.store.seedList("goods").size()
                && text(mine, R.id.mTvNum).equals("1"));

        assertEquals("12", text(mine, R.id.mTvBalance));
        assertEquals("2", text(mine, R.id.mTvCollect_count));
        assertEquals("1", text(mine, R.id.mTvCommunity_count));
        assertEquals("2\n", Host.shownText(mine.findViewById(R.id.mMessage1)));
        assertEquals("1\n", Host.shownText(mine.findViewById(R.id.mMessage3)));
        assertFalse(mine.findViewById(R.id.mMessage2).isShown());
        // The seeded goods with the highest sales_num has to head the list. Collections.max keeps
        // the first of equal maxima, so a tie would make the expected id depend on seed order.
        String best = Collections.max(backend.store.seedList("goods"), Comparator.comparingInt(g -> g.get("sales_num").getAsInt())).get("id").getAsString();
        assertEquals(best, ((HomeShopEntity) ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().get(0)).getId());
        // Each amount starts masked as four asterisks, and its eye reveals it in the form
        // CNY<amount>人民币.
        assertEquals("****", text(mine, R.id.mTvWithdrawal));
        mine.findViewById(R.id.mIvWithdrawal).performClick();
        assertEquals("CNY5人民币", text(mine, R.id.mTvWithdrawal));
        tap(mine.findViewById(R.id.mIvTotal));
        assertEquals("CNY12人民币", text(mine, R.id.mTvTotal));
        // what can be withdrawn comes with user/get_user_earnings_data, which may answer later: the eye shows it then
        Host.idleUntil(() -> tap(mine.findViewById(R.id.mIvCan_withdraw_amount)) == null
                && text(mine, R.id.mTvCan_withdraw_amount).equals("CNY7人民币"));

        // Each tap below idles the looper first, so every step's click reaches its handler. The
        // started Intent is then checked for its target and extras.
        assertEquals(PersonActivity.class.getName(), tap(mine.findViewById(R.id.mLayPerson)).getComponent().getClassName());
        Intent setting = tap(mine.findViewById(R.id.mIvSetting));
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // SettingActivity receives is_password as a string extra, here "1".
        assertEquals("1", setting.getStringExtra("is_password"));
        Intent order = tap(mine.findViewById(R.id.mFly3));
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // count carries the number of orders seeded above, 3, as a string.
        assertEquals("3", order.getStringExtra("count"));
        assertEquals(MyCommunityActivity.class.getName(), tap(mine.findViewById(R.id.mLayCommunity)).getComponent().getClassName());
        // The coupon centre's url is the backend host plus h5/coupon/center, with the user's id as
        // the query.
        assertEquals(backend.host() + "h5/coupon/center?app_user_id=" + appUserId,
                tap(mine.findViewById(R.id.mTvCouponCenter)).getStringExtra("url"));
        // The first goods row is the best seller found above, and its details screen receives that
        // id.
        Intent details = tap(goods.getChildAt(0).findViewById(R.id.mLayout));
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(best, details.getStringExtra("id"));
        ArrayList<View> address = new ArrayList<>();
        // findViewsWithText yields the text view that carries the label, so its parent is the view
        // that gets tapped.
        mine.findViewById(R.id.rvButton).findViewsWithText(address, "收货地址", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(AddressActivity.class.getName(), tap((View) address.get(0).getParent()).getComponent().getClassName());
    }

    @Test
    public void loggedOutTheMineTabAsksToLogIn() {
        Host.backend();
        PreferencesManager.getInstance().setAppUserId("");
        View mine = mine(openMine());

        // The login screen is started at once, and the tab's view is not on screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(mine.isShown());
    }

    @Test
    public void anAccountTheBackendNoLongerKnowsIsSentToLogIn() {
        Host.backend();
        PreferencesManager.getInstance().setAppUserId("u-deleted");
        View mine = mine(openMine());
        // Waits for the toast asking to log in again, which the app shows once the backend refuses
        // the unknown id; only then is the started screen checked.
        Host.idleUntil(() -> ShadowToast.showedToast("用户不存在，请重新登录"));

        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
