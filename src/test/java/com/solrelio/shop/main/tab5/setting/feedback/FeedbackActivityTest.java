/*
 * Tests sending feedback from the settings screen. An empty submit is refused with a toast, then a
 * filled submit finishes the screen with a thanks toast. The backend's feedback list is then
 * searched for the entry that carries this user's app user id. That entry must hold the typed text
 * and the user's phone, even though the test never types a phone.
 */
package com.solrelio.shop.main.tab5.setting.feedback;

import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.setting.SettingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from Settings: kept by the stand-in with the user's phone; empty content refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsSentWithThePrefilledPhoneAndEmptyContentIsRefused() {
        JsonObject user = Host.signIn();
        String appUserId = user.get("app_user_id").getAsString();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                tap(openSettings(user).findViewById(R.id.mLayFeedback))).setup().get();

        screen.findViewById(R.id.mTvSubmit).performClick();
        // The screen itself refuses empty content, so the toast is checked without idling.
        assertEquals("请输入您的意见反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.mEtContents)).setText("希望增加夜间模式");
        screen.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> screen.isFinishing());

        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Store store = Host.backend().store;
        synchronized (store) {
            // findFirst().get() throws if no entry carries this app user id, and the test then
            // fails.
            JsonObject sent = store.feedback.stream().filter(f -> f.get("app_user_id").getAsString().equals(appUserId)).findFirst().get();
            assertEquals("希望增加夜间模式", sent.get("content").getAsString());
            assertEquals(user.get("phone").getAsString(), sent.get("phone").getAsString());
        }
    }
}
