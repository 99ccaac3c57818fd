/*
 * Tests the settlement screen reached by "buy now" on a goods details screen and by the cart's
 * checkout button. signIn() seeds a user's balance and address list, buyNow() follows the details
 * screen's start intent into a SettlementActivity, and submit() picks a payment row and confirms
 * through the popup. The tests check balance payment end to end, and check that a missing address
 * or a short balance is refused. They also check that WeChat and Alipay results leave the orders
 * unpaid.
 */
package com.solrelio.shop.main.tab4.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab4.ShopCarFragmentTest;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {

    /** signs in a fresh user with this balance and (unless null) one default address */
    static JsonObject signIn(String money, String addressId) {
        Backend backend = Host.backend();
        JsonObject user = Host.signIn();
        synchronized (backend.store) {
            user.addProperty("user_money", money);
            backend.store.addresses.put(user.get("app_user_id").getAsString(), new ArrayList<>());
            if (addressId != null) {
                JsonObject address = new JsonObject();
                address.addProperty("id", addressId);
                address.addProperty("name", "王芳");
                address.addProperty("phone", "13900001111");
                address.addProperty("city", "上海市");
                address.addProperty("area", "徐汇区");
                address.addProperty("address", "漕溪北路1号");
                address.addProperty("is_default", "1");
                backend.store.addresses.get(user.get("app_user_id").getAsString()).add(address);
            }
        }
        return user;
    }

    /** "buy now" of a goods on its details, as far as the settlement screen it opens */
    static SettlementActivity buyNow(String goodsId, String spec) {
        ShopDetailsActivity details = ShopDetailsActivityTest.open(goodsId);
        ShopDetailsActivityTest.pickSku(details, R.id.mTvConfirm, spec, 1);
        // The details screen starts settlement asynchronously, so the test waits until a started
        // intent is queued, then takes it off the queue.
        Host.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("buy_now"));
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // The screen is only ready once the goods name has been filled in by its load. Before
        // that, totals and text are empty.
        Host.idleUntil(() -> ((TextView) settlement.findViewById(R.id.mTvGoods_name)).getText().length() > 0);
        return settlement;
    }

    /**
     * The payment row must be tapped before submit. The order is then placed only after the
     * confirm button in the popup that submit opens.
     */
    public static void submit(SettlementActivity settlement, int payRow) {
        settlement.findViewById(payRow).performClick();
        settlement.findViewById(R.id.mTvSubmit).performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        confirm.findViewById(R.id.mTvSubmit_d).performClick();
    }

    @Test
    public void buyNowSettlesToTheAddressAndPaysFromTheBalance() {
        Backend backend = Host.backend();
        JsonObject user = signIn("1000", "a1");
        SettlementActivity settlement = buyNow("4", null);

        String shown = Host.shownText(settlement.getWindow().getDecorView());
        assertTrue(shown, shown.contains("贝乐婴儿奶粉1段\n"));
        assertTrue(shown, shown.contains("王芳\n13900001111\n上海市徐汇区漕溪北路1号\n"));
        // Goods "4" costs 268. Paying from a balance of 1000 leaves 1000 − 268 = 732, checked
        // below.
        assertEquals("268", ((TextView) settlement.findViewById(R.id.mTvTotalAmount)).getText().toString());
        ((TextView) settlement.findViewById(R.id.mEtMessage)).setText("请尽快发货");
        submit(settlement, R.id.mLayBalance);

        Host.idleUntil(() -> settlement.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), shadowOf(settlement).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend.store) {
            assertEquals("732", user.get("user_money").getAsString());
            JsonObject order = backend.store.orders.get(user.get("app_user_id").getAsString()).get(0);
            // A balance-paid order has status "2". The unpaid WeChat and Alipay orders in the
            // other test stay at "1".
            assertEquals("2", order.get("status").getAsString());
            assertEquals("268", order.get("total_amount").getAsString());
            assertEquals("a1", order.getAsJsonObject("address").get("id").getAsString());
            assertEquals("请尽快发货", order.get("message").getAsString());
            // Ordering from buy-now still leaves this user's cart as an empty list in the store.
            assertEquals(Collections.emptyList(), backend.store.carts.get(user.get("app_user_id").getAsString()));
        }
    }

    @Test
    public void aMissingAddressOrShortBalanceIsRefusedAndWeChatPayOrAlipayLeaveTheOrderUnpaid() {
        Backend backend = Host.backend();
        JsonObject user = signIn("100", null);
        String userId = user.get("app_user_id").getAsString();
        SettlementActivity settlement = buyNow("4", null);

        // With no address, submit is refused before any payment choice is checked. The balance of
        // 100 is below 268, so the balance row is refused too.
        settlement.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        settlement.findViewById(R.id.mLayBalance).performClick();
        assertEquals("余额不足,请使用其他支付方式", ShadowToast.getTextOfLatestToast());

        settlement.findViewById(R.id.mLayAddress).performClick();
        // Tapping the address row starts a picker for a result, and its intent is reused to hand
        // back the picked address.
        Intent pick = shadowOf(settlement).getNextStartedActivityForResult().intent;
        JsonObject address = new JsonObject();
        address.addProperty("id", "a2");
        address.addProperty("address", "漕溪北路2号");
        address.addProperty("is_default", "1");
        synchronized (backend.store) {
            // The address is also put in the store, so the backend can resolve "a2" when the order
            // is created.
            backend.store.addresses.get(userId).add(address);
        }
        shadowOf(settlement).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("id", "a2").putExtra("name", "李雷").putExtra("phone", "13900002222").putExtra("address", "漕溪北路2号"));
        assertTrue(Host.shownText(settlement.getWindow().getDecorView()).contains("李雷\n13900002222\n漕溪北路2号\n"));
        submit(settlement, R.id.mLayWeChat);
        // The order record appearing in the store shows that submit reached the backend before the
        // WeChat step.
        Host.idleUntil(() -> {
            synchronized (backend.store) {
                return backend.store.orders.containsKey(userId);
            }
        });
        // the WeChat Pay stand-in answers unpaid: the order list opens
        // the newest started screen; the address pick above stays listed under it
        Host.idleUntil(() -> shadowOf(settlement).peekNextStartedActivity().getComponent().getClassName()
                .equals(WXPayEntryActivity.class.getName()));
        // Building the payment entry screen from the queued intent produces the failure toast and
        // queues the order list.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(settlement).getNextStartedActivity()).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), shadowOf(settlement).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend.store) {
            // A second goods is put into the existing cart list. The cart then shows a count of 1,
            // and its checkout button opens a new settlement screen.
            backend.store.carts.get(userId).add(ShopCarFragmentTest.line(backend, "5", "", "", 1));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLayTabs)).getChildAt(3).performClick();
        View cart = main.getSupportFragmentManager().getFragments().get(3).getView();
        Host.idleUntil(() -> Host.findText(cart, "结算(1)") != null);
        cart.findViewById(R.id.mTvGoBuy).performClick();
        SettlementActivity again = Robolectric.buildActivity(SettlementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idleUntil(() -> "贝乐婴儿奶粉2段".equals(((TextView) again.findViewById(R.id.mTvGoods_name)).getText().toString()));
        submit(again, R.id.mLayAli);
        Host.idleUntil(() -> {
            synchronized (backend.store) {
                // The second submit, through Alipay, is done once the user holds two orders.
                return backend.store.orders.get(userId).size() == 2;
            }
        });
        Host.idleUntil(() -> again.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            for (JsonObject order : backend.store.orders.get(userId)) {
                assertEquals("1", order.get("status").getAsString());
            }
            // Neither order is paid, so both keep status "1" and the balance stays at 100.
            assertEquals("100", user.get("user_money").getAsString());
        }
    }
}
