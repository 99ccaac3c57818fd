/*
 * Robolectric tests of the earnings screens of the mine tab, run on a 2000dp-high screen. earner
 * seeds a shop-role user with three earning records built by earning, which the earnings screen
 * sums into its totals and lists by date. pickDate drives the date dialog through the NumberPicker
 * wheels that collect finds. The tests walk from the totals into the frozen-earnings and withdraw
 * screens and check the withdrawal saved in the store. They also check that a failed load blocks
 * navigation and that a reload replaces the list rather than adding to it.
 */
package com.solrelio.shop.main.tab5.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.earnings.details.EarningsDetailsActivity;
import com.solrelio.shop.main.tab5.earnings.withdraw.WithdrawActivity;
import com.solrelio.shop.main.tab5.earnings.withdrawal.WithdrawalActivity;
import com.solrelio.shop.main.user.Accounts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EarningsActivityTest {

    /** a user of a shop role, who earned on orders (in the stand-in): 17.5 yesterday, 3 on 15 Jan 2021, 8 frozen today */
    private static JsonObject earner() throws Exception {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        synchronized (store) {
            user.addProperty("role_id", "2");
            // Earnings are kept per app_user_id. The role change and the new records are made
            // under the store lock, as every other store access in these tests is.
            List<JsonObject> earnings = store.earnings.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>());
            // E1 is a non-frozen type-1 order from one day (86400 s) ago. E2 is a non-frozen
            // type-2 order at a fixed past time, parsed in local time and turned into epoch
            // seconds. E3 is a frozen order from now.
            earnings.add(earning("E1", "1", Store.now() - 86400, "0"));
            earnings.add(earning("E2", "2", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2021-01-15 12:00").getTime() / 1000, "0"));
            earnings.add(earning("E3", "2", Store.now(), "1"));
        }
        return user;
    }

    private static JsonObject earning(String orderNo, String type, long time, String freeze) {
        JsonObject record = new JsonObject();
        record.addProperty("order_no", orderNo);
        record.addProperty("order_type", type);
        record.addProperty("total_amount", "268");
        record.addProperty("tuandui", "10");
        record.addProperty("zidian", "5");
        record.addProperty("guanli", "2.5");
        // Every record carries the same 10, 5 and 2.5 shares besides jiangjin, which is 3 for E2
        // and 8 otherwise. These amounts give the totals the first test expects.
        record.addProperty("jiangjin", "E2".equals(orderNo) ? "3" : "8");
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_name", "贝乐婴儿奶粉1段");
        goods.addProperty("goods_price", "268");
        goods.addProperty("num", "1");
        goods.add("activity_type_arr", new JsonArray());
        JsonArray list = new JsonArray();
        list.add(goods);
        record.add("goods_list", list);
        record.addProperty("create_time", time);
        record.addProperty("freeze", freeze);
        return record;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** picks the date in the time picker the view opens */
    private static void pickDate(EarningsActivity earnings, int id, int... date) {
        earnings.findViewById(id).performClick();
        // The wheels are read from the latest dialog's decor view in layout order, so the date
        // values must come in that order: year, month, day.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, wheels);
        for (int i = 0; i < date.length; i++) {
            wheels.get(i).setValue(date[i]);
        }
        Host.findText(picker, "确定").performClick();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        // The walk stops at a NumberPicker so its own inner views are not searched. Any other
        // group is searched child by child, depth first.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof NumberPicker) && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    @Test
    public void earningsShowTheirTotalsTheRowsOfThePickedDatesTheirGoodsAndTheFrozenOnes() throws Exception {
        JsonObject user = earner();
        EarningsActivity earnings = Mine.tap(Mine.open(user), R.id.mTvEarnings, EarningsActivity.class);
        // Balance 28.5 covers all three records: 17.5 + 3 + 8. The withdrawable 20.5 leaves out
        // the frozen 8, and today's and the frozen amounts are both E3's 8.
        Host.idleUntil(() -> text(earnings, R.id.mTvBalance).equals("28.5"));
        assertEquals("CNY8/CNY8/CNY20.5/CNY0", String.join("/", text(earnings, R.id.mTvToday_amount),
                text(earnings, R.id.mTvFreeze_amount), text(earnings, R.id.mTvCan_withdraw_amount), text(earnings, R.id.mTvWithdraw_amount)));
        RecyclerView list = earnings.findViewById(R.id.mRecyclerView);
        View row = Mine.row(list, "订单编号：E1");
        // The order amount shows total_amount 268 in two currencies, and the guanli share shows as
        // CNY2.5.
        assertEquals("订单金额：JPY5360/CNY268", ((TextView) row.findViewById(R.id.mTvOrderAmount)).getText().toString());
        assertEquals("CNY2.5", ((TextView) row.findViewById(R.id.mTvGuanLi)).getText().toString());
        // E2 lies before the default start date, so it stays hidden until the start date is moved
        // back past its time.
        assertNull(Host.findText(list, "订单编号：E2"));

        pickDate(earnings, R.id.mLayStartTime, 2021, 1, 10);
        assertEquals("2021-01-10", text(earnings, R.id.mTvStartTime));
        Mine.row(list, "订单编号：E2");
        // Tapping a row's order details opens a popup whose text begins with the order number,
        // followed by the goods name.
        Mine.row(list, "订单编号：E1").findViewById(R.id.mLayOrderDetails).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.idleUntil(() -> Host.shownText(popup).startsWith("订单编号：E1\n贝乐婴儿奶粉1段\n"));

        // The frozen screen's balance is E3's 8 alone, and E3 is listed there.
        EarningsDetailsActivity frozen = Mine.tap(earnings, R.id.mLayFreeze, EarningsDetailsActivity.class);
        assertEquals("8", text(frozen, R.id.mTvBalance));
        Mine.row(frozen.findViewById(R.id.mRecyclerView), "订单编号：E3");
    }

    @Test
    public void earningsAreWithdrawnToTheBalanceOrAlipayWithinWhatIsAvailable() throws Exception {
        Store store = Host.backend().store;
        JsonObject user = earner();
        MainActivity main = Mine.open(user);
        EarningsActivity earnings = Mine.tap(main, R.id.mTvEarnings, EarningsActivity.class);
        Host.idleUntil(() -> text(earnings, R.id.mTvCan_withdraw_amount).equals("CNY20.5"));
        WithdrawActivity withdraw = Mine.tap(earnings, R.id.mLayWithdraw, WithdrawActivity.class);

        // Submitting with no amount is refused before anything is sent.
        withdraw.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.mEtAmount)).setText("30");
        // An amount above what can be withdrawn is cut back to 20.5 as it is typed.
        assertEquals("20.5", text(withdraw, R.id.mEtAmount));
        ((TextView) withdraw.findViewById(R.id.mEtAmount)).setText("10");
        // Choosing Alipay and submitting without an account and name shows the account fields and
        // a toast asking for them.
        withdraw.findViewById(R.id.mRlyAli).performClick();
        withdraw.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("请填写支付宝账号和真实姓名"));
        assertTrue(withdraw.findViewById(R.id.mEtAliNum).isShown());
        ((TextView) withdraw.findViewById(R.id.mEtAliNum)).setText("wang@example.com");
        ((TextView) withdraw.findViewById(R.id.mEtAliName)).setText("王芳");
        withdraw.findViewById(R.id.mTvSubmit).performClick();
        // Submitting starts the withdrawal records screen, which is built here from the intent
        // that Accounts.started returns for it.
        WithdrawalActivity records = Robolectric.buildActivity(WithdrawalActivity.class, Accounts.started(WithdrawalActivity.class)).setup().get();
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());

        View row = Mine.row(records.findViewById(R.id.mRecyclerView), "提现到支付宝");
        // A withdrawal of 10 shows 9.9 arriving after a 0.1 service charge, and its status stays
        // pending.
        assertEquals("9.9/服务费：0.1/提现中", String.join("/", ((TextView) row.findViewById(R.id.mTvArrival_amount)).getText(),
                ((TextView) row.findViewById(R.id.mTvPoundage_amount)).getText(), ((TextView) row.findViewById(R.id.mTvStatus_str)).getText()));
        // The records screen's balance reads 10, and the store keeps the Alipay account and name
        // that were entered.
        assertEquals("10", text(records, R.id.mTvBalance));
        synchronized (store) {
            JsonObject withdrawal = store.withdrawals.get(user.get("app_user_id").getAsString()).get(0);
            assertEquals("wang@example.com/王芳", withdrawal.get("account").getAsString() + "/" + withdrawal.get("realname").getAsString());
        }
        // A second withdraw screen built from the same intent asks for 15. That fits the 20.5 seen
        // before but not the 10.5 left after the withdrawal of 10, so it is refused.
        WithdrawActivity stale = Robolectric.buildActivity(WithdrawActivity.class, withdraw.getIntent()).setup().get();
        ((TextView) stale.findViewById(R.id.mEtAmount)).setText("15");
        stale.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("提现金额超出可提现金额"));
    }

    @Test
    public void tapsBeforeTheTotalsAreIgnoredAndComingBackListsEachRecordOnce() throws Exception {
        Backend backend = Host.backend();
        JsonObject user = earner();
        synchronized (backend.store) {
            for (int i = 0; i < 20; i++) {
                backend.store.earnings.get(user.get("app_user_id").getAsString()).add(earning("F" + i, "1", Store.now() - 86400, "0"));
            }
        }
        ActivityController<EarningsActivity> controller = Robolectric.buildActivity(EarningsActivity.class);
        // While the earnings data call fails, the totals never arrive, and taps on withdraw and
        // frozen start no screen.
        Host.answering("user/get_user_earnings_data", form -> Backend.fail("系统繁忙"), () -> {
            controller.setup();
            Host.idleUntil(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
            controller.get().findViewById(R.id.mLayWithdraw).performClick();
            controller.get().findViewById(R.id.mLayFreeze).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        });

        // Pausing and resuming reloads once the failing answer is gone. The first page holds 20
        // rows even though the twenty extra F records were added.
        controller.pause().resume();
        RecyclerView list = controller.get().findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) controller.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more, given two seconds for the refresh layout to finish, adds the remaining
        // row, making 21.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        // Coming back again reloads from the first page and replaces the rows, so the count
        // returns to 20 instead of growing.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 20);
    }
}
