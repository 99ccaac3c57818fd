/*
 * Checks the shipping-address list from three entry points. From the mine tab, it changes the
 * default address and deletes one. Opened by checkout in select mode, it hands an address back.
 * Opened from an order's web page, it moves that order to another address. Addresses and orders
 * are seeded through the Mine helpers and read back from backend.store under its lock, and the
 * assertions read the same seeded JsonObject references, which the store updates in place.
 */
package com.solrelio.shop.main.tab5.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.web.MJavascriptInterface;
import com.solrelio.shop.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void theListSetsTheDefaultAndDeletesAnAddressOnceConfirmed() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        // The first address seeded becomes the default, as the first assertion shows, and the
        // second does not.
        JsonObject home = Mine.address(user, "王芳", "漕溪北路1号");
        JsonObject office = Mine.address(user, "李雷", "淮海中路2号");
        AddressActivity addresses = Mine.tap(Mine.open(user), R.id.mTvAddress, AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);

        assertEquals("默认地址", ((TextView) Mine.row(list, "漕溪北路1号").findViewById(R.id.mTvDefault)).getText().toString());
        // Setting the default is asynchronous, so the wait ends only when the office row reads as
        // default. The home row must then have lost the label, leaving one default between the
        // two.
        Mine.row(list, "淮海中路2号").findViewById(R.id.mLayDefault).performClick();
        Host.idleUntil(() -> ((TextView) Mine.row(list, "淮海中路2号").findViewById(R.id.mTvDefault)).getText().toString().equals("默认地址"));
        assertEquals("设为默认", ((TextView) Mine.row(list, "漕溪北路1号").findViewById(R.id.mTvDefault)).getText().toString());

        // Delete asks first; Mine.confirm accepts the dialog, and only then does the row leave the
        // list.
        Mine.row(list, "漕溪北路1号").findViewById(R.id.mTvDelete).performClick();
        Mine.confirm();
        Host.idleUntil(() -> Host.findText(list, "漕溪北路1号") == null);
        // One address remains, and the flags on the seeded objects show the office stayed default
        // after the home address was removed.
        synchronized (store) {
            assertEquals(1, store.addresses.get(user.get("app_user_id").getAsString()).size());
            assertEquals("1", office.get("is_default").getAsString());
            assertEquals("0", home.get("is_default").getAsString());
        }
    }

    @Test
    public void checkoutPicksAnAddressInSelectMode() {
        JsonObject user = Host.signIn();
        Mine.address(user, "王芳", "漕溪北路1号");
        JsonObject office = Mine.address(user, "李雷", "淮海中路2号");
        // Goods 4 is opened and a sku confirmed, then SettlementActivity is built from the Intent
        // the app started, and checkout loads the default address.
        ShopDetailsActivity details = ShopDetailsActivityTest.open("4");
        ShopDetailsActivityTest.pickSku(details, R.id.mTvConfirm, null, 1);
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                Accounts.started(SettlementActivity.class)).setup().get();
        Host.idleUntil(() -> Host.shownText(settlement.getWindow().getDecorView()).contains("漕溪北路1号"));

        settlement.findViewById(R.id.mLayAddress).performClick();
        // Checkout starts the list for a result and marks it with isSelect true.
        Intent pick = shadowOf(settlement).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("isSelect", false));
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        View row = Mine.row(list, "淮海中路2号");
        // In select mode the row's bottom bar is hidden, and a tap on the row picks that address.
        assertFalse(row.findViewById(R.id.mLayBottom).isShown());
        row.findViewById(R.id.mLayout).performClick();

        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // Mine.handBack delivers the pick to checkout, which then shows the office's name, phone
        // and street on separate lines.
        Mine.handBack(settlement, pick, addresses);
        assertTrue(Host.shownText(settlement.getWindow().getDecorView()).contains("李雷\n13900001111\n淮海中路2号\n"));
        assertEquals(office.get("id").getAsString(), shadowOf(addresses).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void anOrdersPageSendsTheOrderToTheAddressPickedInSelectMode() {
        JsonObject user = Host.signIn();
        Mine.address(user, "王芳", "漕溪北路1号");
        JsonObject office = Mine.address(user, "李雷", "淮海中路2号");
        // An order seeded for this user; its detail_url loads the page, and its id is passed to
        // the JavaScript bridge.
        JsonObject order = Mine.order(user, "2", "6", 1);
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("url", order.get("detail_url").getAsString())).setup().get();
        ((MJavascriptInterface) shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("android"))
                .AppAddress(order.get("id").getAsString());
        // The bridge's AppAddress call starts the address list, and Accounts.started returns that
        // Intent so the list opens as the app asked.
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, Accounts.started(AddressActivity.class)).setup().get();

        Mine.row(addresses.findViewById(R.id.mRecyclerView), "淮海中路2号").findViewById(R.id.mLayout).performClick();
        // This screen finishes only after a delay, hence the wait; afterwards the order's address
        // id must be the office's.
        Host.idleUntil(() -> addresses.isFinishing());
        synchronized (Host.backend().store) {
            assertEquals(office.get("id").getAsString(), order.getAsJsonObject("address").get("id").getAsString());
        }
    }
}
