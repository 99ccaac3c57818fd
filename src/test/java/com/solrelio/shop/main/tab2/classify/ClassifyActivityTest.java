/*
 * Drives the category screen through Robolectric against the backend set up by Host.backend().
 * Picking a parent category fills the right-hand list with its sub-categories, an "id" extra
 * preselects a category, and a "count" extra leads to the brand pages. Each test builds the
 * activity with start, then waits with Host.idleUntil until the lists have laid out their rows. It
 * then compares the text that Host.shownText gathers, or reads the Intent that tap returns.
 */
package com.solrelio.shop.main.tab2.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The h1500dp qualifier gives a tall screen, so the recycler views lay out enough rows for the
 * getChildAt indexes used below to exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ClassifyActivityTest {

    /**
     * Clicks the view and pops the next Intent the application recorded as started, or null if the
     * click started nothing. It is package-private so other tests in this package can reuse it.
     */
    static Intent tap(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ClassifyActivity start(Intent intent) {
        // Host.backend() runs before setup() because setup() takes the activity through its create
        // and resume steps, where the first requests go out.
        Host.backend();
        return Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
    }

    @Test
    public void parentCategoryShowsItsSubCategoriesWhoseTilesListTheirGoods() {
        ClassifyActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class));
        RecyclerView parents = activity.findViewById(R.id.mRootRecyclerView);
        RecyclerView right = activity.findViewById(R.id.mSubRecyclerView);
        // The parent list shows five lines for four rows, so one row contributes two texts.
        Host.idleUntil(() -> parents.getChildCount() == 4 && right.getChildCount() == 3);
        assertEquals("排行榜\n美妆护肤\n热\n母婴用品\n食品保健\n", Host.shownText(parents));

        // Selecting row 1 makes that row's mView marker visible and leaves row 0's marker
        // invisible.
        parents.getChildAt(1).performClick();
        Host.idleUntil(() -> Host.shownText(right).equals("面部护理\n更多\n面霜\n精华\n彩妆\n更多\n口红\n"));
        assertEquals(View.VISIBLE, parents.getChildAt(1).findViewById(R.id.mView).getVisibility());
        assertEquals(View.INVISIBLE, parents.getChildAt(0).findViewById(R.id.mView).getVisibility());
        // Row 0 of the right list is a sub-category whose nested mRecyclerView holds goods tiles.
        // Tile 1 opens ShopActivity with three_id 112.
        Intent goods = tap(((RecyclerView) right.getChildAt(0).findViewById(R.id.mRecyclerView)).getChildAt(1));
        assertEquals(ShopActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("112", goods.getStringExtra("three_id"));
    }

    @Test
    public void givenCategoryIsSelectedAtOnce() {
        // The id extra selects category 2 at once, so its sub-categories appear in the right list
        // without any tap.
        ClassifyActivity activity = start(new Intent().putExtra("id", "2"));
        RecyclerView right = activity.findViewById(R.id.mSubRecyclerView);

        Host.idleUntil(() -> Host.shownText(right).equals("奶粉辅食\n更多\n婴儿奶粉\n"));
    }

    @Test
    public void brandsByLetterAndByPopularityOpenTheirStores() {
        // With count set to 1, the activity's second fragment is read, and its child fragments are
        // the brand pages: page 0 lists brands by letter with an index strip, page 1 by
        // popularity.
        ClassifyActivity activity = start(new Intent().putExtra("count", "1"));
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments();
        RecyclerView letters = pages.get(0).getView().findViewById(R.id.mRecyclerView);
        RecyclerView index = pages.get(0).getView().findViewById(R.id.rvIndexes);
        RecyclerView hot = pages.get(1).getView().findViewById(R.id.mRecyclerView);
        // Only the index and hot lists are awaited; the letter list is compared once they are
        // ready.
        Host.idleUntil(() -> index.getChildCount() == 3 && hot.getChildCount() == 3);

        assertEquals("B\n贝乐\nH\n花间集\nK\n康源\n", Host.shownText(letters));
        assertEquals("B\nH\nK\n", Host.shownText(index));
        assertEquals("花间集\n贝乐\n康源\n", Host.shownText(hot));
        // Row 2 of the letter list is the K group, whose first brand opens StoreActivity with id
        // 3. Hot row 1, 贝乐, opens id 2.
        Intent store = tap(((RecyclerView) letters.getChildAt(2).findViewById(R.id.mRecyclerView)).getChildAt(0));
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));
        assertEquals("2", tap(hot.getChildAt(1)).getStringExtra("id"));
    }
}
