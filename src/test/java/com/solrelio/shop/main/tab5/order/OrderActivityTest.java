/*
 * Exercises OrderActivity and its tab fragments against the in-process backend. Each test seeds
 * orders for a freshly signed-in user, opens the screen through a mine-page entry, and finds rows
 * by their order number text. The tests cover cancelling an unpaid order, which returns its stock,
 * confirming a second order and deleting the cancelled one. They also cover paying from the
 * balance versus WeChat and Alipay, the logistics and detail web pages with buy-again through the
 * JavaScript bridge, and an order left unpaid 1800 seconds being cancelled on load. The static
 * helpers read store fields under its lock and are also used by SearchOrderActivityTest.
 */
package com.solrelio.shop.main.tab5.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.App;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.web.MJavascriptInterface;
import com.solrelio.shop.web.MyWebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A tall screen lets the RecyclerView lay out more rows, so rows further down the lists can be
 * found by their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderActivityTest {

    /** the row of the order in the tab's list */
    static View row(OrderFragment tab, JsonObject order) {
        // Finds the row whose text is "订单编号：" followed by the order's order_no. The tab's view
        // must already exist.
        return Mine.row(tab.getView().findViewById(R.id.mRecyclerView), "订单编号：" + order.get("order_no").getAsString());
    }

    /** the pay popup of the unpaid order's row, once the screen knows the balance */
    static View payPopup(View row) {
        // Taps the row's pay button and returns the content of the latest popup window, so it must
        // be called right after that tap.
        row.findViewById(R.id.mTvPay).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String status(JsonObject order) {
        synchronized (Host.backend().store) {
            return order.get("status").getAsString();
        }
    }

    static String payType(JsonObject order) {
        synchronized (Host.backend().store) {
            return order.get("pay_type").getAsString();
        }
    }

    /**
     * Inventory is kept as a string on the seeded goods item and parsed to an int under the
     * store's lock; the tests compare it before and after cancelling.
     */
    static int stock(String goodsId) {
        Store store = Host.backend().store;
        synchronized (store) {
            return Integer.parseInt(store.seedItem("goods", goodsId).get("inventory").getAsString());
        }
    }

    @Test
    public void ordersShowByStatusAndAreCancelledConfirmedAndDeleted() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        JsonObject unpaid = Mine.order(user, "1", "4", 2);
        JsonObject shipped = Mine.order(user, "3", "5", 1);
        int stock = stock("4");
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mFly1, OrderActivity.class);

        // Opened through mFly1, the pager starts on item 1, which is why the unpaid order is
        // looked up in twoFragment.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        View row = row(orders.twoFragment, unpaid);
        // The pay button shows a countdown as 支付(mm:ss). Allowing minute 29 or 30 absorbs the time
        // spent between creating the order and this check.
        assertTrue(((TextView) row.findViewById(R.id.mTvPay)).getText().toString().matches("支付\\((29|30):\\d\\d\\)"));
        assertEquals("536", ((TextView) row.findViewById(R.id.mTvShopPriceRmb)).getText().toString());
        row.findViewById(R.id.mTvCancel).performClick();
        Mine.confirm();
        // Cancelling and confirming sets the store status to 99, and the inventory of goods 4
        // rises by the 2 ordered.
        Host.idleUntil(() -> status(unpaid).equals("99"));
        assertEquals(stock + 2, stock("4"));

        // In fourFragment the second order's mTvPay button acts as the confirm action; after the
        // dialog its store status becomes 4.
        row(orders.fourFragment, shipped).findViewById(R.id.mTvPay).performClick();
        Mine.confirm();
        Host.idleUntil(() -> status(shipped).equals("4"));

        // oneFragment must refresh to show the cancelled order as 已取消, and its cancel button then
        // reads 删除订单.
        Host.idleUntil(() -> "已取消".equals(((TextView) row(orders.oneFragment, unpaid).findViewById(R.id.mTvStatus)).getText().toString()));
        TextView delete = row(orders.oneFragment, unpaid).findViewById(R.id.mTvCancel);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        Mine.confirm();
        // Deleting and confirming leaves only one of the user's two orders in the store.
        Host.idleUntil(() -> {
            synchronized (store) {
                return store.orders.get(user.get("app_user_id").getAsString()).size() == 1;
            }
        });
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalanceAndStaysUnpaidWithWeChatPay() {
        JsonObject user = Host.signIn();
        synchronized (Host.backend().store) {
            // A balance of 200.5 is too little for the dear order but enough for the cheap one.
            user.addProperty("user_money", "200.5");
        }
        JsonObject dear = Mine.order(user, "1", "4", 1);
        JsonObject cheap = Mine.order(user, "1", "6", 1);
        synchronized (Host.backend().store) {
            // With a total of 99.33, paying from the balance leaves 200.5 − 99.33 = 101.17, as
            // asserted below.
            cheap.addProperty("total_amount", "99.33");
        }
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mLayOrder, OrderActivity.class);

        // the screen reads the balance once, as it opens, and each pay popup shows what it read
        Host.idleUntil(() -> "200.5".equals(ReflectionHelpers.getField(orders, "balance")));
        View popup = payPopup(row(orders.oneFragment, dear));
        assertEquals("200.5", ((TextView) popup.findViewById(R.id.mTvBalance)).getText().toString());
        popup.findViewById(R.id.mLayBalance).performClick();
        // Choosing the balance for the dear order is refused with 余额不足,请使用其他支付方式, so the balance
        // option is not selected.
        assertEquals("余额不足,请使用其他支付方式", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.mLayWeChat).performClick();
        popup.findViewById(R.id.mTvPay).performClick();
        // A WeChat answer of -1 yields the toast 支付失败 and App.WxPayType "1", and the order's store
        // status stays "1".
        Mine.weChatAnswers(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", App.WxPayType);
        assertEquals("1", status(dear));

        View again = payPopup(row(orders.oneFragment, cheap));
        again.findViewById(R.id.mLayBalance).performClick();
        again.findViewById(R.id.mTvPay).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("支付成功"));
        // A successful balance payment dismisses the popup and moves the order to status "2".
        assertFalse(again.isShown());
        assertEquals("2", status(cheap));
        synchronized (Host.backend().store) {
            assertEquals("101.17", user.get("user_money").getAsString());
        }
        // the balance chosen for the cheap one is not kept for the dear one, which it cannot pay: Alipay is asked
        payPopup(row(orders.oneFragment, dear)).findViewById(R.id.mTvPay).performClick();
        // Waits until the backend records a pay type other than "2" for the dear order, then
        // requires "1".
        Host.idleUntil(() -> !"2".equals(payType(dear)));
        assertEquals("1", payType(dear));
    }

    @Test
    public void theLogisticsAndDetailPagesOpenAndTheDetailPageBuysTheGoodsAgain() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        synchronized (store) {
            // A balance of 1000 minus the 198 charged for buying again leaves the 802 asserted at
            // the end.
            user.addProperty("user_money", "1000");
        }
        Mine.address(user, "王芳", "漕溪北路1号");
        JsonObject done = Mine.order(user, "5", "6", 2);
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mFly4, OrderActivity.class);

        // In sixFragment the logistics link opens MyWebViewActivity with the order's
        // logistics_url, and tapping the row body opens it with detail_url.
        row(orders.sixFragment, done).findViewById(R.id.mLayLogistics).performClick();
        assertEquals(done.get("logistics_url").getAsString(), Accounts.started(MyWebViewActivity.class).getStringExtra("url"));
        row(orders.sixFragment, done).findViewById(R.id.mLayout).performClick();
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, Accounts.started(MyWebViewActivity.class)).setup().get();
        assertEquals(done.get("detail_url").getAsString(), page.getIntent().getStringExtra("url"));

        // Calls the bridge registered under "android" with the order id, as the page's script
        // would; this starts SettlementActivity for the same goods.
        MJavascriptInterface js = (MJavascriptInterface) shadowOf((android.webkit.WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("android");
        js.AgainOrder(done.get("id").getAsString());
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, Accounts.started(SettlementActivity.class)).setup().get();
        Host.idleUntil(() -> Host.shownText(settlement.getWindow().getDecorView()).contains("康源复合维生素\n"));
        settlement.findViewById(R.id.mLayBalance).performClick();
        settlement.findViewById(R.id.mTvSubmit).performClick();
        // The settlement submit opens a confirmation popup, and its mTvSubmit_d starts the balance
        // payment.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvSubmit_d).performClick();

        Host.idleUntil(() -> settlement.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            // The new order is at index 0 of the user's list. It holds goods 6 with quantity 2 and
            // status "2", beside the original order.
            List<JsonObject> all = store.orders.get(user.get("app_user_id").getAsString());
            assertEquals(2, all.size());
            JsonObject bought = all.get(0).getAsJsonArray("goods_list").get(0).getAsJsonObject();
            assertEquals("6/2", bought.get("goods_id").getAsString() + "/" + bought.get("num").getAsString());
            assertEquals("2", all.get(0).get("status").getAsString());
            assertEquals("802", user.get("user_money").getAsString());
        }
    }

    @Test
    public void anOrderLeftUnpaidTooLongIsCancelledAndAnOrderPaidMeanwhileCannotBe() {
        JsonObject user = Host.signIn();
        JsonObject late = Mine.order(user, "1", "5", 1);
        JsonObject paid = Mine.order(user, "1", "6", 1);
        synchronized (Host.backend().store) {
            // Dates the order 1800 seconds back so it is already past the unpaid limit when the
            // screen loads.
            late.addProperty("create_time", Store.now() - 1800);
        }
        int stock = stock("5");
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mLayOrder, OrderActivity.class);

        View lateRow = row(orders.oneFragment, late);
        // The screen shows the late order as 已取消 with no pay button, and the inventory of goods 5
        // is back up by the 1 ordered.
        assertEquals("已取消", ((TextView) lateRow.findViewById(R.id.mTvStatus)).getText().toString());
        assertFalse(lateRow.findViewById(R.id.mTvPay).isShown());
        assertEquals(stock + 1, stock("5"));
        synchronized (Host.backend().store) {
            // The status is changed in the store after the screen loaded, so the row still offers
            // cancel; the backend refuses it with 订单已支付或已取消.
            paid.addProperty("status", "2");
        }
        row(orders.oneFragment, paid).findViewById(R.id.mTvCancel).performClick();
        Mine.confirm();
        Host.idleUntil(() -> ShadowToast.showedToast("订单已支付或已取消"));
    }
}
