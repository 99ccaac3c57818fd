/*
 * Checks two web screens. TaskWebViewActivity gets an activity id and an optional url. Without a
 * url it asks the backend for the task and loads the returned page with the user's app_user_id
 * appended. With a url it loads that url as given. An unknown id or a failed request shows a toast
 * and loads nothing. ServiceWebViewActivity loads its url at once under a fixed title. It answers
 * a page's file request by starting an image chooser and passing the picked uri back to the page's
 * callback.
 */
package com.solrelio.shop.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solrelio.shop.Host;
import com.solrelio.shop.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The task page (from an activity of type 5 or a task record) and the customer-service page. */
@RunWith(RobolectricTestRunner.class)
public class TaskAndServicePageTest {

    /**
     * The page the backend gives for task 51; the tests append user parameters to it.
     */
    private static final String TASK_PAGE = "https://app.mall.example/h5/task/index?id=51";

    /**
     * Builds and sets up the task screen. A null url leaves the screen to fetch the task by
     * activityId.
     */
    private static TaskWebViewActivity openTask(String activityId, String url) {
        return Robolectric.buildActivity(TaskWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskWebViewActivity.class)
                .putExtra("activity_id", activityId).putExtra("url", url)).setup().get();
    }

    @Test
    public void taskPageLoadsTheUsersTaskAndSharesItsInvitation() {
        String user = Host.signIn().get("app_user_id").getAsString();
        TaskWebViewActivity activity = openTask("51", null);
        ShadowWebView web = shadowOf(activity.mWebView);
        // The load follows the backend's reply, so the test waits until some url has been loaded.
        Host.idleUntil(() -> web.getLastLoadedUrl() != null);
        assertEquals(TASK_PAGE + "&app_user_id=" + user, web.getLastLoadedUrl());

        activity.findViewById(R.id.mIvRight).performClick();
        WebPageTest.shownPopup().getContentView().findViewById(R.id.mTvCopy).performClick();
        // The share popup copies the task page with invite_id in place of app_user_id.
        assertEquals(TASK_PAGE + "&invite_id=" + user, WebPageTest.clipboard());
    }

    @Test
    public void taskPageKeepsTheRecordsUrlAndShowsTheBackendsRefusalOrAFailedRequest() {
        Host.signIn();
        String record = TASK_PAGE + "&record_id=7";
        TaskWebViewActivity fromRecord = openTask("51", record);
        Host.idleUntil(() -> shadowOf(fromRecord.mWebView).getLastLoadedUrl() != null);
        // A record url is loaded unchanged, with no app_user_id added.
        assertEquals(record, shadowOf(fromRecord.mWebView).getLastLoadedUrl());

        TaskWebViewActivity unknown = openTask("404", null);
        // The backend does not know id 404. Its refusal message becomes a toast and no page is
        // loaded.
        Host.idleUntil(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unknown.mWebView).getLastLoadedUrl());

        // Host.answering swaps the get_task_data handler only while the block runs. Throwing makes
        // the request fail instead of returning a reply.
        Host.answering("activity/get_task_data", form -> {
            throw new IllegalStateException("no reply");
        }, () -> {
            TaskWebViewActivity cut = openTask("51", null);
            // The loading dialog must be closed as well after the failure, not only the toast
            // shown.
            Host.idleUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(cut.mWebView).getLastLoadedUrl());
        });
    }

    @Test
    public void servicePageLoadsAndHandsAChosenPictureToThePage() {
        String url = "http://kf.service.example/s/chat";
        ServiceWebViewActivity activity = Robolectric.buildActivity(ServiceWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceWebViewActivity.class).putExtra("url", url)).setup().get();
        ShadowWebView web = shadowOf(activity.mWebView);
        assertEquals(url, web.getLastLoadedUrl());
        // The title is already set before the page has reported any title of its own.
        assertEquals("美美客服", activity.mTvTitle.getText().toString());

        AtomicReference<Uri[]> handedBack = new AtomicReference<>();
        // Calls the chrome client as a page's file input would. handedBack::set receives what the
        // screen returns, and the chooser params are null.
        web.getWebChromeClient().onShowFileChooser(activity.mWebView, handedBack::set, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps an intent that asks only for images.
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with the picture's uri as data makes the screen pass a one-element
        // array to the callback.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, handedBack.get());
    }
}
