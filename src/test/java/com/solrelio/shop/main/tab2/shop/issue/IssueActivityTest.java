/*
 * Walks the goods question-and-answer screens. A question is asked from the goods details,
 * answered, replied to and its answer liked, and the test also checks the refusal of a short
 * question and the redirect for a signed-out user. next builds the activity a screen has just
 * started, after checking its class. send types into the contents field and fires the keyboard's
 * done action, which is how the ask screen submits. Each step waits on list text because the
 * backend answers asynchronously.
 */
package com.solrelio.shop.main.tab2.shop.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;
import com.solrelio.shop.main.tab2.shop.issue.askInfo.AskInfoActivity;
import com.solrelio.shop.main.tab2.shop.issue.details.IssueDetailsActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssueActivityTest {

    /**
     * Takes the next started activity at once, without waiting, so the caller's click must already
     * have started it; a different class fails the assertion.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * No button is pressed: the done action on the field does the submitting.
     */
    static void send(Activity activity, String text) {
        TextView input = activity.findViewById(R.id.mEtContents);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void askAQuestionAnswerItReplyAndLikeTheAnswer() {
        Backend backend = Host.backend();
        Host.signIn();
        ShopDetailsActivity details = ShopDetailsActivityTest.open("5");
        details.findViewById(R.id.mLayIssue).performClick();
        IssueActivity issues = next(details, IssueActivity.class);
        View list = issues.findViewById(R.id.mRecyclerView);
        // the first page comes before the question is sent: arriving after it, it would call off the refresh
        Host.idleUntil(() -> Host.findText(list, "共0个问题") != null);
        ((TextView) issues.findViewById(R.id.mEtContents)).setText("适合几个月的宝宝？");
        issues.findViewById(R.id.mTvSubmit).performClick();
        // the list refreshes 100 ms after the question is kept
        Host.idleUntil(() -> {
            // Each poll moves the main looper's clock 100 ms forward, so the delayed refresh comes
            // due while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Host.findText(list, "适合几个月的宝宝？") != null;
        });
        assertTrue(Host.shownText(list).contains("共1个问题\n"));

        // Host.item returns the row that holds the question text; tapping it opens that question's
        // answers.
        Host.item(list, "适合几个月的宝宝？").performClick();
        AskInfoActivity ask = next(issues, AskInfoActivity.class);
        View answers = ask.findViewById(R.id.mRecyclerView);
        // the question's first page comes before the answer is sent: arriving after the reload, it would empty the list
        Host.idleUntil(() -> Host.findText(answers, "适合几个月的宝宝？") != null);
        send(ask, "六个月以上");
        Host.idleUntil(() -> Host.findText(answers, "六个月以上") != null);
        ((View) Host.findText(answers, "六个月以上").getParent()).findViewById(R.id.mTvReply).performClick();
        send(ask, "谢谢解答");
        Host.idleUntil(() -> Host.findText(answers, "查看1条回复") != null);
        assertTrue(Host.shownText(answers).contains("回答(1)\n"));

        Host.findText(answers, "查看1条回复").performClick();
        IssueDetailsActivity replies = next(ask, IssueDetailsActivity.class);
        View thread = replies.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> Host.findText(thread, "谢谢解答") != null);
        // The answer sits at the head of the thread, with its like button and like count beside
        // its text.
        View header = (View) Host.findText(thread, "六个月以上").getParent();
        header.findViewById(R.id.mLayZan).performClick();
        Host.idleUntil(() -> "1".equals(((TextView) header.findViewById(R.id.mTvZan)).getText().toString()));
        // The store is read under its lock to check that the like reached the backend and not only
        // the count on screen; it holds one like after one tap.
        synchronized (backend.store) {
            JsonObject answer = backend.store.questions.get(0).getAsJsonArray("answers").get(0).getAsJsonObject();
            assertEquals(1, answer.getAsJsonArray("likes").size());
        }
    }

    @Test
    public void aShortQuestionIsRefusedAndASignedOutUserIsSentToLogin() {
        Host.signIn();
        ShopDetailsActivity details = ShopDetailsActivityTest.open("5");
        details.findViewById(R.id.mLayIssue).performClick();
        IssueActivity issues = next(details, IssueActivity.class);
        ((TextView) issues.findViewById(R.id.mEtContents)).setText("几段");
        issues.findViewById(R.id.mTvSubmit).performClick();
        // The two-character question is below the four-character minimum, so a toast refuses it.
        assertEquals("内容不能少于4个字", ShadowToast.getTextOfLatestToast());

        // Clearing the stored user id signs the user out, and the next submit starts
        // LoginActivity. The check reads that start from the application's shadow.
        PreferencesManager.getInstance().setAppUserId("");
        ((TextView) issues.findViewById(R.id.mEtContents)).setText("适合几个月的宝宝？");
        issues.findViewById(R.id.mTvSubmit).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(issues.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
