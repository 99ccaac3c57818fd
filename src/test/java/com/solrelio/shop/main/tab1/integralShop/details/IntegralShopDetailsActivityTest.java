/*
 * Tests exchanging points goods on the details and exchange screens. It also holds helpers that
 * the record tests reuse: address adds an address straight into the backend store, popup returns
 * the showing spec popup, pick taps a spec chip, open waits for a details screen to load, and
 * exchanges copies a user's recorded exchanges. The first test exchanges goods 1 in white to a
 * non-default address picked through a faked picker result, and checks the order and the points
 * left. The other two tests check each refusal: too few points, a missing spec, a missing address,
 * and points lowered after the screen loaded.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopActivityTest;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.main.tab1.integralShop.record.IntegralShopRecordActivity;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.main.user.Accounts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralShopDetailsActivityTest {

    /** gives the user a shipping address (AddressEntity's fields) and answers its id */
    public static String address(JsonObject user, String name, String isDefault) {
        // All changes to the store are made under its lock, the same one the other tests take
        // before touching user fields.
        Store store = Host.backend().store;
        synchronized (store) {
            JsonObject address = new JsonObject();
            // Each address gets a fresh store id. The id is also written into the street text, so
            // two addresses with the same name still read differently.
            address.addProperty("id", store.nextId());
            address.addProperty("name", name);
            address.addProperty("phone", "13900001111");
            address.addProperty("city", "上海市");
            address.addProperty("area", "浦东新区");
            address.addProperty("address", "世纪大道" + address.get("id").getAsString() + "号");
            address.addProperty("is_default", isDefault);
            address.addProperty("label_name", "");
            // The list of a user's addresses is keyed by app_user_id and created the first time
            // that user gets an address.
            store.addresses.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(address);
            return address.get("id").getAsString();
        }
    }

    /** the shown popup (spec and quantity) */
    public static View popup() {
        // The popup is opened by a click and shown on the main looper, so idling first makes sure
        // it is the latest popup.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** taps the chip (item_second) of the option under the view */
    public static void pick(View view, String option) {
        // The search goes depth first through the whole tree and clicks the parent of every
        // TextView whose text equals the option, not only the first one.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(option)) {
            ((View) view.getParent()).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pick(((ViewGroup) view).getChildAt(i), option);
            }
        }
    }

    /** the details of the points goods, shown (the button reads 立即兑换 before they come) */
    public static IntegralShopDetailsActivity open(String id, String submitText) {
        IntegralShopDetailsActivity details = Robolectric.buildActivity(IntegralShopDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralShopDetailsActivity.class).putExtra("id", id)).setup().get();
        TextView submit = details.findViewById(R.id.mTvSubmit), name = details.findViewById(R.id.mTvGoods_name);
        // Both the name and the button text are awaited. The button text shows whether the points
        // suffice, for example "金砂不足，暂不能兑换" for goods 1 at 300 points, so the caller can wait for
        // the refused state.
        Host.idleUntil(() -> name.length() > 0 && submit.getText().toString().equals(submitText));
        return details;
    }

    public static List<JsonObject> exchanges(JsonObject user) {
        Store store = Host.backend().store;
        synchronized (store) {
            // The list is copied under the lock, so callers can read it after the lock is
            // released. A user with no exchanges gets an empty list.
            return new ArrayList<>(store.integralOrders.getOrDefault(user.get("app_user_id").getAsString(), new ArrayList<>()));
        }
    }

    @Test
    public void aSpecIsExchangedToThePickedAddressAndThePointsArePaid() {
        JsonObject user = IntegralShopActivityTest.userWithPoints(1000);
        address(user, "张三", "1");
        // The picked address is not the default one; the default "张三" is shown first and has to be
        // swapped for it.
        String picked = address(user, "李四", "0");
        IntegralShopDetailsActivity details = open("1", "立即兑换");
        assertEquals("金砂定制保温杯", ((TextView) details.findViewById(R.id.mTvGoods_name)).getText().toString());

        details.findViewById(R.id.mTvSubmit).performClick();
        View popup = popup();
        pick(popup, "白色");
        // The selected-spec text changes only after pick has tapped the white chip.
        assertEquals("已选：“白色”", ((TextView) popup.findViewById(R.id.mTvSelect_unit)).getText().toString());
        popup.findViewById(R.id.mTvGoBay).performClick();
        Intent started = Accounts.started(IntegralShopExchangeActivity.class);
        // The white spec carries attributes_id "101" into the exchange screen.
        assertEquals("101", started.getStringExtra("attributes_id"));

        IntegralShopExchangeActivity exchange = Robolectric.buildActivity(IntegralShopExchangeActivity.class, started).setup().get();
        TextView name = exchange.findViewById(R.id.mTvAddressName);
        // The exchange screen first loads the default address.
        Host.idleUntil(() -> name.getText().toString().equals("张三"));
        // Goods 1 costs 800 points, which leaves 200 from the 1000 at the end.
        assertEquals("800金砂", ((TextView) exchange.findViewById(R.id.mTvAllPrice)).getText().toString());
        exchange.findViewById(R.id.mLayAddress).performClick();
        assertTrue(Accounts.started(AddressActivity.class).getBooleanExtra("isSelect", false));
        // receiveResult feeds the screen the answer an address picker would send, here "李四" with
        // the id of the second address.
        shadowOf(exchange).receiveResult(new Intent(exchange, AddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("id", picked).putExtra("name", "李四").putExtra("phone", "13900001111").putExtra("address", "上海市"));
        exchange.findViewById(R.id.mTvSubmit).performClick();

        // A successful submit starts the records screen and shows the "兑换成功" toast.
        Accounts.started(IntegralShopRecordActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = exchanges(user).get(0);
        assertEquals(picked, order.getAsJsonObject("address").get("id").getAsString());
        assertEquals("白色", order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("attributes_value").getAsString());
        // 1000 − 800 = 200 points are left on the user in the store.
        assertEquals("200", user.get("user_integral").getAsString());
    }

    @Test
    public void detailsRefuseAnExchangeThePointsDoNotPayOrWithoutASpec() {
        IntegralShopActivityTest.userWithPoints(300);
        // At 300 points the button already reads the refusal, and tapping it only repeats that
        // text as a toast.
        IntegralShopDetailsActivity dear = open("1", "金砂不足，暂不能兑换");
        dear.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("金砂不足，暂不能兑换", ShadowToast.getTextOfLatestToast());

        IntegralShopDetailsActivity cheap = open("2", "立即兑换");
        cheap.findViewById(R.id.mTvSubmit).performClick();
        View popup = popup();
        // The quantity starts at 1, and two taps raise it to 3, which the refusal toast names.
        for (int i = 0; i < 2; i++) {
            popup.findViewById(R.id.mIvAdd).performClick();
        }
        popup.findViewById(R.id.mTvGoBay).performClick();
        assertEquals("金砂不足兑换3件商品", ShadowToast.getTextOfLatestToast());

        // A new user with 1000 points can afford goods 1, so the only refusal left is its color
        // spec, which has not been picked.
        IntegralShopActivityTest.userWithPoints(1000);
        IntegralShopDetailsActivity withSpecs = open("1", "立即兑换");
        withSpecs.findViewById(R.id.mTvSubmit).performClick();
        popup().findViewById(R.id.mTvGoBay).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExchangeIsRefusedWithoutAnAddressOrWhenThePointsNoLongerPay() {
        JsonObject user = IntegralShopActivityTest.userWithPoints(1000);
        // The screen is opened directly with extras, skipping details: two of goods 3, with no
        // spec.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IntegralShopExchangeActivity.class)
                .putExtra("shop_id", "3").putExtra("num", "2").putExtra("attributes_id", "").putExtra("attributes_value", "");
        IntegralShopExchangeActivity exchange = Robolectric.buildActivity(IntegralShopExchangeActivity.class, start).setup().get();
        TextView total = exchange.findViewById(R.id.mTvTotalAmount);
        // The total of "1000" is two items at 500 points each.
        Host.idleUntil(() -> total.getText().toString().equals("1000"));
        // With no address on file, the location hint stays visible, and submitting is refused with
        // "请先选择地址".
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.mTvLocation).getVisibility());
        exchange.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        address(user, "张三", "1");
        synchronized (Host.backend().store) {
            // The points are lowered to 900, below the 1000 total, after an address has been
            // added, so only the points check can refuse.
            user.addProperty("user_integral", "900");
        }
        // The same start intent is reused, so the new screen asks for the same two items of goods
        // 3.
        IntegralShopExchangeActivity again = Robolectric.buildActivity(IntegralShopExchangeActivity.class, start).setup().get();
        TextView name = again.findViewById(R.id.mTvAddressName);
        Host.idleUntil(() -> name.getText().toString().equals("张三"));
        again.findViewById(R.id.mTvSubmit).performClick();
        // This refusal comes from the backend's answer after the tap, so the test waits for the
        // toast instead of reading it at once.
        Host.idleUntil(() -> "金砂不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(exchanges(user).isEmpty());
        // A refused exchange records no order and leaves the points as they were.
        assertEquals("900", user.get("user_integral").getAsString());
    }
}
