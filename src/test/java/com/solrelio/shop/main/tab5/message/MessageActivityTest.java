/*
 * Robolectric test of the message center. A reader likes, collects, follows and replies to an
 * author's community post, which gives the author four messages in the store. The author then sees
 * that count on the mine tab, the per-kind counts and reply preview in the message center, and the
 * likes list. A message center opened again afterwards shows the like count cleared while the fan
 * count stays.
 */
package com.solrelio.shop.main.tab5.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.details.CommunityDetailsActivity;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.message.collect.MessageCollectActivity;
import com.solrelio.shop.main.user.Accounts;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * A hidden count reads as the empty string, so a cleared badge can be checked by its text.
     */
    private static String text(MessageActivity messages, int id) {
        TextView view = messages.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void aReadersLikeCollectFollowAndReplyCountInTheCenterAndTheLikesListShowsThem() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        JsonObject post = Community.post(backend.store, author, "1", "我的帖子", "");
        JsonObject reader = Host.signIn();
        CommunityDetailsActivity details = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent().putExtra("id", post.get("id").getAsString())).setup().get();
        Host.idleUntil(() -> details.findViewById(R.id.mTvAttention).isShown());
        details.findViewById(R.id.mIvZan).performClick();
        details.findViewById(R.id.mIvCollect).performClick();
        details.findViewById(R.id.mTvAttention).performClick();
        EditText reply = details.findViewById(R.id.mEtContents);
        reply.setText("说得好");
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Each of the four actions reaches the store asynchronously, so the wait is on the
        // author's message list there reaching four.
        Host.idleUntil(() -> {
            synchronized (backend.store) {
                return backend.store.messages.getOrDefault(author.get("app_user_id").getAsString(), Collections.emptyList()).size() == 4;
            }
        });

        // The author is signed in again after the reader, so the mine tab and message screens load
        // the author's messages.
        Community.signInAs(author);
        MainActivity main = Mine.open(author);
        Host.idleUntil(() -> "4".equals(((TextView) main.findViewById(R.id.mTvNum)).getText().toString()));
        MessageActivity messages = Mine.tap(main, R.id.mRlyMessage, MessageActivity.class);
        // The like count of 2 takes in both the like and the collect, while the reply and new-fan
        // counts are one each.
        Host.idleUntil(() -> text(messages, R.id.mTvLike_count).equals("2"));
        assertEquals("1", text(messages, R.id.mTvReply_count));
        assertEquals("1", text(messages, R.id.mTvNew_fans));
        assertEquals(reader.get("nickname").getAsString() + "回复了你：说得好", text(messages, R.id.mTvReply_str));

        messages.findViewById(R.id.mLayZan).performClick();
        // The likes list holds the like and the collect, each shown with the reader's nickname and
        // the post title.
        MessageCollectActivity likes = Robolectric.buildActivity(MessageCollectActivity.class, Accounts.started(MessageCollectActivity.class)).setup().get();
        View list = likes.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> Host.findText(list, "赞了您的帖子") != null);
        assertNotNull(Host.findText(list, "收藏了您的帖子"));
        assertNotNull(Host.findText(list, reader.get("nickname").getAsString()));
        assertNotNull(Host.findText(list, "我的帖子"));

        // A fresh message center, built after the likes list was opened, hides the like count but
        // still shows the new fan.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Host.idleUntil(() -> text(again, R.id.mTvNew_fans).equals("1"));
        assertEquals("", text(again, R.id.mTvLike_count));
    }
}
