package com.solrelio.shop.main.tab1.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.App;
import com.solrelio.shop.Host;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.entity.UserEntity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Community records for the tests, put straight into the backend stand-in's Store. */
public final class Community {

    private Community() {
    }

    /** signs the app in as the user again */
    public static void signInAs(JsonObject user) {
        App.saveAsPerson(new Gson().fromJson(user, UserEntity.class));
    }

    /** a fresh board, put first so that the board strip selects it */
    public static String board(Store store, String name) {
        synchronized (store) {
            JsonObject board = new JsonObject();
            board.addProperty("id", store.nextId());
            board.addProperty("category_name", name);
            JsonArray boards = new JsonArray();
            boards.add(board);
            boards.addAll(store.seed.getAsJsonArray("community_categories"));
            store.seed.add("community_categories", boards);
            return board.get("id").getAsString();
        }
    }

    /** a post of the user in the board, with one picture "url|w*h" or none ("") */
    public static JsonObject post(Store store, JsonObject author, String board, String title, String picture) {
        synchronized (store) {
            JsonObject post = new JsonObject();
            post.addProperty("id", store.nextId());
            post.add("user_id", author.get("id"));
            post.addProperty("category_id", board);
            post.addProperty("title", title);
            post.addProperty("contents", title + "的内容");
            post.addProperty("pic_url", picture);
            post.add("goods_ids", new JsonArray());
            post.addProperty("create_time", "2024-05-01 10:00");
            post.add("likes", new JsonArray());
            post.add("collects", new JsonArray());
            store.posts.add(0, post);
            return post;
        }
    }

    /** a reply of the user to the post, or (replyId) in that reply's thread */
    public static JsonObject reply(Store store, JsonObject author, JsonObject post, String replyId, String contents) {
        synchronized (store) {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", store.nextId());
            reply.add("community_id", post.get("id"));
            reply.addProperty("reply_id", replyId);
            reply.add("user_id", author.get("id"));
            reply.addProperty("to_user_id", "0");
            reply.addProperty("contents", contents);
            reply.addProperty("create_time", "2024-05-01 11:00");
            reply.add("likes", new JsonArray());
            store.replies.add(reply);
            return reply;
        }
    }

    /**
     * waits for the condition after a pull (auto refresh or load more): its animations run as time
     * passes on the main looper, before the answer and after it
     */
    public static void pulled(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.idleUntil(condition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** the list's adapter */
    @SuppressWarnings("unchecked")
    public static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }
}
