/*
 * Drives the shopping-cart tab of MainActivity against the in-process Backend and checks both what
 * the tab shows and what it writes back to the backend's store. line() builds cart rows and
 * openCart() seeds them under a freshly signed-in user before the activity starts, so the first
 * load already sees them. Both helpers are public static and are reused by the settlement and
 * similarity tests. The tests poll the checkout label and the lists with Host.idleUntil because
 * the cart reloads after each tap.
 */
package com.solrelio.shop.main.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest {

    /** a cart line of the stand-in (see GoodsEndpoints' cart/add_cart_v2) */
    public static JsonObject line(Backend backend, String goodsId, String skuId, String spec, int num) {
        // Builds one cart row with a fresh id taken from the store's counter. Callers may
        // overwrite fields afterwards, as the set-meal test does, as long as they do it before
        // openCart hands the row to the store.
        JsonObject row = new JsonObject();
        row.addProperty("id", backend.store.nextId());
        row.addProperty("goods_id", goodsId);
        row.addProperty("attribute_id", skuId);
        row.addProperty("attributes_value", spec);
        // Type "1" with activity id "0" is the plain, ungrouped case. The second test changes both
        // fields to "5" and "77" so that two lines share one set-meal group.
        row.addProperty("activity_type", "1");
        row.addProperty("activity_id", "0");
        // Every line starts selected, so each line's num counts toward the checkout label until it
        // is deselected.
        row.addProperty("selected", "1");
        row.addProperty("buy_now", "0");
        row.addProperty("num", num);
        return row;
    }

    /** signs in a fresh user with these cart lines and opens the cart tab */
    public static View openCart(JsonObject... rows) {
        Backend backend = Host.backend();
        String userId = Host.signIn().get("app_user_id").getAsString();
        // The store is locked while it is written, as every other access to it in these tests is,
        // since the backend reads the same maps.
        synchronized (backend.store) {
            List<JsonObject> cart = new ArrayList<>();
            for (JsonObject row : rows) {
                cart.add(row);
            }
            // Replaces whatever cart the user had. The list holds the caller's own row objects,
            // which is why a test can later read meal2's selected flag straight off its variable.
            backend.store.carts.put(userId, cart);
        }
        // The activity is started only after the cart is seeded, so its first cart request returns
        // these rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.mLayTabs)).getChildAt(3).performClick();
        // The cart is the fourth tab, and the fourth fragment the manager holds is the one whose
        // view is returned.
        return activity.getSupportFragmentManager().getFragments().get(3).getView();
    }

    static void waitFor(View cart, String text) {
        Host.idleUntil(() -> Host.findText(cart, text) != null);
    }

    @Test
    public void cartEditsQuantitiesSelectionDeletesAndMovesToCollection() {
        Backend backend = Host.backend();
        JsonObject milk = line(backend, "4", "", "", 1);
        JsonObject cream = line(backend, "1", "101", "50ml", 1);
        View cart = openCart(milk, cream);
        String userId = PreferencesManager.getInstance().getAppUserId();

        // The label counts selected pieces: two lines of 1 give 2. The 396 total is milk 268 plus
        // cream 128.
        waitFor(cart, "结算(2)");
        assertTrue(Host.shownText(cart).contains("CNY396\n"));
        Host.item(cart, "贝乐婴儿奶粉1段").findViewById(R.id.mIvAdd).performClick();
        waitFor(cart, "结算(3)");
        Host.item(cart, "花间集保湿面霜").findViewById(R.id.mIvSelect).performClick();
        waitFor(cart, "结算(2)");
        // Milk at 2 pieces with cream deselected gives 2 × 268 = 536.
        assertTrue(Host.shownText(cart).contains("CNY536\n"));

        Host.item(cart, "贝乐婴儿奶粉1段").findViewById(R.id.mTvNumber).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mEtNum)).setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        // Setting milk to 5 through the number dialog shows 5. Select-all then adds cream's 1,
        // giving 6.
        waitFor(cart, "结算(5)");
        cart.findViewById(R.id.mLayAllSelect).performClick();
        waitFor(cart, "结算(6)");

        Host.item(cart, "花间集保湿面霜").findViewById(R.id.mTvDelete).performClick();
        Host.idleUntil(() -> Host.findText(cart, "花间集保湿面霜") == null);
        // After cream is deleted, the main screen's cart badge shows the remaining piece count,
        // which is milk's 5.
        Host.idleUntil(() -> "5\n".equals(Host.shownText(MainActivity.instence.findViewById(R.id.mCarNum))));

        cart.findViewById(R.id.mTvConfirm).performClick();
        Host.idleUntil(() -> cart.findViewById(R.id.mLayAddCollect).isShown());
        // Moving to the collection empties the cart in the store and records goods id "4" as the
        // first collect.
        cart.findViewById(R.id.mLayAddCollect).performClick();
        Host.idleUntil(() -> Host.findText(cart, "贝乐婴儿奶粉1段") == null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            assertTrue(backend.store.carts.get(userId).isEmpty());
            assertEquals("4", backend.store.collects.get(userId).get(0));
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void outOfStockLinesSetMealGroupsAndQuantityLimits() {
        Backend backend = Host.backend();
        JsonObject lipstick = line(backend, "3", "", "", 1);
        JsonObject vitamins = line(backend, "6", "", "", 1);
        JsonObject meal1 = line(backend, "4", "", "", 1);
        JsonObject meal2 = line(backend, "5", "", "", 1);
        for (JsonObject row : new JsonObject[]{meal1, meal2}) {
            row.addProperty("activity_type", "5");
            row.addProperty("activity_id", "77");
        }
        View cart = openCart(lipstick, vitamins, meal1, meal2);

        // Lipstick is out of stock and cannot be selected, so the count is vitamins 1 plus the two
        // meal lines, 1 each, which gives 3.
        waitFor(cart, "结算(3)");
        View outOfStock = Host.item(cart, "花间集丝绒口红");
        assertEquals(View.GONE, outOfStock.findViewById(R.id.mIvSelect).getVisibility());
        assertTrue(outOfStock.findViewById(R.id.mIvActivityFinish).isShown());
        Host.item(cart, "康源复合维生素").findViewById(R.id.mIvSubtract).performClick();
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
        Host.item(cart, "康源复合维生素").findViewById(R.id.mTvNumber).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mEtNum)).setText("500");
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        // A quantity of 500 is refused with an out-of-stock toast. Together with the refused minus
        // tap, this leaves vitamins at num 1, as checked below.
        Host.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        // The set-meal select sits on the group view, two parents above a line's row. Tapping it
        // deselects both meal lines, which leaves only vitamins and a count of 1.
        View meal = (View) Host.item(cart, "贝乐婴儿奶粉1段").getParent().getParent();
        meal.findViewById(R.id.mIvSelect).performClick();
        waitFor(cart, "结算(1)");
        synchronized (backend.store) {
            assertEquals("0", meal2.get("selected").getAsString());
            assertEquals(1, vitamins.get("num").getAsInt());
        }
    }
}
