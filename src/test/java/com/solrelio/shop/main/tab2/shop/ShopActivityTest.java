/*
 * Exercises the goods search and list screen, opened three ways: from the category page's search
 * icon, with a keyword in is_store, or with a category in three_id. The tests type a keyword and
 * read hot words, the history kept in PreferencesManager and the hints. They then sort by price,
 * load more, open details and clear the history. Other tests narrow the results with the brand
 * strip and the price filter, and check the no-data row. Reloads are awaited with after; names and
 * tap come from StoreActivityTest.
 */
package com.solrelio.shop.main.tab2.shop;

import static org.junit.Assert.assertEquals;
import static com.solrelio.shop.main.tab2.store.StoreActivityTest.names;
import static com.solrelio.shop.main.tab2.store.StoreActivityTest.tap;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ShopActivityTest {

    /**
     * Waits, moving the clock on (searches refresh through an animated header), until the condition
     * holds and a second has passed, as taps closer than that are dropped.
     */
    private static void after(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // Loops while the condition fails or less than 1000 ms have passed since start, so a
        // condition already true at 300 ms still waits until the pass that reaches 1000 ms.
        while (!condition.getAsBoolean() || System.currentTimeMillis() - start < 1000) {
            // Fails with an AssertionError after 10000 ms instead of looping forever.
            if (System.currentTimeMillis() - start > 10000) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass moves the paused main looper clock on by 100 ms, then polls the looper
            // with a 50 ms timeout.
            looper.idleFor(Duration.ofMillis(100));
            looper.poll(50);
        }
    }

    /**
     * Calls Host.backend() before building the activity, as ClassifyActivityTest.start does.
     */
    private static ShopActivity shop(Intent start) {
        Host.backend();
        return Robolectric.buildActivity(ShopActivity.class, start).setup().get();
    }

    @Test
    public void searchOffersHotWordsHistoryAndHintsThenSortedGoodsThatOpenAndHistoryClears() {
        Host.backend();
        // History is seeded as a JSON array string before the screen opens, so the history list
        // shows 面霜 at once.
        PreferencesManager.getInstance().setHistoryList("[\"面霜\"]");
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ShopActivity shop = shop(tap(classify.findViewById(R.id.mIvSearch)));
        RecyclerView hot = shop.findViewById(R.id.rvSearchHot), hints = shop.findViewById(R.id.rvSearchHint);
        RecyclerView goods = shop.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> hot.getChildCount() == 3);
        assertEquals("面霜\n奶粉\n维生素\n", Host.shownText(hot));
        // Hot word 1 carries the mIvHot mark and hot word 2 does not.
        assertEquals(View.VISIBLE, hot.getChildAt(1).findViewById(R.id.mIvHot).getVisibility());
        assertEquals(View.GONE, hot.getChildAt(2).findViewById(R.id.mIvHot).getVisibility());
        assertEquals("面霜\n", Host.shownText(shop.findViewById(R.id.rvSearchHistory)));

        EditText search = shop.findViewById(R.id.mEtSearch);
        search.setText("奶粉");
        // Typing alone fills the hints; the search itself runs on the IME search action.
        Host.idleUntil(() -> Host.shownText(hints).equals("贝乐婴儿奶粉1段\n贝乐婴儿奶粉2段\n"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(() -> names(goods).equals("贝乐婴儿奶粉1段\n贝乐婴儿奶粉2段\n"));
        assertEquals("奶粉", ((TextView) shop.findViewById(R.id.mTvSearchText)).getText().toString());
        // A new search goes to the front of the stored history: ["面霜"] becomes ["奶粉","面霜"].
        assertEquals("[\"奶粉\",\"面霜\"]", PreferencesManager.getInstance().getHistoryList());

        // The mLayPrice sort reverses the order of the two goods.
        shop.findViewById(R.id.mLayPrice).performClick();
        after(() -> names(goods).equals("贝乐婴儿奶粉2段\n贝乐婴儿奶粉1段\n"));
        // After mRlyMore, the list holds three rows, and row 1 has no mTvKet_words view. Tapping
        // row 1 opens details for goods id 5.
        shop.findViewById(R.id.mRlyMore).performClick();
        after(() -> goods.getChildCount() == 3 && goods.getChildAt(1).findViewById(R.id.mTvKet_words) == null);
        Intent details = tap(goods.getChildAt(1));
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("id"));

        // Clearing the history hides mLayHistory and stores an empty string, not an empty array.
        shop.findViewById(R.id.mTvSearchText).performClick();
        shop.findViewById(R.id.mIvDeleteHistory).performClick();
        assertEquals(View.GONE, shop.findViewById(R.id.mLayHistory).getVisibility());
        assertEquals("", PreferencesManager.getInstance().getHistoryList());
    }

    @Test
    public void brandStripAndSideFilterNarrowTheFoundGoods() {
        // is_store carries the keyword 保 here, which matches two goods whose brands fill rvBrand.
        ShopActivity shop = shop(new Intent().putExtra("is_store", "保"));
        RecyclerView goods = shop.findViewById(R.id.mRecyclerView);
        RecyclerView brands = shop.findViewById(R.id.rvBrand), prices = shop.findViewById(R.id.rvPrice);
        after(() -> names(goods).equals("花间集保湿面霜\n康源复合维生素\n") && Host.shownText(brands).equals("花间集\n康源\n"));

        // Brand row 1, 康源, keeps only its own goods.
        brands.getChildAt(1).performClick();
        after(() -> names(goods).equals("康源复合维生素\n"));

        // mLayScreen opens the side filter and mLayMore expands its price ranges. After range 1
        // and mTvConfirm, the result is 花间集保湿面霜, which is not limited to the 康源 brand picked
        // earlier.
        shop.findViewById(R.id.mLayScreen).performClick();
        shop.findViewById(R.id.mLayMore).performClick();
        Host.idleUntil(() -> prices.getChildCount() == 3);
        prices.getChildAt(1).findViewById(R.id.mTvText).performClick();
        shop.findViewById(R.id.mTvConfirm).performClick();
        after(() -> names(goods).equals("花间集保湿面霜\n"));
    }

    @Test
    public void categoryListsItsGoodsAndAFilterNothingMatchesOrAReplyWithoutAListShowsNoData() {
        // While goods/get_list answers ok with an empty JsonObject that has no list, the screen
        // shows the 暂无数据 row.
        Host.answering("goods/get_list", form -> Host.backend().ok("", new JsonObject()), () -> {
            ShopActivity none = shop(new Intent().putExtra("three_id", "211"));
            Host.idleUntil(() -> Host.shownText(none.findViewById(R.id.mRecyclerView)).contains("暂无数据"));
        });

        // Outside the block the usual reply is back, so the same three_id lists two goods.
        ShopActivity shop = shop(new Intent().putExtra("three_id", "211"));
        RecyclerView goods = shop.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> names(goods).equals("贝乐婴儿奶粉1段\n贝乐婴儿奶粉2段\n"));

        shop.findViewById(R.id.mLayScreen).performClick();
        ((EditText) shop.findViewById(R.id.mEtMaxPrice)).setText("100");
        shop.findViewById(R.id.mTvConfirm).performClick();
        after(() -> Host.shownText(goods).contains("暂无数据"));
        assertEquals("", names(goods));
    }
}
