/*
 * Robolectric tests of the community list screen and its search screen, run against the Backend
 * from Host with records put into its Store through Community. Each test seeds boards, posts,
 * replies or likes, builds the activity, then waits with Host.idleUntil or Community.pulled until
 * the adapter or the rows show the backend's answer before it asserts. Sign-in order matters: the
 * author signs in first and the viewer after, so the screen runs as the user signed in last, as
 * the like test confirms through the stored user_id.
 */
package com.solrelio.shop.main.tab1.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    /**
     * Covers paging and board switching: 21 posts in one board give a first page of 20 and a
     * second page of 1, and both the board strip and the opened panel replace the list.
     */
    @Test
    public void boardsListTheirPostsPageByPage() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        // This board is made first, so the later board "穿搭" goes ahead of it in the strip; this
        // one ends up as strip row 1, holding a single post.
        String other = Community.board(backend.store, "晒单");
        Community.post(backend.store, author, other, "晒单帖", "");
        // Community.board puts each new board first, so this one is strip row 0 and the list opens
        // on it.
        String board = Community.board(backend.store, "穿搭");
        // Makes 21 posts, one more than a page; the "300*400" part of each picture reaches the
        // entity, whose height is checked below as 400.
        for (int i = 1; i <= 21; i++) {
            Community.post(backend.store, author, board, "穿搭" + i, backend.host() + "files/" + i + ".jpg|300*400");
        }
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        BaseQuickAdapter<CommunityEntity, ?> posts = Community.adapter(activity.findViewById(R.id.mRecyclerView));
        // Only the first page loads at first; Community.post inserts at index 0, so "穿搭21", made
        // last, comes first and "穿搭1" is the 21st.
        Host.idleUntil(() -> posts.getData().size() == 20);

        assertEquals("穿搭21", posts.getItem(0).getTitle());
        assertEquals(400, posts.getItem(0).getHeight());
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more brings the one post left, which is appended at position 20.
        Community.pulled(() -> posts.getData().size() == 21);
        assertEquals("穿搭1", posts.getItem(20).getTitle());

        RecyclerView boards = activity.findViewById(R.id.mRecyclerViewTab);
        Host.idleUntil(() -> boards.getChildCount() > 1);
        assertEquals("穿搭\n", Host.shownText(boards.getChildAt(0)));
        // Row 1 is the earlier board with only "晒单帖", so the list is replaced and its size falls
        // to 1.
        boards.getChildAt(1).findViewById(R.id.mLayout).performClick();
        Community.pulled(() -> posts.getData().size() == 1);
        assertEquals("晒单帖", posts.getItem(0).getTitle());
        // The switch shows the panel mRecyclerViewTab2, whose row 0 is again "穿搭"; picking it
        // brings back a full page of 20 and leaves mRlyWindow GONE.
        activity.findViewById(R.id.mIvSwitch).performClick();
        RecyclerView panel = activity.findViewById(R.id.mRecyclerViewTab2);
        Host.idleUntil(() -> panel.isShown() && panel.getChildCount() > 1);
        panel.getChildAt(0).findViewById(R.id.mTvText).performClick();
        Community.pulled(() -> posts.getData().size() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.mRlyWindow).getVisibility());
    }

    /**
     * The viewer likes the author's post from the list; the heart drawable, the count, the post's
     * likes array and a "like" message to the author all change.
     */
    @Test
    public void likingAPostFromTheListTurnsItsHeartAndCount() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        JsonObject post = Community.post(backend.store, author, Community.board(backend.store, "点赞"), "求赞", "");
        // This second sign-in makes the viewer the app's user, while the post keeps the author's
        // user_id.
        JsonObject viewer = Host.signIn();
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.mLayZan).performClick();
        // The count changes only after the backend answers; the heart drawable is checked after
        // that.
        Host.idleUntil(() -> Host.shownText(list.getChildAt(0).findViewById(R.id.mTvCount)).equals("1\n"));
        ImageView heart = list.getChildAt(0).findViewById(R.id.mIvZan);
        assertEquals(R.mipmap.icon_zan, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(viewer.get("id"), post.getAsJsonArray("likes").get(0).getAsJsonObject().get("user_id"));
        // messages is keyed by the author's app_user_id, not by id, and this like makes its first
        // entry.
        JsonObject message = backend.store.messages.get(author.get("app_user_id").getAsString()).get(0);
        assertEquals("like " + viewer.get("nickname").getAsString() + "赞了你的帖子", message.get("type").getAsString() + " " + message.get("contents").getAsString());
    }

    /**
     * With no app user id, a tap on the like button starts LoginActivity; once signed in, liking a
     * post removed from the store shows the backend's toast and leaves the count at 0.
     */
    @Test
    public void aSignedOutLikeOpensLoginAndALikeOfAVanishedPostShowsTheStandInsMessage() {
        Backend backend = Host.backend();
        JsonObject post = Community.post(backend.store, Host.signIn(), Community.board(backend.store, "消失"), "将删除", "");
        // An empty app user id makes the like tap go to login while the list still loads.
        PreferencesManager.getInstance().setAppUserId("");
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.mLayZan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Host.signIn();
        // Removed under the Store's lock, as Community does; the row is still on screen, so the
        // next tap likes a post the backend no longer has.
        synchronized (backend.store) {
            backend.store.posts.remove(post);
        }
        // Clears earlier toasts so that the wait below sees only the one from this tap.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.mLayZan).performClick();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("0\n", Host.shownText(list.getChildAt(0).findViewById(R.id.mTvCount)));
        assertEquals(0, post.getAsJsonArray("likes").size());
    }

    /**
     * Search matches titles and keeps the found set through three sort orders; a word no post has
     * empties the list and shows the empty layout.
     */
    @Test
    public void searchFindsPostsByTitleInEachSortOrder() {
        Backend backend = Host.backend();
        JsonObject author = Host.signIn();
        String board = Community.board(backend.store, "搜索");
        // A fresh id makes the word unique, so only the three posts below contain it and "无关"
        // never matches.
        String word = "关键词" + backend.store.nextId();
        JsonObject talked = Community.post(backend.store, author, board, word + "多评论", "");
        JsonObject liked = Community.post(backend.store, author, board, word + "多赞", "");
        Community.post(backend.store, author, board, word + "最新", "");
        // Two replies on "talked" and one like on "liked" give the orders checked below: the
        // default puts the twice-replied post first, mTvHot the liked one, and mTvNew the one made
        // last.
        Community.reply(backend.store, author, talked, "0", "一");
        Community.reply(backend.store, author, talked, "0", "二");
        Community.post(backend.store, author, board, "无关", "");
        JsonObject like = new JsonObject();
        like.add("user_id", author.get("id"));
        liked.getAsJsonArray("likes").add(like);
        SearchCommunityActivity activity = Robolectric.buildActivity(SearchCommunityActivity.class).setup().get();
        BaseQuickAdapter<CommunityEntity, ?> posts = Community.adapter(activity.findViewById(R.id.mRecyclerView));

        // The screen lists posts before any word is typed; waiting here keeps that first answer
        // from being taken for a search result.
        Host.idleUntil(() -> posts.getData().size() > 0);

        EditText search = activity.findViewById(R.id.mEtSearch);
        search.setText(word);
        // The keyboard's search action runs the search, as a tap on mTvSearch does further down.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Community.pulled(() -> titles(posts).equals(word + "多评论," + word + "多赞," + word + "最新,"));
        activity.findViewById(R.id.mTvHot).performClick();
        Community.pulled(() -> titles(posts).equals(word + "多赞," + word + "最新," + word + "多评论,"));
        activity.findViewById(R.id.mTvNew).performClick();
        Community.pulled(() -> titles(posts).equals(word + "最新," + word + "多赞," + word + "多评论,"));
        assertEquals(word + "\n", Host.shownText(activity.findViewById(R.id.mTvSearchText)));
        activity.findViewById(R.id.mTvSearchText).performClick();
        search.setText(word + "无此帖");
        // No title contains this word, so the data empties and the adapter's empty layout is
        // shown.
        activity.findViewById(R.id.mTvSearch).performClick();
        Community.pulled(() -> posts.getData().isEmpty());
        assertTrue(posts.getEmptyLayout().isShown());
    }

    /**
     * Joins the titles in adapter order, each followed by a comma, e.g. "a,b," for two posts, so a
     * single string comparison checks the whole order.
     */
    private static String titles(BaseQuickAdapter<CommunityEntity, ?> posts) {
        StringBuilder titles = new StringBuilder();
        for (CommunityEntity post : posts.getData()) {
            titles.append(post.getTitle()).append(',');
        }
        return titles.toString();
    }
}
