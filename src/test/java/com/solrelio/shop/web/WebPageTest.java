/*
 * Tests MyWebViewActivity and supplies helpers that the pay, task and wallet tests call. open
 * builds the screen for a url after calling Host.backend(). bridge fetches the object registered
 * as the page's android JavaScript interface, so tests can call it as a page would. shownPopup
 * idles the main looper and returns the latest popup, which must be showing. clipboard reads the
 * copied text. The tests cover title and link handling, sharing, picture upload, and going back
 * through history.
 */
package com.solrelio.shop.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.backend.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen and the calls its pages make on the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    public static final String COUPONS = Api.HOST_H5 + "/m/my/coupon.html?type=1";

    public static MyWebViewActivity open(String url) {
        // Host.backend() is called before the screen is built, and its return value is not used
        // here.
        Host.backend();
        return Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("url", url)).setup().get();
    }

    /** the bridge as the page sees it */
    public static MJavascriptInterface bridge(MyWebViewActivity activity) {
        // The cast holds only if the screen registered an MJavascriptInterface under the name
        // android.
        return (MJavascriptInterface) shadowOf(activity.mWebView).getJavascriptInterface("android");
    }

    public static PopupWindow shownPopup() {
        // Popups appear from posted work, so the main looper is drained first. The assertion fails
        // the caller if the latest popup has already been dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item in the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void pageLoadsItsUrlShowsItsTitleAndKeepsLinksOfItsSection() {
        MyWebViewActivity activity = open(COUPONS);
        ShadowWebView web = shadowOf(activity.mWebView);
        assertEquals(COUPONS, web.getLastLoadedUrl());

        // Calling onReceivedTitle as the WebView would puts the page's title into the screen's
        // header.
        web.getWebChromeClient().onReceivedTitle(activity.mWebView, "我的优惠券");
        assertEquals("我的优惠券", activity.mTvTitle.getText().toString());

        String next = Api.HOST_H5 + "/m/my/coupon.html?type=2";
        // A link to another coupon.html type stays in this section and loads in the same WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, next);
        assertEquals(next, web.getLastLoadedUrl());
        String other = Api.HOST_H5 + "/h5/goods/detail?id=1";
        // A link outside the section is not loaded here, so the last loaded url stays next.
        // Instead a new MyWebViewActivity is started with the link as its url extra.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, other);
        assertEquals(next, web.getLastLoadedUrl());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(other, started.getStringExtra("url"));
    }

    @Test
    public void pageSharesItsLinkThroughThePopup() {
        MyWebViewActivity activity = open(COUPONS);
        String link = Api.HOST_H5 + "/h5/goods/detail?id=2";

        // AppShare takes a title, a description, the link and an image url, and opens the share
        // popup.
        bridge(activity).AppShare("好物推荐", "快来看看", link, Api.HOST_H5 + "/img/2.png");
        PopupWindow popup = shownPopup();
        popup.getContentView().findViewById(R.id.mTvCopy).performClick();
        assertEquals(link, clipboard());
        // Copying the link also closes the popup.
        assertFalse(popup.isShowing());

        bridge(activity).AppShare("好物推荐", "快来看看", link, Api.HOST_H5 + "/img/2.png");
        // A second AppShare is needed because copying closed the first popup. The WeChat friend
        // target then ends with the share-failed toast.
        shownPopup().getContentView().findViewById(R.id.mTvWxFriend).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesChosenForThePageAreUploadedAndHandedBack() throws Exception {
        Backend backend = Host.backend();
        MyWebViewActivity activity = open(COUPONS);

        bridge(activity).openPhoto();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // openPhoto starts the picture selector for result with request code 188, and the results
        // below answer that request.
        assertEquals(188, picker.requestCode);
        List<LocalMedia> chosen = new ArrayList<>();
        // Two temp files with different contents let each stored upload be matched back to its
        // source.
        for (String content : new String[]{"first picture", "second picture"}) {
            File file = File.createTempFile("pic", ".jpg");
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            chosen.add(media);
        }
        // a failed upload ends the wait, and the pictures are chosen again
        Host.answering("files/upload", form -> Backend.fail("上传失败"), () -> {
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
            Host.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        });
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));

        ShadowWebView web = shadowOf(activity.mWebView);
        Host.idleUntil(() -> web.getLastLoadedUrl().startsWith("javascript:setImg('"));
        // The page gets one setImg call whose argument ends with a separator, such as
        // javascript:setImg('a;b;'). The regex strips the prefix and the trailing ;'), which
        // leaves a;b to split.
        String urls = web.getLastLoadedUrl().replaceAll("^javascript:setImg\\('|;'\\)$", "");
        Set<String> stored = new HashSet<>();
        for (String url : urls.split(";")) {
            // Each returned url must point into the backend's files path.
            assertTrue(url, url.startsWith(backend.host() + "files/"));
            synchronized (backend.store) {
                // The store key is the url's last path segment, and its bytes are decoded for
                // comparison with the original text.
                stored.add(new String(backend.store.files.get(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
            }
        }
        // Comparing sets checks that both pictures arrived, whatever order the uploads finished
        // in.
        assertEquals(new HashSet<>(Arrays.asList("first picture", "second picture")), stored);
    }

    @Test
    public void pageGoesBackThroughItsHistoryThenClosesTheScreen() {
        MyWebViewActivity activity = open(COUPONS);
        ShadowWebView web = shadowOf(activity.mWebView);
        // the pages the WebView has shown (Robolectric's WebView keeps no history of its own)
        web.pushEntryToHistory(COUPONS);
        // Two entries give the WebView exactly one earlier page to go back to.
        web.pushEntryToHistory(COUPONS + "&page=2");

        // With an earlier page available, AppGoBackSystem calls goBack on the WebView instead of
        // closing. Its effect shows only after the main looper is idled.
        bridge(activity).AppGoBackSystem();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After that one step back no earlier page remains, so the second call finishes the
        // activity.
        bridge(activity).AppGoBackSystem();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
