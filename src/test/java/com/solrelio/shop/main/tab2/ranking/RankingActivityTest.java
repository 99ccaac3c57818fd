/*
 * Checks the ranking screens reached from the category page. A card's ranking opens
 * RankingActivity, and its more link opens RankingMoreActivity with every ranking of that
 * category. That second screen keeps a tab strip, a pop-up tab window and the goods list in step.
 * Host.answering replaces the goods/goods_hot_list reply to cover three cases: a refresh returning
 * fewer columns, an unknown column and a failed refresh. Views are compared as text via
 * Host.shownText.
 */
package com.solrelio.shop.main.tab2.ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrelio.shop.Host;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.ranking.more.RankingMoreActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RankingActivityTest {

    /**
     * Clicks the view and pops the next started Intent, or null when nothing was started.
     */
    private static Intent tap(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rankingCardsOpenASubRankingAndAllRankingsOfACategory() {
        Host.backend();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView cards = classify.findViewById(R.id.mSubRecyclerView);
        // Without extras, the right list holds ranking cards; card 0 shows its category, a 更多 link
        // and two ranking names.
        Host.idleUntil(() -> cards.getChildCount() == 3);
        assertEquals("美妆护肤\n更多\n面部护理\n彩妆\n", Host.shownText(cards.getChildAt(0)));

        // Item 0 of card 0's nested list opens RankingActivity, which is then built from that same
        // Intent.
        Intent sub = tap(((RecyclerView) cards.getChildAt(0).findViewById(R.id.mRecyclerView)).getChildAt(0));
        assertEquals(RankingActivity.class.getName(), sub.getComponent().getClassName());
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, sub).setup().get();
        RecyclerView goods = ranking.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> goods.getChildCount() == 3);
        assertEquals("面部护理热销榜", ((android.widget.TextView) ranking.findViewById(R.id.mTvTitle)).getText().toString());
        // Row 1's whole text is compared, so any change to the fields or their order in the row
        // layout breaks this line; the row also shows the mIvRanking badge.
        assertEquals("花间集保湿面霜\n销量：320件\n2560\n128\n¥168\n¥3360\n", Host.shownText(goods.getChildAt(1)));
        assertEquals(View.VISIBLE, goods.getChildAt(1).findViewById(R.id.mIvRanking).getVisibility());
        // The tap goes to mLayout inside the row, and row 2 carries goods id 2.
        Intent details = tap(goods.getChildAt(2).findViewById(R.id.mLayout));
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));

        // The card's mLayMore opens the whole category; its title is the category name followed by
        // 排行榜.
        Intent more = tap(cards.getChildAt(0).findViewById(R.id.mLayMore));
        RankingMoreActivity all = Robolectric.buildActivity(RankingMoreActivity.class, more).setup().get();
        RecyclerView tabs = all.findViewById(R.id.mRecyclerViewTab);
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> tabs.getChildCount() == 2 && list.getChildCount() == 2);
        assertEquals("美妆护肤排行榜", ((android.widget.TextView) all.findViewById(R.id.mTvTitle)).getText().toString());
        // mIvSwitch shows mRlyWindow with a second tab list. Picking its item 1 closes the window
        // and reloads the list to that column's single goods.
        all.findViewById(R.id.mIvSwitch).performClick();
        assertEquals(View.VISIBLE, all.findViewById(R.id.mRlyWindow).getVisibility());
        RecyclerView flow = all.findViewById(R.id.mRecyclerViewTab2);
        Host.idleUntil(() -> flow.getChildCount() == 2);
        flow.getChildAt(1).findViewById(R.id.mTvText).performClick();
        Host.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, all.findViewById(R.id.mRlyWindow).getVisibility());
        assertEquals("花间集丝绒口红", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.mTvGoods_name)).getText().toString());

        // a refresh that brings back fewer categories than the one picked shows the first again
        JsonObject column = JsonParser.parseString("{\"cate_list\":[{\"id\":\"9\",\"category_name\":\"唇部\",\"goods_list\":[]}]}").getAsJsonObject();
        // The replacement reply has one column, 唇部, with an empty goods_list, while tab 1 is
        // selected. The refresh and its wait stay inside the block so that this handler answers
        // them.
        Host.answering("goods/goods_hot_list", form -> Host.backend().list(Collections.singletonList(column)), () -> {
            ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
            Host.idleUntil(() -> {
                // The refresh header animates, so each check first moves the main looper clock on
                // by 100 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return tabs.getChildCount() == 1 && list.getChildCount() == 0;
            });
        });
        assertEquals("唇部", ((android.widget.TextView) tabs.getChildAt(0).findViewById(R.id.mTvText)).getText().toString());
    }

    @Test
    public void aColumnWithoutRankingsShowsNoGoodsAndAFailedRefreshEnds() {
        Host.backend();
        RankingMoreActivity none = Robolectric.buildActivity(RankingMoreActivity.class,
                new Intent().putExtra("id", "no-such-column").putExtra("title", "无")).setup().get();
        RecyclerView list = none.findViewById(R.id.mRecyclerView);
        // An unknown column id leaves a single row without mTvGoods_name, which is not a goods
        // row.
        Host.idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.mTvGoods_name) == null);

        AtomicInteger asked = new AtomicInteger();
        // The counter shows the refresh asked exactly once; Backend.fail builds a failed reply
        // carrying the given message.
        Host.answering("goods/goods_hot_list", form -> {
            asked.incrementAndGet();
            return Backend.fail("系统繁忙");
        }, () -> {
            SmartRefreshLayout refresh = none.findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // the clock moves on, as the refresh header animates
            Host.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // RefreshState.None means the header finished even though the request failed.
                // Requiring asked == 1 rules out a refresh that ended without asking.
                return asked.get() == 1 && refresh.getState() == RefreshState.None;
            });
        });
    }
}
