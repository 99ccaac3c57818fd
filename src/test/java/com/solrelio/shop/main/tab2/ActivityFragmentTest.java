/*
 * Tests the activities tab: its banner and the activity list held in the footer of the tab's outer
 * list. activities starts the app, switches to the second tab and waits until at least three
 * activities are listed. It then clears the started-activity queue so that tap reads only the
 * start its own click causes. The first test signs in and taps a banner picture, an activity
 * picture and goods in three activities, checking each screen and extras started. The second test
 * clears the user id and checks that the activity picture opens sign-in instead.
 */
package com.solrelio.shop.main.tab2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.web.MyWebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /** the activities tab of a started app (banner above, activities below), once the seeded activities are listed */
    private static BaseQuickAdapter<?, ?> activities() {
        // Calling backend() first starts the fake backend, so the seeded activities are there when
        // the tab loads.
        Host.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLayTabs)).getChildAt(1).performClick();
        // The second fragment is the activities tab. Its list has the banner as the header and the
        // activity list inside the footer.
        RecyclerView outer = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> tab = (BaseQuickAdapter<?, ?>) outer.getAdapter();
        Host.idleUntil(() -> ((RecyclerView) tab.getFooterLayout().findViewById(R.id.rvActivity)).getChildCount() >= 3);
        // The queue is cleared, so the first tap afterward reads only the activity its own click
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab;
    }

    private static Intent tap(View view) {
        view.performClick();
        // The answer is null when the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bannerAndActivitiesWithCountdownsAndGoodsOpenTheirTargets() {
        BaseQuickAdapter<?, ?> tab = activities();
        RecyclerView list = tab.getFooterLayout().findViewById(R.id.rvActivity);
        // Signing in after the tab has loaded is enough for the taps below, which open their
        // targets only for a signed-in user.
        Host.signIn();
        Banner banner = tab.getHeaderLayout().findViewById(R.id.mBanner);
        Host.idleUntil(() -> banner.getAdapter() != null);
        BannerAdapter adapter = banner.getAdapter();
        // The banner item at position 1 may not be bound on screen, so a holder is created and
        // bound by hand and its view is clicked.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(banner, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals(GroupBookingActivity.class.getName(), tap(holder.itemView).getComponent().getClassName());

        View discount = list.getChildAt(0), bargain = list.getChildAt(1), ended = list.getChildAt(2);
        String text = Host.shownText(discount);
        assertEquals("美妆限时折扣", text.substring(0, text.indexOf('\n')));
        assertEquals(View.VISIBLE, discount.findViewById(R.id.mLayTime).getVisibility());
        // The discount activity ends with the JPY prices of its goods.
        assertEquals(true, text.endsWith("JPY2560\nJPY4780\nJPY1780\n"));
        // The third activity shows only its title and one price.
        assertEquals("保健拼团\nJPY1980\n", Host.shownText(ended));

        Intent page = tap(discount.findViewById(R.id.mIvPic));
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // An activity picture opens the web screen at that activity's page.
        assertEquals("https://app.mall.example/h5/activity/2", page.getStringExtra("url"));
        Intent details = tap(((RecyclerView) discount.findViewById(R.id.mRecyclerView)).getChildAt(1));
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
        // Goods inside the discount activity open details with the activity's id and activity_type
        // "1". Goods in the bargain activity pass bargain_id with type "3".
        assertEquals("2", details.getStringExtra("activity_id"));
        assertEquals("1", details.getStringExtra("activity_type"));
        Intent cut = tap(((RecyclerView) bargain.findViewById(R.id.mRecyclerView)).getChildAt(0));
        assertEquals(ShopDetailsActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("2", cut.getStringExtra("id"));
        assertEquals("1", cut.getStringExtra("bargain_id"));
        assertEquals("3", cut.getStringExtra("activity_type"));
        Intent group = tap(((RecyclerView) ended.findViewById(R.id.mRecyclerView)).getChildAt(0));
        assertEquals(GroupBookingDetailsActivity.class.getName(), group.getComponent().getClassName());
        // Goods in the third activity open the group-booking details for id "6", not the plain
        // goods details.
        assertEquals("6", group.getStringExtra("id"));
    }

    @Test
    public void activityPictureAsksASignedOutUserToSignIn() {
        RecyclerView list = activities().getFooterLayout().findViewById(R.id.rvActivity);
        // An empty app user id makes the app treat the user as signed out.
        PreferencesManager.getInstance().setAppUserId("");

        Intent login = tap(list.getChildAt(0).findViewById(R.id.mIvPic));

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
