/*
 * Exercises the anchor's path to opening a live room. The anchor chooses goods from bought and
 * collected items and from a search, reorders and deletes them on the selected-goods screen, picks
 * a cover and starts the room. The checks that block a start are tested as well.
 * signInWithCollects signs in and seeds the user's collected goods and orders, and pickCover
 * answers the picture selector with a temporary file. next, tapRow and search wait on the main
 * looper before acting, because each screen loads from the backend asynchronously.
 */
package com.solrelio.shop.main.tab3.openLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopActivity;
import com.solrelio.shop.main.tab3.openLive.searchShop.SearchShopActivity;
import com.solrelio.shop.main.tab3.openLive.selectedShop.SelectedShopActivity;
import com.solrelio.shop.tcglobal.TCCameraAnchorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenLiveActivityTest {

    /** the activity the screen starts next, built with the intent it sends */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This waits until some activity has been started, so it can follow a click whose start
        // comes only after a backend reply.
        Host.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** taps the list item that shows the text, once the list is laid out */
    public static void tapRow(View list, String text) {
        // Host.item is called only once the text has been laid out.
        Host.idleUntil(() -> Host.findText(list, text) != null);
        Host.item(list, text).performClick();
    }

    /** types the keyword in a goods search screen and searches */
    public static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.mEtSearch)).setText(keyword);
        screen.findViewById(R.id.mTvSearch).performClick();
        // One second on the main looper lets the search's delayed work run before the results are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject signInWithCollects(Backend backend, String isAnchor) {
        JsonObject user = Host.signIn();
        synchronized (backend.store) {
            // The anchor flag is written on the signed-in user row under the store's lock. "1"
            // lets the start through, while "0" gets it refused.
            user.addProperty("is_anchor", isAnchor);
            // Collected goods 6 and 1, plus two orders: status '2' with goods 2 and status '1'
            // with goods 5. The bought tab is expected to list goods 2, 花间集修护精华.
            backend.store.collects.put(user.get("app_user_id").getAsString(), new ArrayList<>(Arrays.asList("6", "1")));
            backend.store.orders.put(user.get("app_user_id").getAsString(), new ArrayList<>(Arrays.asList(
                    JsonParser.parseString("{status: '2', goods_list: [{goods_id: '2'}]}").getAsJsonObject(),
                    JsonParser.parseString("{status: '1', goods_list: [{goods_id: '5'}]}").getAsJsonObject())));
        }
        return user;
    }

    /** picks a picture for the cover, as the picture selector answers, and waits until the uploaded cover loads */
    private static void pickCover(OpenLiveActivity open) throws IOException {
        File picture = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file only has to exist with some bytes, since its path is what the selector
            // result carries.
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The cover is clicked again on each poll until a start is recorded, because one click may
        // not start the picker yet.
        Host.idleUntil(() -> {
            open.findViewById(R.id.mIvCover).performClick();
            return shadowOf(open).peekNextStartedActivity() != null;
        });
        // The picker's answer comes back as RESULT_OK with the single LocalMedia, packed the way
        // PictureSelector packs its results.
        shadowOf(open).receiveResult(shadowOf(open).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ImageView cover = open.findViewById(R.id.mIvCover);
        Drawable before = cover.getDrawable();
        // The image view gets a new drawable object once the uploaded cover is set, so a change of
        // identity is the wait condition.
        Host.idleUntil(() -> cover.getDrawable() != before);
    }

    @Test
    public void anchorChoosesGoodsAndACoverAndStartsALiveRoom() throws IOException {
        Backend backend = Host.backend();
        JsonObject user = signInWithCollects(backend, "1");
        ActivityController<OpenLiveActivity> controller = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        OpenLiveActivity open = controller.get();
        // The selected goods count starts at 0 for this user.
        Host.idleUntil(() -> text(open, R.id.mTvShopNum).equals("0"));

        open.findViewById(R.id.mLayAddShop).performClick();
        AddShopActivity add = next(open, AddShopActivity.class);
        ViewPager pages = add.findViewById(R.id.mViewPager);
        // The pager's first fragment is the bought tab and the second is the collected tab; their
        // views exist once the pager is set up.
        View bought = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        Host.idleUntil(() -> Host.findText(bought, "花间集修护精华") != null);
        assertEquals(null, Host.findText(bought, "贝乐婴儿奶粉2段"));
        tapRow(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.mRecyclerView), "康源复合维生素");
        // Picking from the collected tab raises the selection count to 1.
        Host.idleUntil(() -> text(add, R.id.mTvSelectCount).equals("1"));
        add.findViewById(R.id.mIvRight).performClick();
        SearchShopActivity search = next(add, SearchShopActivity.class);
        search(search, "奶粉");
        tapRow(search.findViewById(R.id.rvShop), "贝乐婴儿奶粉1段");
        // Both the search screen and the add screen show 2, so a pick made in search counts toward
        // the same selection.
        Host.idleUntil(() -> text(search, R.id.mTvSelectCount).equals("2") && text(add, R.id.mTvSelectCount).equals("2"));

        add.findViewById(R.id.mTvNext).performClick();
        // Next closes the add screen and starts the selected-goods screen.
        assertTrue(add.isFinishing());
        SelectedShopActivity selected = next(add, SelectedShopActivity.class);
        ViewGroup rows = selected.findViewById(R.id.mRecyclerView);
        tapRow(rows, "贝乐婴儿奶粉1段");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first row object is kept so the reload can be detected: after the sort the adapter
        // holds new objects, so a changed identity shows that fresh data arrived.
        Object unsorted = ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().get(0);
        // Moving the tapped row to the top puts 贝乐婴儿奶粉1段 ahead of 康源复合维生素.
        selected.findViewById(R.id.mTvTop).performClick();
        Host.idleUntil(() -> "排序成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the rows the sort reloads, before a row of them is picked
        Host.idleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().get(0) != unsorted
                && Host.shownText(rows).indexOf("贝乐婴儿奶粉1段") < Host.shownText(rows).indexOf("康源复合维生素"));
        // the refresh finishes its animation, or the delete's refresh is not taken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapRow(rows, "康源复合维生素");
        // Deleting the vitamin row leaves one selected goods.
        selected.findViewById(R.id.mTvDelete).performClick();
        Host.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.idleUntil(() -> !Host.shownText(rows).contains("康源复合维生素"));

        // OpenLiveActivity reloads its count on resume, so pausing and resuming it shows the
        // single goods left.
        controller.pause().resume();
        Host.idleUntil(() -> text(open, R.id.mTvShopNum).equals("1"));
        pickCover(open);
        // Starting creates a room, the last row in the seed, and starts TCCameraAnchorActivity
        // with that room's id; the open screen finishes.
        open.findViewById(R.id.mTvStartLive).performClick();
        Host.idleUntil(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent anchor = shadowOf(open).getNextStartedActivity();
        assertEquals(TCCameraAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertTrue(open.isFinishing());
        JsonArray rooms = backend.store.seed.getAsJsonArray("rooms");
        JsonObject room = rooms.get(rooms.size() - 1).getAsJsonObject();
        assertEquals(room.get("roomID").getAsString(), anchor.getStringExtra("room_id"));
        assertEquals(user.get("id").getAsString(), anchor.getStringExtra("user_id"));
        assertEquals(user.get("nickname").getAsString(), anchor.getStringExtra("user_nick"));
        // The room keeps only the goods that is left, id 4, and its cover is the uploaded file's
        // path under /files/.
        assertEquals("[\"4\"]", room.get("goods_ids").toString());
        assertTrue(room.get("frontcover").getAsString().contains("/files/"));
    }

    @Test
    public void startingALiveNeedsTheAgreementACoverAndAnAnchor() throws IOException {
        Backend backend = Host.backend();
        // With the anchor flag at "0", the cover and agreement checks can pass and the start is
        // still refused.
        signInWithCollects(backend, "0");
        ActivityController<OpenLiveActivity> controller = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        OpenLiveActivity open = controller.get();
        View start = open.findViewById(R.id.mTvStartLive);

        // The agreement starts checked, so the first press fails only for the missing cover.
        start.performClick();
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        // The tap unchecks the agreement. With both the agreement and the cover missing, the
        // agreement message is the one shown, so that check comes first.
        open.findViewById(R.id.mIvAgree).performClick();
        start.performClick();
        assertEquals("请先阅读直播服务协议并勾选", ShadowToast.getTextOfLatestToast());
        // With the agreement checked again and a cover uploaded, only the anchor flag is left.
        // That refusal arrives after a backend reply, hence the wait.
        open.findViewById(R.id.mIvAgree).performClick();
        pickCover(open);
        start.performClick();
        Host.idleUntil(() -> "您还不能开播".equals(ShadowToast.getTextOfLatestToast()));
        // No anchor screen is started.
        assertEquals(null, shadowOf(open).getNextStartedActivity());
    }
}
