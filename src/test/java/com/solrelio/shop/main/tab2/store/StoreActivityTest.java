/*
 * Checks the brand store screen against the backend's seeded catalogue. It covers the header and
 * goods list, sorting by sales and by price, opening a goods, searching, copying the share link,
 * the side filter, the filter bar and reset, an unknown brand, and paging. names reads the goods
 * names of the rows now laid out, tap clicks a view and returns the activity it started, and store
 * builds StoreActivity for a brand id. The paging test adds its own brand and goods to the seed
 * and removes them again afterwards.
 */
package com.solrelio.shop.main.tab2.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.Host;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StoreActivityTest {

    /** the goods names the list shows, one a line */
    public static String names(RecyclerView list) {
        // Only rows that have a goods name view add a line, so an empty list or a row of another
        // kind gives an empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTvGoods_name);
            if (name != null) {
                out.append(name.getText()).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * Returns null when the click started nothing.
     */
    public static Intent tap(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static StoreActivity store(String id) {
        // Host.backend() runs before the activity is built; its return value is not needed here.
        Host.backend();
        return Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void brandStoreShowsItsGoodsSortedAndOpensThemSearchesAndShares() {
        StoreActivity store = store("1");
        RecyclerView goods = store.findViewById(R.id.mRecyclerView);
        // the brand and its goods arrive by two requests
        Host.idleUntil(() -> goods.getChildCount() == 3
                && "花间集".equals(((TextView) store.findViewById(R.id.mTvBrand_name)).getText().toString()));
        // The goods count shows the three goods of brand 1.
        assertEquals("3", ((TextView) store.findViewById(R.id.mTvGoods_count)).getText().toString());
        assertEquals("花间集保湿面霜\n花间集修护精华\n花间集丝绒口红\n", names(goods));

        // Sorting by sales keeps the same three goods and moves the third one first.
        store.findViewById(R.id.mLaySales).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集丝绒口红\n花间集保湿面霜\n花间集修护精华\n"));
        // The first price tap sorts one way and the second reverses it, so the third order is the
        // second read backwards, which here equals the sales order.
        store.findViewById(R.id.mLayPrice).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集修护精华\n花间集保湿面霜\n花间集丝绒口红\n"));
        store.findViewById(R.id.mLayPrice).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集丝绒口红\n花间集保湿面霜\n花间集修护精华\n"));
        // In that last order the row at index 2 is 花间集修护精华, and the details intent carries its id,
        // "2".
        Intent details = tap(goods.getChildAt(2));
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));

        EditText search = store.findViewById(R.id.mEtSearch);
        search.setText("精华");
        // The search action does not filter this list: it starts ShopActivity with the keyword in
        // the is_store extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("精华", found.getStringExtra("is_store"));

        // The more button opens a popup window. Its copy item puts the brand's share link, ending
        // in brand id 1, on the clipboard and shows a toast.
        store.findViewById(R.id.mRlyMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) store.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("h5/brand?id=1"));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideFilterAndFilterBarNarrowTheGoodsAndResetWidensThem() {
        StoreActivity store = store("1");
        RecyclerView goods = store.findViewById(R.id.mRecyclerView);
        RecyclerView pretty = store.findViewById(R.id.rvPretty), prices = store.findViewById(R.id.rvPrice);
        // Both panels are opened before the wait, so the side filter's option lists load together
        // with the goods.
        store.findViewById(R.id.mLayScreen).performClick();
        store.findViewById(R.id.mLayMore).performClick();
        Host.idleUntil(() -> goods.getChildCount() == 3 && pretty.getChildCount() == 1 && prices.getChildCount() == 3);
        assertEquals("仅看有货\n", Host.shownText(pretty));
        // Three price ranges are offered, and the middle one, 128-239, is picked below.
        assertEquals("89-99\n128-239\n268-278\n", Host.shownText(prices));

        // Picking the in-stock option and the 128-239 range fills the minimum price field with
        // 128. Confirming leaves two of the three goods, dropping the lipstick.
        pretty.getChildAt(0).findViewById(R.id.mLayout).performClick();
        prices.getChildAt(1).findViewById(R.id.mTvText).performClick();
        assertEquals("128", ((TextView) store.findViewById(R.id.mEtMinPrice)).getText().toString());
        store.findViewById(R.id.mTvConfirm).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集保湿面霜\n花间集修护精华\n"));

        RecyclerView bar = store.findViewById(R.id.rvScreen), choices = store.findViewById(R.id.rvScreenSub);
        // The first filter bar entry opens its three category choices; picking the second and
        // confirming leaves the single goods of that category.
        bar.getChildAt(0).findViewById(R.id.mLayout).performClick();
        Host.idleUntil(() -> Host.shownText(choices).equals("面霜\n精华\n口红\n"));
        choices.getChildAt(1).findViewById(R.id.mLayout).performClick();
        store.findViewById(R.id.mTvScreenConfirm).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集修护精华\n"));

        // Reset clears the filters, so all three goods come back in their first order.
        store.findViewById(R.id.mTvResit).performClick();
        Host.idleUntil(() -> names(goods).equals("花间集保湿面霜\n花间集修护精华\n花间集丝绒口红\n"));
    }

    @Test
    public void unknownBrandShowsTheBackendsMessageAndNoGoods() {
        StoreActivity store = store("no-such-brand");
        RecyclerView goods = store.findViewById(R.id.mRecyclerView);

        // An unknown id shows the backend's message as a toast. The list still holds one child, a
        // row with no goods name, so names gives an empty string.
        Host.idleUntil(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()) && goods.getChildCount() == 1);
        assertEquals("", names(goods));
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndAgainAfterASortChange() {
        Backend backend = Host.backend();
        // The new brand id comes from the store's nextId, the same source the seeded goods copies
        // below take their ids from.
        String brand = backend.store.nextId();
        JsonArray brands = backend.store.seed.getAsJsonArray("brands"), catalog = backend.store.seed.getAsJsonArray("goods");
        JsonObject row = JsonParser.parseString("{\"brand_name\": \"多多\", \"brand_letter\": \"D\", \"pic_url\": \"\", \"contents\": \"\"}").getAsJsonObject();
        row.addProperty("id", brand);
        brands.add(row);
        // 21 copies of catalogue item 5 under the new brand, each with a fresh id, fill one page
        // of 20 and leave 1 row for the second page.
        for (int i = 0; i < 21; i++) {
            JsonObject item = catalog.get(5).getAsJsonObject().deepCopy();
            item.addProperty("id", backend.store.nextId());
            item.addProperty("brand_id", brand);
            catalog.add(item);
        }
        // The seed is shared by the backend, so finally removes the brand row and the last 21
        // goods, the copies added above, even when an assertion fails.
        try {
            StoreActivity store = store(brand);
            RecyclerView goods = store.findViewById(R.id.mRecyclerView);
            Host.idleUntil(() -> goods.getAdapter().getItemCount() == 20);

            ((SmartRefreshLayout) store.findViewById(R.id.refreshLayout)).autoLoadMore();
            // Two seconds on the main looper let the load-more's delayed work run before the count
            // is read: 20 plus the 1 remaining gives 21.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Host.idleUntil(() -> goods.getAdapter().getItemCount() == 21);

            // the last page is reached; a new order starts again from page 1 and can load more
            ((SmartRefreshLayout) store.findViewById(R.id.refreshLayout)).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            store.findViewById(R.id.mLaySales).performClick();
            // The sales order reloads from page 1, so the count drops back to 20, and the next
            // load-more reaches 21 again.
            Host.idleUntil(() -> goods.getAdapter().getItemCount() == 20);
            ((SmartRefreshLayout) store.findViewById(R.id.refreshLayout)).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Host.idleUntil(() -> goods.getAdapter().getItemCount() == 21);
        } finally {
            brands.remove(row);
            for (int i = 0; i < 21; i++) {
                catalog.remove(catalog.size() - 1);
            }
        }
    }
}
