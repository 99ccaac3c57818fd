/*
 * Opens the coupon centre, the my-coupons screen and the seckill screen on the backend, and checks
 * each screen's titles and that every list holds 10 rows. On the seckill screen it also lets the
 * countdown tick, counts the time tabs and checks the intent started by tapping a goods row.
 */
package com.solrelio.shop.main.tab1.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab1.coupon.myCoupon.MyCouponActivity;
import com.solrelio.shop.main.tab1.seckill.SecKillActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.user.Accounts;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * Counts the adapter's data, not laid-out children, so rows off screen still count; the
     * adapter must be a BaseQuickAdapter or the cast fails.
     */
    private static int rows(View screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter()).getData().size();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void couponCentreMyCouponsAndSeckillShowTheRowsTheCodeGives() {
        Host.backend();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals("领券中心", text(coupons, R.id.mTvTitle));
        assertEquals(10, rows(coupons.getWindow().getDecorView()));

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Idling the main looper lets the pager create its page fragments before their views are
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = mine.findViewById(R.id.mTabLayout);
        String[] titles = {"可使用", "已使用", "已过期"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            ViewPager pager = mine.findViewById(R.id.viewPager);
            // Each page's fragment is reached through the pager adapter, and its own list is
            // counted, so each of the three tabs must show 10 rows.
            assertEquals(10, rows(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()));
        }

        SecKillActivity seckill = Robolectric.buildActivity(SecKillActivity.class).setup().get();
        assertEquals("限时秒杀", text(seckill, R.id.mTvTitle));
        // The countdown starts from a fixed 06:10:22 on the first frame.
        assertEquals("06:10:22", text(seckill, R.id.mTvCountDown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, either 21 or 20 is accepted, since a tick may land at
        // either edge of that second.
        assertTrue(text(seckill, R.id.mTvCountDown).matches("06:10:2[01]"));
        RecyclerView list = seckill.findViewById(R.id.mRecyclerView);
        assertEquals(10, rows(seckill.getWindow().getDecorView()));
        assertEquals(3, ((RecyclerView) seckill.findViewById(R.id.mrvTime)).getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        // The first seckill row starts the goods details with an empty id extra.
        assertEquals("", Accounts.started(ShopDetailsActivity.class).getStringExtra("id"));
    }
}
