/*
 * Robolectric tests of the post details screen, opened with the post id as the "id" extra; the
 * post and its replies come by separate requests. One test has a reader like, collect, follow,
 * like a reply and send a reply, checking the counts on screen and the store's follows. The other
 * shows that only the author gets mIvRight, whose confirmed dialog deletes the post and its
 * replies, toasts and returns 1026.
 */
package com.solrelio.shop.main.tab1.community.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.main.tab1.community.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommunityDetailsActivityTest {

    @Test
    public void aReaderLikesCollectsFollowsRepliesAndLikesAReply() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        // Board "1" is used as given, without Community.board.
        JsonObject post = Community.post(backend.store, author, "1", "详情帖", backend.host() + "files/p.jpg|300*200");
        // Goods id 4 appears in the post row as the goods name and the two numbers asserted below.
        post.getAsJsonArray("goods_ids").add("4");
        Community.reply(backend.store, author, post, "0", "沙发");
        // The reader signs in last, so the screen runs as the reader.
        JsonObject reader = Host.signIn();
        CommunityDetailsActivity details = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent().putExtra("id", post.get("id").getAsString())).setup().get();
        RecyclerView list = details.findViewById(R.id.mRecyclerView);
        // the post and its replies come by two requests
        Host.idleUntil(() -> shown(details, R.id.mTvNickName).length() > 0
                && row(list, 1) != null && Host.shownText(row(list, 1)).contains("沙发"));

        assertEquals(author.get("nickname").getAsString() + "\n", Host.shownText(details.findViewById(R.id.mTvNickName)));
        // Row 0 holds the title, the contents Community.post made from it and the goods; the
        // banner is shown because pic_url is set.
        assertEquals("详情帖\n详情帖的内容\n贝乐婴儿奶粉1段\n5360\n268\n", Host.shownText(row(list, 0)));
        assertTrue(row(list, 0).findViewById(R.id.mBanner).isShown());
        details.findViewById(R.id.mIvZan).performClick();
        details.findViewById(R.id.mIvCollect).performClick();
        details.findViewById(R.id.mTvAttention).performClick();
        row(list, 1).findViewById(R.id.mLayZan).performClick();
        // The four taps are answered separately; the wait ends once all three counts and the
        // follow label have changed.
        Host.idleUntil(() -> shown(details, R.id.mTvZan).equals("1\n") && shown(details, R.id.mTvCollect).equals("1\n")
                && shown(details, R.id.mTvAttention).equals("已关注\n") && Host.shownText(row(list, 1).findViewById(R.id.mTvZan)).equals("1\n"));
        assertEquals(reader.get("id"), backend.store.follows.get(0).get("user_id"));
        EditText reply = details.findViewById(R.id.mEtContents);
        reply.setText("说得好");
        // The keyboard's send action posts the reply; the count rises to 2 and the new reply takes
        // row 1, ahead of "沙发".
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.idleUntil(() -> shown(details, R.id.mTvComment_num).equals("2\n")
                && row(list, 1) != null && Host.shownText(row(list, 1)).contains("说得好"));
        assertEquals("说点什么...", reply.getHint().toString());
    }

    /**
     * A user other than the author sees the follow button and no mIvRight; the author sees
     * mIvRight and no follow button, and confirming its dialog deletes the post.
     */
    @Test
    public void anAuthorDeletesTheirOwnPost() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        JsonObject post = Community.post(backend.store, author, "1", "要删的帖", "");
        Community.reply(backend.store, Host.signIn(), post, "0", "路过");
        // A third sign-in, so the first screen runs as neither the author nor the replier.
        Host.signIn();
        CommunityDetailsActivity other = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent().putExtra("id", post.get("id").getAsString())).setup().get();
        Host.idleUntil(() -> shown(other, R.id.mTvNickName).equals(author.get("nickname").getAsString() + "\n"));
        assertTrue(other.findViewById(R.id.mTvAttention).isShown());
        assertEquals(View.GONE, other.findViewById(R.id.mIvRight).getVisibility());

        // Community.signInAs makes the author the app's user again without a new Host sign-in.
        Community.signInAs(author);
        CommunityDetailsActivity mine = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent().putExtra("id", post.get("id").getAsString())).setup().get();
        Host.idleUntil(() -> mine.findViewById(R.id.mIvRight).isShown());
        assertTrue(!mine.findViewById(R.id.mTvAttention).isShown());
        mine.findViewById(R.id.mIvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_tv_info_confirm).performClick();
        Host.idleUntil(mine::isFinishing);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1026, shadowOf(mine).getResultCode());
        assertTrue(backend.store.posts.stream().noneMatch(one -> one.get("id").equals(post.get("id"))));
        // The post's replies are removed along with it.
        assertTrue(backend.store.replies.stream().noneMatch(one -> one.get("community_id").equals(post.get("id"))));
    }

    /** the laid-out row at the adapter position (0: the post), or null */
    private static View row(RecyclerView list, int position) {
        // A row not yet laid out has no holder here, so the waits check for null before reading
        // its text.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Shown text of a view in the details screen, in Host.shownText's form with each text followed
     * by "\n".
     */
    private static String shown(CommunityDetailsActivity details, int id) {
        return Host.shownText(details.findViewById(id));
    }
}
