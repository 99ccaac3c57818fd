/*
 * Drives a reply thread from start to finish on the in-memory backend. It seeds a post with a head
 * reply and one answer to it, then opens the post's details screen and taps the head reply's more
 * link. The thread activity is built from the intent that tap started. The test then checks the
 * header count, that an empty submit shows a toast, that the reply hint names the answerer, that a
 * submitted answer appears as a third row, and that liking the head reply raises its count to 1.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.details.CommunityDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets every row of both lists be laid out, since findViewHolderForAdapterPosition
 * gives null for rows that are not on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommunityReplyActivityTest {

    @Test
    public void aThreadOpensFromItsPostAndIsAnsweredAndLiked() {
        Backend backend = Host.backend();
        JsonObject post = Community.post(backend.store, Host.signIn(), "1", "楼", "");
        JsonObject head = Community.reply(backend.store, Host.signIn(), post, "0", "楼主好");
        JsonObject answerer = Host.signIn();
        // The answer passes the head reply's id where the head reply passed "0", so it is listed
        // under the head reply in the thread.
        Community.reply(backend.store, answerer, post, head.get("id").getAsString(), "同意");
        Host.signIn();
        CommunityDetailsActivity details = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent().putExtra("id", post.get("id").getAsString())).setup().get();
        RecyclerView replies = details.findViewById(R.id.mRecyclerView);
        // Replies load asynchronously, so this polls until row 1 exists and its more link is
        // visible; clicking any earlier would hit a null row.
        Host.idleUntil(() -> row(replies, 1) != null && row(replies, 1).findViewById(R.id.mTvMore).isShown());
        row(replies, 1).findViewById(R.id.mTvMore).performClick();
        // The click only records a started intent under Robolectric, so the thread is built from
        // that intent to receive the same extras.
        CommunityReplyActivity thread = Robolectric.buildActivity(CommunityReplyActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = thread.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> row(list, 1) != null);

        assertEquals("共1条回复\n", Host.shownText(thread.findViewById(R.id.mTvTitle)));
        assertEquals("楼主好", ((TextView) row(list, 0).findViewById(R.id.mTvContents)).getText().toString());
        thread.findViewById(R.id.mTvSubmit).performClick();
        // An empty input is refused with a toast, and no new row appears.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Replying to row 1 targets the answer, which is why the hint and the later content carry
        // the answerer's nickname.
        row(list, 1).findViewById(R.id.mTvReply).performClick();
        TextView contents = thread.findViewById(R.id.mEtContents);
        String nickname = answerer.get("nickname").getAsString();
        assertEquals("回复" + nickname, contents.getHint().toString());
        contents.setText("我也同意");
        thread.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> row(list, 2) != null);
        row(list, 0).findViewById(R.id.mLayZan).performClick();
        // Row 0 is the head reply; its like count goes from nothing shown to "1".
        Host.idleUntil(() -> Host.shownText(row(list, 0).findViewById(R.id.mTvZan)).equals("1\n"));
        // The new answer's text is stored with the prefix "回复", the target's nickname and a space
        // before what was typed.
        assertEquals("回复" + nickname + " 我也同意", ((TextView) row(list, 2).findViewById(R.id.mTvContents)).getText().toString());
    }

    /**
     * Returns null while the position has no laid-out holder, so the polling conditions above can
     * test it without a null-pointer failure.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
