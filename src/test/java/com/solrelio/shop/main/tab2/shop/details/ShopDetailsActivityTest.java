/*
 * Opens the goods details page for signed-in users and checks its content, sharing, service link
 * and collecting. It also covers adding to the cart and the refusals in the SKU popup. open waits
 * until the goods name is filled, so callers here and in other tests get a loaded page. pickSku
 * drives the popup that any buy, cart or bargain button opens. Results are checked both on screen
 * and in backend.store, read under its lock.
 */
package com.solrelio.shop.main.tab2.shop.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrelio.shop.App;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab4.ShopCarActivity;
import com.solrelio.shop.web.ServiceWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    /**
     * Public entry, used by other tests, that opens details for a goods id.
     */
    public static ShopDetailsActivity open(String goodsId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", goodsId));
    }

    static ShopDetailsActivity open(Intent intent) {
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        // An empty mTvGoods_name means the details reply has not been drawn yet.
        Host.idleUntil(() -> ((TextView) activity.findViewById(R.id.mTvGoods_name)).getText().length() > 0);
        return activity;
    }

    @Test
    public void detailsShowTheGoodsWithVipPricesReviewsAndNeighboursAndCollectIt() {
        Backend backend = Host.backend();
        JsonObject user = Host.signIn();
        // The user is marked VIP and saved through App.saveAsPerson before the page opens, so it
        // shows mLayVip and the VIP price of 118.
        user.addProperty("is_vip", "2");
        App.saveAsPerson(new Gson().fromJson(user, UserEntity.class));
        String userId = user.get("app_user_id").getAsString();

        ShopDetailsActivity activity = open("1");

        String shown = Host.shownText(activity.findViewById(R.id.scrollView));
        assertTrue(shown, shown.contains("花间集保湿面霜"));
        assertEquals("2560", ((TextView) activity.findViewById(R.id.mTvShop_price)).getText().toString());
        assertEquals("128", ((TextView) activity.findViewById(R.id.mTvShop_price_rmb)).getText().toString());
        assertEquals("118", ((TextView) activity.findViewById(R.id.mTvVip_price_rmb)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mLayVip).getVisibility());
        assertTrue(shown, shown.contains("商品评价(3)"));
        assertTrue(shown, shown.contains("好评66%"));
        assertTrue(shown, shown.contains("很滋润(1)"));
        assertTrue(shown, shown.contains("花间集"));
        // Similar goods are awaited because they fill in later, while the recommend list is
        // checked at once for 4 entries.
        Host.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvSimilarity)).getAdapter().getItemCount() == 1);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecommend)).getAdapter().getItemCount());
        synchronized (backend.store) {
            // Opening the page records a browsing entry with goods id 1 for this user.
            assertEquals("1", backend.store.browsing.get(userId).get(0).get("goods_id").getAsString());
        }

        // The banner counter starts on the first of two images.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.mTvBannerNum)).getText().toString());
        activity.findViewById(R.id.mTvService).performClick();
        assertEquals(ServiceWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.mIvShare).performClick();
        // The share popup's copy button puts a link ending in h5/goods?id=1 on the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("h5/goods?id=1"));

        activity.findViewById(R.id.mIvCollect).performClick();
        Host.idleUntil(() -> {
            synchronized (backend.store) {
                // containsKey is checked first because collects has no entry for the user until
                // something is collected.
                return backend.store.collects.containsKey(userId) && backend.store.collects.get(userId).contains("1");
            }
        });
    }

    /** opens the SKU popup from the button, picks the spec (if any) and the quantity, and confirms */
    public static View pickSku(ShopDetailsActivity activity, int button, String spec, int num) {
        // The popup is read from the application's latest popup window, so the button must open
        // one.
        activity.findViewById(button).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With a spec, waits until its text appears and clicks that text's parent view. With null,
        // no spec is picked.
        Host.idleUntil(() -> spec == null || Host.findText(popup, spec) != null);
        if (spec != null) {
            ((View) Host.findText(popup, spec).getParent()).performClick();
        }
        // Counting starts at 1, so num 2 means a single mIvAdd tap, and the stored cart row ends
        // with num 2.
        for (int i = 1; i < num; i++) {
            popup.findViewById(R.id.mIvAdd).performClick();
        }
        // mTvGoBay confirms whichever action opened the popup: mTvAddCar adds to the cart, while
        // mTvConfirm buys or starts a bargain.
        popup.findViewById(R.id.mTvGoBay).performClick();
        return popup;
    }

    @Test
    public void pickingASkuAddsItToTheCartAndRaisesTheCount() {
        Backend backend = Host.backend();
        String userId = Host.signIn().get("app_user_id").getAsString();
        ShopDetailsActivity activity = open("1");

        View popup = pickSku(activity, R.id.mTvAddCar, "50ml", 2);

        // mTvCarNum shows 2 once the cart add has been answered.
        Host.idleUntil(() -> "2".equals(((TextView) activity.findViewById(R.id.mTvCarNum)).getText().toString()));
        assertTrue(((TextView) popup.findViewById(R.id.mTvInventory)).getText().toString().equals("库存：50"));
        assertEquals("50ml", ((TextView) activity.findViewById(R.id.mTvSelectAttribute)).getText().toString());
        synchronized (backend.store) {
            JsonObject row = backend.store.carts.get(userId).get(0);
            // The 50ml option is stored in the cart row as attribute_id 101.
            assertEquals("101", row.get("attribute_id").getAsString());
            assertEquals(2, row.get("num").getAsInt());
        }
        activity.findViewById(R.id.mIvShopCar).performClick();
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The cart screen is built from the Intent the cart icon started.
        Host.idleUntil(() -> Host.findText(cart.findViewById(R.id.viewPager), "结算(2)") != null);
        assertTrue(Host.shownText(cart.findViewById(R.id.viewPager)).contains("花间集保湿面霜\n50ml\n"));
    }

    @Test
    public void anOutOfStockSkuOrASpecLeftUnpickedIsRefused() {
        Backend backend = Host.backend();
        String userId = Host.signIn().get("app_user_id").getAsString();
        ShopDetailsActivity activity = open("1");

        // With no spec picked, confirming warns 请选择容量. The popup is then dismissed so the next
        // pickSku reads a fresh one.
        pickSku(activity, R.id.mTvAddCar, null, 1);
        assertEquals("请选择容量", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        pickSku(activity, R.id.mTvConfirm, "100ml", 1);
        // 100ml is out of stock, so buying is refused and no cart row is written for the user.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            assertTrue(!backend.store.carts.containsKey(userId) || backend.store.carts.get(userId).isEmpty());
        }
    }
}
