/*
 * Robolectric test of the comment messages list. A reader replies to the author's post, and the
 * author reaches the list through the message center, likes that reply and answers it. The like
 * and the answer are checked in the store's reply records. An empty answer is refused with a
 * toast.
 */
package com.solrelio.shop.main.tab5.message.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageCommentActivityTest {

    @Test
    public void aReplyToMyPostIsLikedAndAnsweredAndAnEmptyAnswerRefused() {
        Store store = Host.backend().store;
        JsonObject author = Host.signIn();
        JsonObject post = Community.post(store, author, "1", "求推荐面霜", "");
        JsonObject reader = Host.signIn();
        JsonObject reply = Community.reply(store, reader, post, "0", "试试花间集");
        Community.signInAs(author);
        MessageActivity messages = Mine.tap(Mine.open(author), R.id.mRlyMessage, MessageActivity.class);
        messages.findViewById(R.id.mLayComment).performClick();
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, Accounts.started(MessageCommentActivity.class)).setup().get();
        View list = comments.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> Host.findText(list, "试试花间集") != null);
        assertNotNull(Host.findText(list, "回复了您的帖子"));
        assertNotNull(Host.findText(list, "求推荐面霜"));

        // The list holds only this one reply, so the first like icon found belongs to it. The like
        // is stored on the reply object under the author's id.
        list.findViewById(R.id.mIvZan).performClick();
        Host.idleUntil(() -> {
            synchronized (store) {
                return reply.getAsJsonArray("likes").size() == 1;
            }
        });
        assertEquals(author.get("id"), reply.getAsJsonArray("likes").get(0).getAsJsonObject().get("user_id"));

        // Tapping reply aims the input at the reader, as the hint with the reader's nickname
        // shows.
        Host.findText(list, "回复").performClick();
        TextView answer = comments.findViewById(R.id.mEtContents);
        assertEquals("回复" + reader.get("nickname").getAsString(), answer.getHint().toString());
        comments.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        answer.setText("谢谢推荐");
        comments.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful answer hides the bottom input bar. The answer is stored last in replies,
        // linked to the liked reply and addressed to the reader.
        assertEquals(View.GONE, comments.findViewById(R.id.mLayBottom).getVisibility());
        synchronized (store) {
            JsonObject answered = store.replies.get(store.replies.size() - 1);
            assertEquals("谢谢推荐", answered.get("contents").getAsString());
            assertEquals(reply.get("id"), answered.get("reply_id"));
            assertEquals(reader.get("id").getAsString(), answered.get("to_user_id").getAsString());
        }
    }
}
