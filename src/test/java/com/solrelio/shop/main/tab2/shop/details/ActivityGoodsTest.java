/*
 * Follows a discounted goods from the second tab of the signed-in main screen into its details
 * page. It checks the activity type, the top prices, the day countdown and the promotion labels.
 * Tile 1 of the first activity is tapped, and the started Intent goes to
 * ShopDetailsActivityTest.open. The popup check then retries the label tap until a popup is
 * showing before reading its text.
 */
package com.solrelio.shop.main.tab2.shop.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityGoodsTest {

    @Test
    public void aDiscountsGoodsOpenedFromTheActivitiesTabShowsItsPriceCountdownAndPromotions() {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLayTabs)).getChildAt(1).performClick();
        RecyclerView outer = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerView);
        // The activities list lives in the footer of the outer list's BaseQuickAdapter, not in one
        // of its rows.
        RecyclerView activities = ((BaseQuickAdapter<?, ?>) outer.getAdapter()).getFooterLayout().findViewById(R.id.rvActivity);
        Host.idleUntil(() -> activities.getChildCount() >= 1);
        ((RecyclerView) activities.getChildAt(0).findViewById(R.id.mRecyclerView)).getChildAt(1).performClick();
        ShopDetailsActivity details = ShopDetailsActivityTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals("限时折扣", ((TextView) details.findViewById(R.id.mTvActivity_type)).getText().toString());
        assertEquals("3824", ((TextView) details.findViewById(R.id.mTvBaseline_price_top)).getText().toString());
        assertEquals("191.2", ((TextView) details.findViewById(R.id.mTvBaseline_price_rmb_top)).getText().toString());
        assertEquals("CNY239", ((TextView) details.findViewById(R.id.mTvShop_price_rmb_top)).getText().toString());
        // With the discount price shown at the top, the mLayShopPrice block is gone.
        assertEquals(View.GONE, details.findViewById(R.id.mLayShopPrice).getVisibility());
        // The day count is only required to be above 365, so the check keeps passing while the
        // promotion ends more than a year ahead.
        assertTrue(Integer.parseInt(((TextView) details.findViewById(R.id.mTvDay_top)).getText().toString()) > 365);
        assertEquals("美妆限时折扣\n精华砍价\n", Host.shownText(details.findViewById(R.id.rvShopLabel)));

        // the promotions' popup, once their list has come (a tap before asks for it again)
        Host.idleUntil(() -> {
            details.findViewById(R.id.mLayActivityLabel).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // One more idle lets the popup's list lay out before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Host.shownText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // startsWith pins the first promotion's block; the second promotion only has to appear
        // somewhere in the text.
        assertTrue(shown, shown.startsWith("美妆限时折扣\n2099-12-31 23:59:59 结束\n以下商品8折\n"));
        assertTrue(shown, shown.contains("精华砍价\n2099-06-30 12:00:00 结束\n精华砍价\n"));
    }
}
