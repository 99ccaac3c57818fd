/*
 * Walks through linking goods to a new post, starting from the add-post screen. It seeds one
 * user's orders and collected goods straight into the store, then opens the relevance screen from
 * the add-post screen's started intent. It picks one good from each of the bought and collected
 * tabs and a third from a keyword search, while checking that the shared selection count follows
 * along on both screens. On the selected-goods screen it moves the last pick to the top and
 * deletes another. It then checks the order saved in the store and the number shown once the
 * add-post screen resumes.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.addCommunity.AddCommunityActivity;
import com.solrelio.shop.main.tab1.community.relevanceShop.search.SearchRelevanceActivity;
import com.solrelio.shop.main.tab1.community.relevanceShop.selected.RelevanceSelectedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RelevanceShopActivityTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void boughtCollectedAndFoundGoodsArePickedThenReorderedAndRemoved() {
        Backend backend = Host.backend();
        JsonObject user = Host.signIn();
        String appUserId = user.get("app_user_id").getAsString();
        synchronized (backend.store) {
            List<JsonObject> orders = new ArrayList<>();
            // Two orders are seeded: one with status "2" holding goods 2 and 5, one with status
            // "1" holding good 1. The bought tab is expected to list only 2 and 5.
            for (String[] bought : new String[][]{{"2", "2", "5"}, {"1", "1"}}) {
                JsonObject order = new JsonObject();
                order.addProperty("status", bought[0]);
                JsonArray lines = new JsonArray();
                // Index 0 of each array is the status, so only the remaining entries become goods
                // lines.
                for (String goodsId : Arrays.copyOfRange(bought, 1, bought.length)) {
                    JsonObject line = new JsonObject();
                    line.addProperty("goods_id", goodsId);
                    lines.add(line);
                }
                order.add("goods_list", lines);
                orders.add(order);
            }
            backend.store.orders.put(appUserId, orders);
            // Wrapped in an ArrayList because the list from singletonList cannot be modified.
            backend.store.collects.put(appUserId, new ArrayList<>(Collections.singletonList("6")));
        }
        ActivityController<AddCommunityActivity> add = Robolectric.buildActivity(AddCommunityActivity.class).setup();
        add.get().findViewById(R.id.mTvRelevanceShop).performClick();
        RelevanceShopActivity shop = Robolectric.buildActivity(RelevanceShopActivity.class,
                shadowOf(add.get()).getNextStartedActivity()).setup().get();
        TextView count = shop.findViewById(R.id.mTvSelectCount);
        List<RecyclerView> tabs = new ArrayList<>();
        // An always-true condition only gives the main looper a pass, so the tab fragments exist
        // before they are collected.
        Host.idleUntil(() -> true);
        for (Fragment tab : shop.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RelevanceShopFragment) {
                tabs.add(tab.getView().findViewById(R.id.mRecyclerView));
            }
        }
        RecyclerView bought = tabs.get(0);
        RecyclerView collected = tabs.get(1);
        Host.idleUntil(() -> ids(bought).equals("2,5,") && ids(collected).equals("6,") && count.getText().toString().equals("0"));

        // A row click toggles its good into the selection; the count is shared across tabs, going
        // 0, 1, 2 here.
        bought.getChildAt(0).performClick();
        Host.idleUntil(() -> count.getText().toString().equals("1"));
        collected.getChildAt(0).performClick();
        Host.idleUntil(() -> count.getText().toString().equals("2"));
        shop.findViewById(R.id.mIvRight).performClick();
        SearchRelevanceActivity search = Robolectric.buildActivity(SearchRelevanceActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.mEtSearch);
        keyword.setText("奶粉");
        // Fires the editor action the way the keyboard's search key would, which runs the keyword
        // search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rvShop);
        Community.pulled(() -> ids(found).equals("4,5,"));
        // The first result, good 4, is picked from the search screen, and both that screen and the
        // relevance screen then show 3.
        found.getChildAt(0).performClick();
        Host.idleUntil(() -> count.getText().toString().equals("3"));
        assertEquals("3", ((TextView) search.findViewById(R.id.mTvSelectCount)).getText().toString());

        shop.findViewById(R.id.mTvNext).performClick();
        RelevanceSelectedActivity selected = Robolectric.buildActivity(RelevanceSelectedActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView picked = selected.findViewById(R.id.mRecyclerView);
        // Picked goods are listed in the order they were chosen: bought 2, collected 6, searched
        // 4.
        Host.idleUntil(() -> ids(picked).equals("2,6,4,"));
        picked.getChildAt(2).performClick();
        // With good 4 at index 2 selected, moving it to the top gives 4, 2, 6. Selecting index 1
        // (good 2) and deleting it then leaves 4, 6.
        selected.findViewById(R.id.mTvTop).performClick();
        Community.pulled(() -> ids(picked).equals("4,2,6,"));
        picked.getChildAt(1).performClick();
        selected.findViewById(R.id.mTvDelete).performClick();
        Community.pulled(() -> ids(picked).equals("4,6,"));
        // The store keeps the linked goods under the app user id followed by "/0", in the final
        // on-screen order.
        assertEquals(Arrays.asList("4", "6"), backend.store.linkedGoods.get(appUserId + "/0"));
        // Cycling the add-post screen through stop and restart makes it show the new count of
        // linked goods, 2.
        add.pause().stop().restart().start().resume();
        Host.idleUntil(() -> ((TextView) add.get().findViewById(R.id.mTvShopNum)).getText().toString().equals("2"));
    }

    /** the ids of the listed goods, once their rows are laid out */
    private static String ids(RecyclerView list) {
        BaseQuickAdapter<AddShopEntity, ?> adapter = Community.adapter(list);
        StringBuilder ids = new StringBuilder();
        for (AddShopEntity goods : adapter.getData()) {
            ids.append(goods.getId()).append(',');
        }
        // Gives "" until every data item has a laid-out row, so a condition comparing ids stays
        // false while the list is still drawing; a list longer than the screen would never match.
        return list.getChildCount() == adapter.getData().size() ? ids.toString() : "";
    }
}
