/*
 * Robolectric tests of the home tab in MainActivity, run against the Backend's seeded catalog.
 * They cover the header sections and where each tap leads, paging of recommended goods, the unread
 * message badge, the logged-out redirects to login, the share popup and the pop-ups shown after
 * login. The static helpers at the end are shared. startHome builds the activity and waits for
 * goods and banner. tap clicks and then drains the main looper. assertStarted pops the next
 * started intent and checks its class and one extra. withMoreGoods adds goods to the catalog for
 * the length of a block.
 */
package com.solrelio.shop.main.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.web.MyWebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Test
    public void homeFeedShowsItsSectionsAndEachTapOpensItsTarget() {
        // Signed in, unlike the logged-out test below, where the community banner leads to login
        // instead.
        Host.signIn();
        MainActivity activity = startHome();
        RecyclerView grid = activity.findViewById(R.id.rvRecommend);
        // Child 0 of the grid is the header holding the banner, categories, activities and goods
        // boards; the goods cards follow it.
        View header = grid.getChildAt(0);
        // the first category (the ranking entry) is left out of the strip; the goods board shows its goods in order
        Host.idleUntil(() -> Host.shownText(header).startsWith("分类\n搜索\n美妆护肤\n母婴用品\n食品保健\n贝乐\n贝乐婴儿奶粉1段\n5360\n268\n花间集\n"));

        Banner banner = header.findViewById(R.id.mBanner);
        BannerAdapter adapter = banner.getAdapter();
        // One row per banner slide, in order: target screen, extra key and expected value. A null
        // key means only the screen is checked.
        Object[][] targets = {{MyWebViewActivity.class, "url", "https://app.mall.example/h5/activity/1"},
                {ShopDetailsActivity.class, "id", "2"}, {MyWebViewActivity.class, "url", "https://app.mall.example/h5/article/3"},
                {StoreActivity.class, "id", "1"}, {ClassifyActivity.class, "id", "2"}, {GroupBookingActivity.class, null, null},
                {CommunityActivity.class, null, null}, {ShopActivity.class, "three_id", "211"}};
        for (int i = 0; i < targets.length; i++) {
            // Slide i is bound at adapter position i + 1 into its own holder, outside the banner's
            // paging, so the tap reaches that slide directly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(banner, adapter.getItemViewType(i + 1));
            adapter.bindViewHolder(holder, i + 1);
            tap(holder.itemView);
            assertStarted((Class<?>) targets[i][0], (String) targets[i][1], (String) targets[i][2]);
        }
        // The first shown category maps to classify id 1.
        tap(((ViewGroup) header.findViewById(R.id.rvClassify)).getChildAt(0));
        assertStarted(ClassifyActivity.class, "id", "1");
        // The third activity card's cover opens the web page for activity 3.
        tap(((ViewGroup) header.findViewById(R.id.rvActivity)).getChildAt(2).findViewById(R.id.mIvCover));
        assertStarted(MyWebViewActivity.class, "url", "https://app.mall.example/h5/activity/3");
        ViewGroup boards = header.findViewById(R.id.rvShop);
        // In the first board's picture list, picture 0 opens group booking and picture 1 opens
        // classify with count 1.
        ViewGroup pictures = boards.getChildAt(0).findViewById(R.id.mRecyclerView);
        tap(pictures.getChildAt(0));
        assertStarted(GroupBookingActivity.class, null, null);
        tap(pictures.getChildAt(1));
        assertStarted(ClassifyActivity.class, "count", "1");
        tap(((ViewGroup) boards.getChildAt(1).findViewById(R.id.mRecyclerView)).getChildAt(1));
        assertStarted(ShopDetailsActivity.class, "id", "1");
        tap(header.findViewById(R.id.mTvSearch));
        assertStarted(ShopActivity.class, "isSearch", "1");
        tap(header.findViewById(R.id.mTvClassify));
        assertStarted(ClassifyActivity.class, null, null);

        // scrolled down, the compact search bar and the pinned categories take the title's place
        grid.scrollBy(0, 300);
        // The pinned bar appears only after the scroll has been laid out, so the test waits for it
        // rather than asserting at once.
        Host.idleUntil(() -> activity.findViewById(R.id.mLayClassifyTop).isShown());
        // The second pinned category opens classify id 2.
        tap(((ViewGroup) activity.findViewById(R.id.rvClassifyTop)).getChildAt(1).findViewById(R.id.mTvText));
        assertStarted(ClassifyActivity.class, "id", "2");
        tap(activity.findViewById(R.id.mLayTitleSearch));
        assertStarted(ShopActivity.class, "isSearch", "1");
        // Position 6 brings the last goods card on screen; that card's tap should open goods 6.
        grid.scrollToPosition(6);
        // Each card shows its name, its tags, two prices, two currency prices and a review count,
        // one per line of shownText.
        Host.idleUntil(() -> Host.shownText(grid).endsWith("康源复合维生素\n维生素 保健\n1980\n99\nJPY2780\nCNY139\n0条评价\n"));
        assertTrue(Host.shownText(grid).contains("花间集修护精华\n精华 修护\n4780\n239\nJPY5980\nCNY299\n0条评价\n"));
        tap(grid.getChildAt(grid.getChildCount() - 1));
        assertStarted(ShopDetailsActivity.class, "id", "6");
    }

    @Test
    public void recommendedGoodsPageByTwentyWithPullToRefreshAndLoadMore() {
        // With the catalog's 6 goods, 21 more make 27. The first page holds 20 and load more adds
        // the last 7. Every item count adds 1 for the header.
        withMoreGoods(21, () -> {
            MainActivity activity = startHome();
            RecyclerView grid = activity.findViewById(R.id.rvRecommend);
            SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 20);
            refresh.autoLoadMore();
            Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 27);
            // Advances the main looper's clock two seconds, so that delayed work posted by the
            // refresh layout runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // past the last page nothing is asked for
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
            // The footer's no-more text shows that the layout was told the last page was reached.
            // The count staying at 28 shows that nothing was added.
            assertEquals("No More Data", footer.getText().toString());
            assertEquals(1 + 27, grid.getAdapter().getItemCount());
            // Refresh reloads from page one, so the 27 goods give way to the first 20 again.
            refresh.autoRefresh();
            Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 20);
        });
    }

    @Test
    public void messageBadgeCountsUnreadMessagesAndTheIconsOpenMessagesAndSignIn() {
        JsonObject user = Host.signIn();
        // is_sign is set both in preferences and on the stored user before the screen is built.
        PreferencesManager.getInstance().setIs_sign("1");
        Backend backend = Host.backend();
        List<JsonObject> messages = new ArrayList<>();
        // Requests are answered on another thread, so the shared store is changed under its lock.
        synchronized (backend.store) {
            user.addProperty("is_sign", "1");
            // Two of the three messages have is_read "0", so the badge should read 2.
            messages.add(message("order", "0"));
            messages.add(message("like", "0"));
            messages.add(message("system", "1"));
            backend.store.messages.put(user.get("app_user_id").getAsString(), messages);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView badge = activity.findViewById(R.id.mTvNum);
        // The badge appears only once the unread count has arrived, so being shown means it is
        // loaded.
        Host.idleUntil(badge::isShown);
        assertEquals("2", badge.getText().toString());
        tap(activity.findViewById(R.id.mRlyMessage));
        assertStarted(MessageActivity.class, null, null);
        tap(activity.findViewById(R.id.mIvSign));
        assertStarted(SignInActivity.class, null, null);

        // read messages count no more: back on the home tab the badge goes
        synchronized (backend.store) {
            // The messages are edited in place. The list is already in the store, so marking them
            // read changes what the next request returns.
            for (JsonObject message : messages) {
                message.addProperty("is_read", "1");
            }
        }
        // Pausing and resuming brings the home tab back, which asks for the count again. With
        // nothing unread, the badge hides.
        controller.pause().resume();
        Host.idleUntil(() -> !badge.isShown());
    }

    @Test
    public void loggedOutTheMessageIconAndTheCommunityBannerAskToLogIn() {
        Host.backend();
        // An empty app user id means no one is logged in.
        PreferencesManager.getInstance().setAppUserId("");
        MainActivity activity = startHome();
        assertFalse(activity.findViewById(R.id.mIvSign).isShown());
        tap(activity.findViewById(R.id.mRlyMessage));
        assertStarted(LoginActivity.class, null, null);
        Banner banner = activity.findViewById(R.id.mBanner);
        BannerAdapter adapter = banner.getAdapter();
        // Position 7 is the community slide: entry 6 of the first test's targets, bound at index +
        // 1.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(banner, adapter.getItemViewType(7));
        adapter.bindViewHolder(holder, 7);
        tap(holder.itemView);
        assertStarted(LoginActivity.class, null, null);
    }

    @Test
    public void shareFailsWithoutTheShareServiceAndCopyLinkCopiesTheHomePageUrl() {
        Host.signIn();
        MainActivity activity = startHome();
        View overlay = activity.findViewById(R.id.mViewTranslucent);
        // The share icon opens a popup together with a translucent overlay, and both must go once
        // an option is tapped.
        tap(activity.findViewById(R.id.mIvShare));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && overlay.isShown());
        tap(popup.getContentView().findViewById(R.id.mTvWxFriend));
        assertFalse(popup.isShowing() || overlay.isShown());
        // With no share service present, the friend option fails and says so in a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.mIvShare));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.mTvCopy));
        // Copy link puts the home share address on the clipboard and confirms it with a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.mall.example/h5/share/home", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing() || overlay.isShown());
    }

    @Test
    public void afterLoginThePopUpShowsAndItsTapOpensItsPage() {
        Backend backend = Host.backend();
        PreferencesManager.getInstance().setAppUserId("");
        synchronized (backend.store) {
            // This user exists only in the store, so the login below signs in as it without
            // Host.signIn.
            backend.store.addUser("13700000013", "secret1");
        }
        MainActivity activity = startHome();
        tap(activity.findViewById(R.id.mRlyMessage));
        // Robolectric records started intents without launching them, so the recorded intent is
        // used to build the LoginActivity by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, assertStarted(LoginActivity.class, null, null)).setup().get();
        ((EditText) login.findViewById(R.id.mEtPhone)).setText("13700000013");
        ((EditText) login.findViewById(R.id.mEtPassWord)).setText("secret1");
        tap(login.findViewById(R.id.mIvAgree));
        tap(login.findViewById(R.id.mTvLogin));

        // The pop-up dialog arrives from a request made after login, so the test waits for it.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeActivityDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.mIvPic));
        // Tapping the picture opens activity 2's page and also closes the dialog.
        assertStarted(MyWebViewActivity.class, "url", "https://app.mall.example/h5/activity/2");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNextPopUpOpensItsGoodsAndClosingOneOpensNothing() {
        Host.signIn();
        MainActivity activity = startHome();
        // getHomePic asks for a pop-up directly. The second call below gets a different one, which
        // leads to goods 5.
        activity.getHomePic();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeActivityDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.mIvClose));
        assertFalse(first.isShowing());
        // Closing with the close icon must start no screen at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.getHomePic();
        // Waits for a dialog other than the first, so the one tapped is the second call's answer.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != first);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mIvPic));
        assertStarted(ShopDetailsActivity.class, "id", "5");
    }

    /** starts the app on the home tab and waits for its header and goods */
    public static MainActivity startHome() {
        // Waits for both more than the header item (goods loaded) and the banner's adapter (header
        // bound), since the two load separately.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvRecommend);
        Host.idleUntil(() -> grid.getAdapter().getItemCount() > 1
                && ((Banner) activity.findViewById(R.id.mBanner)).getAdapter() != null);
        return activity;
    }

    /** runs the steps with n more goods in the catalog (goods 1's fields, fresh ids, no sales, no bar code), then takes them out */
    public static void withMoreGoods(int n, Runnable steps) {
        Backend backend = Host.backend();
        // The rows go into the catalog array itself, which the Backend reads when serving. They
        // are taken out in finally, so later tests in the same JVM see the original catalog even
        // if the steps fail.
        JsonArray goods = backend.store.seed.getAsJsonArray("goods");
        List<JsonObject> added = new ArrayList<>();
        synchronized (backend.store) {
            for (int i = 0; i < n; i++) {
                // A deep copy, so the changed id, sales and bar code leave goods 1 untouched.
                JsonObject row = goods.get(0).getAsJsonObject().deepCopy();
                // nextId gives each copy an id of its own.
                row.addProperty("id", backend.store.nextId());
                row.addProperty("sales_num", "0");
                row.addProperty("bar_code", "");
                goods.add(row);
                added.add(row);
            }
        }
        try {
            steps.run();
        } finally {
            synchronized (backend.store) {
                for (JsonObject row : added) {
                    // Each added row has a distinct id, so each remove takes out exactly that row.
                    goods.remove(row);
                }
            }
        }
    }

    /**
     * Builds one message row. Its contents repeat the type, and is_read is "0" for unread or "1"
     * for read.
     */
    private static JsonObject message(String type, String isRead) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("contents", type);
        message.addProperty("is_read", isRead);
        return message;
    }

    /** clicks the view and runs what the click posted (ButterKnife's clicks are enabled again by a post) */
    public static void tap(View view) {
        // Idling after the click runs what the click posted, such as starting a screen or showing
        // a popup.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the next screen started, checked against the expected one and its extra */
    public static Intent assertStarted(Class<?> screen, String key, String value) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen in order. A screen must have been started, or the next line fails on null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key checks only the screen class.
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
        // The intent is returned so that a test can launch the screen it names.
        return intent;
    }
}
