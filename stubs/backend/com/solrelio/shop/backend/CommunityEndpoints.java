/*
 * The community endpoints of the backend stand-in (see Backend): boards, posts, likes, collects,
 * replies, follows, user pages and the goods linked to a post, kept in the Store. Community users
 * are named by their id (user_id), the signed-in one by app_user_id. A post shows at once: the
 * stand-in approves it as it is stored. Likes, replies and follows leave a message to the user they
 * reach.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // the boards (type "0" to browse, "1" to post in: the same boards)
        b.on("community/get_community_category_list", form -> b.list(store.seedList("community_categories")));

        // the posts of a board (all when empty) whose title holds the keyword; sort_id "2" by likes,
        // "3" newest, else by likes, collects and replies together
        b.on("community/get_community_list", form -> {
            String board = form.getOrDefault("category_id", "");
            String title = form.getOrDefault("title", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : store.posts) {
                if ((board.isEmpty() || board.equals(text(post, "category_id"))) && text(post, "title").contains(title)) {
                    found.add(post);
                }
            }
            String sort = form.getOrDefault("sort_id", "");
            if (!sort.equals("3")) {
                found.sort(Comparator.comparingInt((JsonObject post) -> sort.equals("2")
                        ? likes(post).size() : likes(post).size() + post.getAsJsonArray("collects").size() + count(store, post)).reversed());
            }
            return b.page(rows(store, found, viewerId(store, form)), form);
        });

        b.on("community/community_like", form -> mark(b, form, "likes"));
        b.on("community/community_collect", form -> mark(b, form, "collects"));

        // a new post of the signed-in user, or a change to one of theirs (id)
        b.on("community/community_create", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            if (store.seedItem("community_categories", form.getOrDefault("category_id", "")) == null) {
                return Backend.fail("请选择帖子版块");
            }
            if (form.getOrDefault("title", "").trim().isEmpty()) {
                return Backend.fail("请输入帖子标题");
            }
            if (form.getOrDefault("contents", "").trim().isEmpty()) {
                return Backend.fail("请输入帖子详细内容");
            }
            String id = form.getOrDefault("id", "");
            JsonObject post = id.isEmpty() ? null : post(store, id);
            if (!id.isEmpty() && (post == null || !text(post, "user_id").equals(text(user, "id")))) {
                return Backend.fail("帖子不存在");
            }
            if (post == null) {
                post = new JsonObject();
                post.addProperty("id", store.nextId());
                post.addProperty("user_id", text(user, "id"));
                post.addProperty("create_time", now());
                post.add("likes", new JsonArray());
                post.add("collects", new JsonArray());
                store.posts.add(0, post);
                store.linkedGoods.remove(text(user, "app_user_id") + "/0");
            }
            post.addProperty("category_id", form.get("category_id"));
            post.addProperty("title", form.get("title").trim());
            post.addProperty("contents", form.get("contents").trim());
            post.addProperty("pic_url", form.getOrDefault("pic_url", ""));
            JsonArray goods = new JsonArray();
            for (String goodsId : form.getOrDefault("goods_ids", "").split(",")) {
                if (store.seedItem("goods", goodsId) != null) {
                    goods.add(goodsId);
                }
            }
            post.add("goods_ids", goods);
            return b.ok("发布成功", null);
        });

        // CommunityDetailsEntity of the post, as the signed-in user sees it
        b.on("community/get_community_data", form -> {
            JsonObject post = post(store, form.getOrDefault("id", ""));
            if (post == null) {
                return Backend.fail("帖子不存在");
            }
            String viewer = viewerId(store, form);
            JsonObject author = profile(store, text(post, "user_id"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"user_id", "create_time", "title", "contents"}) {
                data.add(key, post.get(key));
            }
            data.add("nickname", author.get("nickname"));
            data.add("portrait", author.get("portrait"));
            data.addProperty("is_follow", flag(follows(store, viewer, text(post, "user_id"))));
            JsonArray pics = new JsonArray();
            for (String[] pic : pictures(post)) {
                JsonObject one = new JsonObject();
                one.addProperty("pic_url", pic[0]);
                one.addProperty("width", pic[1]);
                one.addProperty("height", pic[2]);
                pics.add(one);
            }
            data.add("pic_url_arr", pics);
            JsonArray goods = new JsonArray();
            for (JsonElement goodsId : post.getAsJsonArray("goods_ids")) {
                JsonObject card = GoodsEndpoints.card(store, store.seedItem("goods", goodsId.getAsString()));
                card.add("rmb_shop_price", card.get("shop_price_rmb"));
                goods.add(card);
            }
            data.add("goods", goods);
            data.addProperty("is_like", flag(marked(likes(post), viewer)));
            data.addProperty("like_count", String.valueOf(likes(post).size()));
            data.addProperty("is_collect", flag(marked(post.getAsJsonArray("collects"), viewer)));
            data.addProperty("collect_count", String.valueOf(post.getAsJsonArray("collects").size()));
            data.addProperty("reply_count", String.valueOf(count(store, post)));
            return b.ok("", data);
        });

        // the replies to the post itself, newest first, each with its first two answers
        b.on("community/get_community_reply_list", form -> {
            JsonObject post = post(store, form.getOrDefault("community_id", ""));
            if (post == null) {
                return Backend.fail("帖子不存在");
            }
            String viewer = viewerId(store, form);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reply : replies(store, post, "0")) {
                JsonObject row = reply(store, reply, viewer);
                List<JsonObject> answers = replies(store, post, text(reply, "id"));
                JsonArray preview = new JsonArray();
                for (JsonObject answer : answers.subList(0, Math.min(2, answers.size()))) {
                    JsonObject one = new JsonObject();
                    one.add("answer_reply_nickname", profile(store, text(answer, "user_id")).get("nickname"));
                    one.add("contents", answer.get("contents"));
                    preview.add(one);
                }
                row.add("answer_reply", preview);
                row.addProperty("answer_reply_count", String.valueOf(answers.size()));
                rows.add(0, row);
            }
            return b.page(rows, form);
        });

        // a reply to the post, or (reply_id) an answer in that reply's thread, to to_user_id
        b.on("community/community_reply_create", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject post = post(store, form.getOrDefault("community_id", ""));
            if (post == null) {
                return Backend.fail("帖子不存在");
            }
            if (form.getOrDefault("contents", "").trim().isEmpty()) {
                return Backend.fail("内容不能为空");
            }
            String head = form.getOrDefault("reply_id", "");
            if (!head.isEmpty() && !head.equals("0")) {
                JsonObject answered = reply(store, head);
                if (answered == null || !text(answered, "community_id").equals(text(post, "id"))) {
                    return Backend.fail("回复不存在");
                }
                head = text(answered, "reply_id").equals("0") ? head : text(answered, "reply_id");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", store.nextId());
            reply.add("community_id", post.get("id"));
            reply.addProperty("reply_id", head.isEmpty() ? "0" : head);
            reply.add("user_id", user.get("id"));
            reply.addProperty("to_user_id", person(store, form.getOrDefault("to_user_id", "")) == null ? "0" : form.get("to_user_id"));
            reply.addProperty("contents", form.get("contents").trim());
            reply.addProperty("create_time", now());
            reply.add("likes", new JsonArray());
            store.replies.add(reply);
            // the user answered, else the author of the reply or post answered
            String to = !text(reply, "to_user_id").equals("0") ? text(reply, "to_user_id")
                    : text(text(reply, "reply_id").equals("0") ? post : reply(store, text(reply, "reply_id")), "user_id");
            notify(store, user, to, "reply", "回复了你：" + text(reply, "contents"));
            return b.ok("回复成功", null);
        });

        // likes the reply, or takes the like back: {is_like, count}
        b.on("community/community_reply_like", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject reply = reply(store, form.getOrDefault("reply_id", ""));
            if (reply == null) {
                return Backend.fail("回复不存在");
            }
            boolean liked = toggle(likes(reply), text(user, "id"));
            if (liked) {
                notify(store, user, text(reply, "user_id"), "like", "赞了你的回复");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_like", flag(liked));
            data.addProperty("count", String.valueOf(likes(reply).size()));
            return b.ok("", data);
        });

        // CommunityReplyDetailsEntity: the reply and its thread, oldest first
        b.on("community/get_community_reply_data", form -> {
            JsonObject head = reply(store, form.getOrDefault("id", ""));
            if (head == null) {
                return Backend.fail("回复不存在");
            }
            String viewer = viewerId(store, form);
            JsonObject data = reply(store, head, viewer);
            JsonArray thread = new JsonArray();
            for (JsonObject answer : replies(store, post(store, text(head, "community_id")), text(head, "id"))) {
                JsonObject row = reply(store, answer, viewer);
                row.add("answer_reply_nickname", row.remove("nickname"));
                row.add("answer_reply_portrait", row.remove("portrait"));
                row.add("reply_id", answer.get("reply_id"));
                row.add("to_user_id", answer.get("to_user_id"));
                JsonObject to = person(store, text(answer, "to_user_id"));
                row.add("to_user_nickname", to == null ? null : to.get("nickname"));
                thread.add(row);
            }
            data.add("datalist", thread);
            return b.ok("", data);
        });

        b.on("community/community_follow_post", form -> follow(b, form, form.getOrDefault("author_user_id", "")));
        b.on("community/community_follow", form -> follow(b, form, form.getOrDefault("follow_user_id", "")));

        // the signed-in author deletes the post with its replies
        b.on("community/community_delete", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            JsonObject post = post(store, form.getOrDefault("community_id", ""));
            if (post == null) {
                return Backend.fail("帖子不存在");
            }
            if (user == null || !text(user, "id").equals(text(post, "user_id"))) {
                return Backend.fail("只能删除自己的帖子");
            }
            store.posts.remove(post);
            store.replies.removeIf(reply -> text(reply, "community_id").equals(text(post, "id")));
            return b.ok("删除成功", null);
        });

        // LookUserEntity of the author: follows, fans, posts, likes and collects their posts got, and
        // what a share of the page shows
        b.on("community/community_homepage", form -> {
            String author = form.getOrDefault("author_user_id", "");
            JsonObject person = person(store, author);
            if (person == null) {
                return Backend.fail("用户不存在");
            }
            int posts = 0, likes = 0, collects = 0;
            for (JsonObject post : store.posts) {
                if (text(post, "user_id").equals(author)) {
                    posts++;
                    likes += likes(post).size();
                    collects += post.getAsJsonArray("collects").size();
                }
            }
            JsonObject data = new JsonObject();
            data.add("nickname", person.get("nickname"));
            data.add("portrait", person.get("portrait"));
            data.addProperty("is_follow", flag(follows(store, viewerId(store, form), author)));
            data.addProperty("follow_count", String.valueOf(people(store, "user_id", author).size()));
            data.addProperty("fans_count", String.valueOf(people(store, "follow_user_id", author).size()));
            data.addProperty("community_count", String.valueOf(posts));
            data.addProperty("like_count", String.valueOf(likes));
            data.addProperty("collect_count", String.valueOf(collects));
            data.addProperty("praised_count", String.valueOf(likes + collects));
            data.addProperty("share_title", text(person, "nickname") + "的社区主页");
            data.addProperty("share_content", posts + "篇帖子，" + (likes + collects) + "个赞与收藏");
            data.add("share_img", person.get("portrait"));
            data.addProperty("share_url", b.host() + "h5/community_user?id=" + author);
            return b.ok("", data);
        });

        // type "1": the author's posts; "2": the posts they collected; "3": the posts they liked
        b.on("community/community_homepage_list", form -> {
            String author = form.getOrDefault("author_user_id", "");
            String type = form.getOrDefault("type", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : store.posts) {
                if (type.equals("1") ? text(post, "user_id").equals(author)
                        : marked(post.getAsJsonArray(type.equals("2") ? "collects" : "likes"), author)) {
                    found.add(post);
                }
            }
            return b.page(rows(store, found, viewerId(store, form)), form);
        });

        // whom the author follows, and who follows them (AttentionEntity rows)
        b.on("community/get_his_follow", form -> b.page(attention(store, form, people(store, "user_id", form.getOrDefault("author_user_id", "")), "follow_user_id"), form));
        b.on("community/get_his_fans", form -> b.page(attention(store, form, people(store, "follow_user_id", form.getOrDefault("author_user_id", "")), "user_id"), form));

        // goods to link (AddShopEntity rows) whose name or key words hold key_word: type "1" the
        // picked ones in their order, "2" those of paid orders, "3" collected, "4" the whole catalog
        b.on("community/get_goods_list", form -> {
            String appUserId = form.getOrDefault("app_user_id", "");
            List<String> picked = picked(store, form);
            List<String> ids = new ArrayList<>();
            switch (form.getOrDefault("type", "")) {
                case "1":
                    ids.addAll(picked);
                    break;
                case "2":
                    for (JsonObject order : store.orders.getOrDefault(appUserId, Collections.emptyList())) {
                        if (text(order, "status").equals("1") || text(order, "status").equals("99")) {
                            continue;
                        }
                        for (JsonElement line : order.getAsJsonArray("goods_list")) {
                            String goodsId = text(line.getAsJsonObject(), "goods_id");
                            if (!ids.contains(goodsId)) {
                                ids.add(goodsId);
                            }
                        }
                    }
                    break;
                case "3":
                    ids.addAll(store.collects.getOrDefault(appUserId, Collections.emptyList()));
                    break;
                default:
                    for (JsonObject goods : store.seedList("goods")) {
                        ids.add(text(goods, "id"));
                    }
            }
            String keyWord = form.getOrDefault("key_word", "");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) {
                JsonObject goods = store.seedItem("goods", id);
                if (goods != null && (text(goods, "goods_name") + text(goods, "key_word")).contains(keyWord)) {
                    JsonObject row = GoodsEndpoints.card(store, goods);
                    row.addProperty("is_select", flag(picked.contains(id)));
                    rows.add(row);
                }
            }
            return b.page(rows, form);
        });

        // picks the goods for the post, or lets it go
        b.on("community/select_goods", form -> {
            String goodsId = form.getOrDefault("goods_id", "");
            if (store.seedItem("goods", goodsId) == null) {
                return Backend.fail("商品不存在");
            }
            List<String> picked = picked(store, form);
            if (!picked.remove(goodsId)) {
                picked.add(goodsId);
            }
            return b.ok("", selection(picked));
        });
        b.on("community/get_select_goods", form -> b.ok("", selection(picked(store, form))));

        b.on("community/delete_select_goods", form -> {
            picked(store, form).removeAll(Arrays.asList(form.getOrDefault("goods_ids", "").split(",")));
            return b.ok("删除成功", null);
        });

        // the picked goods in the order of goods_ids, the ones it leaves out after them
        b.on("community/update_goods_sort", form -> {
            List<String> picked = picked(store, form);
            List<String> order = new ArrayList<>();
            for (String goodsId : form.getOrDefault("goods_ids", "").split(",")) {
                if (picked.contains(goodsId) && !order.contains(goodsId)) {
                    order.add(goodsId);
                }
            }
            picked.removeAll(order);
            picked.addAll(0, order);
            return b.ok("排序成功", null);
        });
    }

    /** likes ("likes") or collects ("collects") the post, or takes it back: {is_collect, count} */
    private static JsonObject mark(Backend b, Map<String, String> form, String kind) {
        JsonObject user = b.store.user(form.getOrDefault("app_user_id", ""));
        if (user == null) {
            return Backend.fail("请先登录");
        }
        JsonObject post = post(b.store, form.getOrDefault("community_id", ""));
        if (post == null) {
            return Backend.fail("帖子不存在");
        }
        boolean marked = toggle(post.getAsJsonArray(kind), text(user, "id"));
        if (marked) {
            notify(b.store, user, text(post, "user_id"), "like", kind.equals("likes") ? "赞了你的帖子" : "收藏了你的帖子");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", flag(marked));
        data.addProperty("count", String.valueOf(post.getAsJsonArray(kind).size()));
        return b.ok("", data);
    }

    /** the signed-in user follows the user, or stops: {is_collect} */
    private static JsonObject follow(Backend b, Map<String, String> form, String userId) {
        JsonObject user = b.store.user(form.getOrDefault("app_user_id", ""));
        if (user == null) {
            return Backend.fail("请先登录");
        }
        if (person(b.store, userId) == null) {
            return Backend.fail("用户不存在");
        }
        if (userId.equals(text(user, "id"))) {
            return Backend.fail("不能关注自己");
        }
        boolean following = !b.store.follows.removeIf(follow -> text(follow, "user_id").equals(text(user, "id"))
                && text(follow, "follow_user_id").equals(userId));
        if (following) {
            JsonObject follow = new JsonObject();
            follow.add("user_id", user.get("id"));
            follow.addProperty("follow_user_id", userId);
            follow.addProperty("create_time", now());
            b.store.follows.add(0, follow);
            notify(b.store, user, userId, "fans", "关注了你");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", flag(following));
        return b.ok("", data);
    }

    /** an unread message (type like, reply or fans) to the user with this id from another user */
    private static void notify(Store store, JsonObject from, String userId, String type, String contents) {
        JsonObject to = person(store, userId);
        if (to != null && !userId.equals(text(from, "id"))) {
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            message.addProperty("contents", text(from, "nickname") + contents);
            message.addProperty("is_read", "0");
            store.messages.computeIfAbsent(text(to, "app_user_id"), k -> new ArrayList<>()).add(message);
        }
    }

    /** CommunityEntity rows of the posts as the viewer sees them: the first picture is the cover */
    private static List<JsonObject> rows(Store store, List<JsonObject> posts, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject author = profile(store, text(post, "user_id"));
            JsonObject row = new JsonObject();
            row.add("id", post.get("id"));
            row.add("title", post.get("title"));
            row.add("nickname", author.get("nickname"));
            row.add("portrait", author.get("portrait"));
            List<String[]> pics = pictures(post);
            if (!pics.isEmpty()) {
                row.addProperty("pic_url", pics.get(0)[0]);
                row.addProperty("width", number(pics.get(0)[1]));
                row.addProperty("height", number(pics.get(0)[2]));
            }
            row.addProperty("count", String.valueOf(likes(post).size()));
            row.addProperty("is_count", flag(marked(likes(post), viewer)));
            rows.add(row);
        }
        return rows;
    }

    /** a reply as the viewer sees it: id, user_id, nickname, portrait, contents, time and likes */
    private static JsonObject reply(Store store, JsonObject reply, String viewer) {
        JsonObject author = profile(store, text(reply, "user_id"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "user_id", "contents", "create_time"}) {
            row.add(key, reply.get(key));
        }
        row.add("nickname", author.get("nickname"));
        row.add("portrait", author.get("portrait"));
        row.addProperty("is_like", flag(marked(likes(reply), viewer)));
        row.addProperty("like_count", String.valueOf(likes(reply).size()));
        return row;
    }

    /** AttentionEntity rows of the follows, for the user named under key in each */
    private static List<JsonObject> attention(Store store, Map<String, String> form, List<JsonObject> follows, String key) {
        String viewer = viewerId(store, form);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject follow : follows) {
            String userId = text(follow, key);
            JsonObject person = profile(store, userId);
            int posts = 0;
            for (JsonObject post : store.posts) {
                posts += text(post, "user_id").equals(userId) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.add("nickname", person.get("nickname"));
            row.add("portrait", person.get("portrait"));
            row.addProperty("count", String.valueOf(posts));
            row.addProperty("user_count", String.valueOf(people(store, "follow_user_id", userId).size()));
            row.addProperty("is_follow", flag(follows(store, viewer, userId)));
            row.addProperty("type", form.getOrDefault("type", ""));
            row.add("create_time", follow.get("create_time"));
            rows.add(row);
        }
        return rows;
    }

    /** the follows whose key (user_id: the follower, follow_user_id: the followed) is the user */
    private static List<JsonObject> people(Store store, String key, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject follow : store.follows) {
            if (text(follow, key).equals(userId)) {
                found.add(follow);
            }
        }
        return found;
    }

    private static boolean follows(Store store, String userId, String followed) {
        for (JsonObject follow : people(store, "user_id", userId)) {
            if (text(follow, "follow_user_id").equals(followed)) {
                return true;
            }
        }
        return false;
    }

    /** the goods picked for the form's community_id by the signed-in user, kept in the Store */
    private static List<String> picked(Store store, Map<String, String> form) {
        return store.linkedGoods.computeIfAbsent(form.getOrDefault("app_user_id", "") + "/"
                + form.getOrDefault("community_id", "0"), k -> new ArrayList<>());
    }

    private static JsonObject selection(List<String> picked) {
        JsonObject data = new JsonObject();
        data.addProperty("select_nums", String.valueOf(picked.size()));
        data.addProperty("select_goods_ids", String.join(",", picked));
        return data;
    }

    /** the replies of the post that answer the reply with this id ("0": the post itself), oldest first */
    private static List<JsonObject> replies(Store store, JsonObject post, String replyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reply : store.replies) {
            if (text(reply, "community_id").equals(text(post, "id")) && text(reply, "reply_id").equals(replyId)) {
                found.add(reply);
            }
        }
        return found;
    }

    private static int count(Store store, JsonObject post) {
        int count = 0;
        for (JsonObject reply : store.replies) {
            count += text(reply, "community_id").equals(text(post, "id")) ? 1 : 0;
        }
        return count;
    }

    static JsonObject reply(Store store, String id) {
        for (JsonObject reply : store.replies) {
            if (text(reply, "id").equals(id)) {
                return reply;
            }
        }
        return null;
    }

    static JsonObject post(Store store, String id) {
        for (JsonObject post : store.posts) {
            if (text(post, "id").equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** the user with this id, or null */
    private static JsonObject person(Store store, String userId) {
        for (JsonObject user : store.users.values()) {
            if (text(user, "id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** the user with this id, or an empty record when there is none */
    static JsonObject profile(Store store, String userId) {
        JsonObject user = person(store, userId);
        return user == null ? new JsonObject() : user;
    }

    /** the signed-in user's id, or "" */
    private static String viewerId(Store store, Map<String, String> form) {
        JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
        return user == null ? "" : text(user, "id");
    }

    /** the post's pictures from "url|w*h;...": url, width, height */
    static List<String[]> pictures(JsonObject post) {
        List<String[]> pics = new ArrayList<>();
        for (String pic : text(post, "pic_url").split(";")) {
            if (!pic.isEmpty()) {
                String[] size = (pic.contains("|") ? pic.substring(pic.lastIndexOf('|') + 1) : "").split("\\*");
                pics.add(new String[]{pic.contains("|") ? pic.substring(0, pic.lastIndexOf('|')) : pic,
                        size[0], size.length > 1 ? size[1] : ""});
            }
        }
        return pics;
    }

    private static JsonArray likes(JsonObject record) {
        return record.getAsJsonArray("likes");
    }

    /** whether the user's mark (a like, a collect) is among the marks */
    static boolean marked(JsonArray marks, String userId) {
        for (JsonElement mark : marks) {
            if (text(mark.getAsJsonObject(), "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** adds the user's mark, or takes it away: whether it is there now */
    private static boolean toggle(JsonArray marks, String userId) {
        for (JsonElement mark : marks) {
            if (text(mark.getAsJsonObject(), "user_id").equals(userId)) {
                marks.remove(mark);
                return false;
            }
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("user_id", userId);
        mark.addProperty("create_time", now());
        marks.add(mark);
        return true;
    }

    /** the field as text, "" when absent or null */
    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static int number(String value) {
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
