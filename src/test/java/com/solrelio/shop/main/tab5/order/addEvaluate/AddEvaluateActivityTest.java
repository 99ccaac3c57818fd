/*
 * Follows a review from an order in OrderActivity's fifth fragment. The row button opens a web
 * page, whose "android" bridge is called with AppComment as the page's script would, and this
 * starts AddEvaluateActivity. A first instance refuses an empty review. A second gets a rating,
 * text and two cached image files returned as a picker result, fails once when files/upload
 * answers with an error, and is then submitted again. The store must end with the order at status
 * "5" and a new comment carrying goods, star, text, nickname and two pictures.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.web.MJavascriptInterface;
import com.solrelio.shop.web.MyWebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddEvaluateActivityTest {

    @Test
    public void aReviewWithPicturesJoinsTheGoodsAndCompletesTheOrderButEmptyTextIsRefused() throws Exception {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        JsonObject order = Mine.order(user, "4", "5", 1);
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mFly4, OrderActivity.class);
        // The row is found by its 评价商品 text, and its mTvPay button opens the web page holding the
        // review bridge.
        Mine.row(orders.fiveFragment.getView().findViewById(R.id.mRecyclerView), "评价商品").findViewById(R.id.mTvPay).performClick();
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, Accounts.started(MyWebViewActivity.class)).setup().get();
        MJavascriptInterface js = (MJavascriptInterface) shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("android");
        // Passes the order id, goods id "5" and goods name 贝乐婴儿奶粉2段, which the evaluate screen
        // shows in mTvGoods_name.
        js.AppComment("1", order.get("id").getAsString(), "5", "贝乐婴儿奶粉2段", "", "", "0", "1");
        Intent comment = Accounts.started(AddEvaluateActivity.class);
        // A separate instance built from the same intent is submitted with no text, producing
        // 评价内容不能为空; the review itself is written on a fresh instance.
        Robolectric.buildActivity(AddEvaluateActivity.class, comment).setup().get().findViewById(R.id.mTvSubmit).performClick();
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        AddEvaluateActivity evaluate = Robolectric.buildActivity(AddEvaluateActivity.class, comment).setup().get();
        assertEquals("贝乐婴儿奶粉2段", ((TextView) evaluate.findViewById(R.id.mTvGoods_name)).getText().toString());
        ((RatingBar) evaluate.findViewById(R.id.mRatingBar)).setRating(4);
        ((TextView) evaluate.findViewById(R.id.mEtContents)).setText("宝宝很爱喝");
        RecyclerView pictures = evaluate.findViewById(R.id.mRecyclerView);
        // Tapping the first picture cell starts the picker for a result. The picker's answer is
        // then fed back with two LocalMedia built from files written to the cache directory.
        pictures.getChildAt(0).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file holds its own name as bytes, so the upload has content to send.
            Files.write(file.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            media.setPath(file.getPath());
            picked.add(media);
        }
        shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        // a failed upload ends the wait, and the review is sent again
        Host.answering("files/upload", form -> Backend.fail("上传失败"), () -> {
            evaluate.findViewById(R.id.mTvSubmit).performClick();
            // The wait ends only when the failure toast has shown and the latest dialog is no
            // longer showing.
            Host.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        });
        // lastClickTime is reset to 0 so that the second submit, which comes right after the
        // first, is handled.
        ReflectionHelpers.setField(evaluate, "lastClickTime", 0L);
        evaluate.findViewById(R.id.mTvSubmit).performClick();

        Host.idleUntil(() -> evaluate.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            assertEquals("5", order.get("status").getAsString());
            // The new review is the last entry of the seeded comments list.
            JsonObject review = store.seedList("comments").get(store.seedList("comments").size() - 1);
            assertEquals("5/4/宝宝很爱喝/" + user.get("nickname").getAsString(), String.join("/", review.get("goods_id").getAsString(),
                    review.get("star").getAsString(), review.get("contents").getAsString(), review.get("nickname").getAsString()));
            assertEquals(2, review.getAsJsonArray("pic_arr").size());
        }
    }
}
