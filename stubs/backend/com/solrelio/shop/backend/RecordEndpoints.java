/*
 * The mine tab's record endpoints of the backend stand-in (see Backend): points and growth records,
 * browsing history, collected goods, the likes, replies and fans the user's community posts got
 * (read from CommunityEndpoints' posts, replies and follows), the user's bargains and group-buys,
 * daily sign-in and task records.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecordEndpoints {

    /** the 金砂 a sign-in earns */
    static final int SIGN_IN_POINTS = 5;
    /** a bargain's status_str and status_color by its status (see GoodsEndpoints.bargainStatus) */
    private static final String[][] BARGAIN_STATUS = {{"砍价中", "#ff5a5f"}, {"已砍成", "#ff9900"},
            {"待购买", "#ff9900"}, {"未砍成", "#999999"}, {"已购买", "#00b1a7"}};
    /** a task record's status_str and status_color by its status */
    private static final String[][] TASK_STATUS = {{"审核中", "#ff9900"}, {"已通过", "#00b1a7"},
            {"已领奖", "#00b1a7"}, {"未通过", "#e93423"}};

    private RecordEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // the growth records and the user's growth value
        b.on("user/get_user_growth_list", form -> withUser(store, form, user -> {
            JsonObject data = b.page(records(store, user, "user_growth", "0"), form).getAsJsonObject("data");
            data.addProperty("user_growth", total(user, "user_growth"));
            return b.ok("", data);
        }));

        // type "1": the points earned, "2": the points used; profit: the user's points
        b.on("user/get_user_integral_list", form -> withUser(store, form, user -> {
            JsonObject data = b.page(records(store, user, "user_integral", form.getOrDefault("type", "1")), form).getAsJsonObject("data");
            data.addProperty("profit", total(user, "user_integral"));
            return b.ok("", data);
        }));

        // the browsing records grouped by day, the latest day first
        b.on("user/get_user_browsing_list", form -> withUser(store, form, user -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject record : store.browsing.getOrDefault(id(user), Collections.emptyList())) {
                JsonObject day = days.computeIfAbsent(record.get("date").getAsString(), date -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("date", date);
                    group.add("goods_list", new JsonArray());
                    return group;
                });
                JsonObject card = GoodsEndpoints.card(store, store.seedItem("goods", record.get("goods_id").getAsString()));
                card.add("id", record.get("id"));
                day.getAsJsonArray("goods_list").add(card);
            }
            return b.page(new ArrayList<>(days.values()), form);
        }));

        // deletes the browsing records of the ids ("a,b,")
        b.on("user/get_goods_browsing_delete", form -> withUser(store, form, user -> {
            List<String> ids = ids(form);
            if (!store.browsing.getOrDefault(id(user), new ArrayList<>()).removeIf(record -> ids.contains(record.get("id").getAsString()))) {
                return Backend.fail("记录不存在");
            }
            return b.ok("删除成功", null);
        }));

        // the top-level categories of the collected goods with their counts, after 全部 (id "")
        b.on("goods/get_user_collect_category_list", form -> withUser(store, form, user -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            List<String> collected = store.collects.getOrDefault(id(user), Collections.emptyList());
            if (!collected.isEmpty()) {
                categories.put("", category("", "全部"));
            }
            for (String goodsId : collected) {
                JsonObject top = topCategory(store, store.seedItem("goods", goodsId));
                categories.computeIfAbsent(top.get("id").getAsString(), id -> category(id, top.get("category_name").getAsString()));
            }
            for (JsonObject category : categories.values()) {
                for (String goodsId : collected) {
                    if (inCategory(store, goodsId, category.get("id").getAsString())) {
                        category.addProperty("count", category.get("count").getAsInt() + 1);
                    }
                }
            }
            return b.list(new ArrayList<>(categories.values()));
        }));

        // the collected goods of the top-level category ("": all), the latest first; a row's id is the goods id
        b.on("goods/goods_collect_list", form -> withUser(store, form, user -> {
            List<JsonObject> cards = new ArrayList<>();
            for (String goodsId : store.collects.getOrDefault(id(user), Collections.emptyList())) {
                if (inCategory(store, goodsId, form.getOrDefault("category_one_id", ""))) {
                    cards.add(GoodsEndpoints.card(store, store.seedItem("goods", goodsId)));
                }
            }
            return b.page(cards, form);
        }));

        // lets the collected goods of the ids ("a,b") go
        b.on("goods/get_goods_collect_delete", form -> withUser(store, form, user -> {
            List<String> ids = ids(form);
            if (!store.collects.getOrDefault(id(user), new ArrayList<>()).removeIf(ids::contains)) {
                return Backend.fail("收藏不存在");
            }
            return b.ok("删除成功", null);
        }));

        // the bargains the user started; the list's status follows the screen's tabs ("0" all, "1" 砍价中,
        // "2" 已砍成, "3" 待购买, "4" 已购买, "5" 未砍成), a row's status the details' (4 ended short, 5 bought)
        b.on("user/get_user_bargain_list", form -> withUser(store, form, user -> {
            String wanted = Arrays.asList("0", "1", "2", "3", "5", "4").get(Backend.number(form, "status", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bargain : store.bargains) {
                String status = GoodsEndpoints.bargainStatus(store, bargain);
                if (bargain.get("app_user_id").getAsString().equals(id(user)) && (wanted.equals("0") || wanted.equals(status))) {
                    rows.add(bargainRow(store, bargain, status));
                }
            }
            return b.page(rows, form);
        }));

        // deletes a bargain the user started
        b.on("user/get_bargain_delete", form -> withUser(store, form, user -> {
            if (!store.bargains.removeIf(bargain -> bargain.get("id").getAsString().equals(form.getOrDefault("id", ""))
                    && bargain.get("app_user_id").getAsString().equals(id(user)))) {
                return Backend.fail("砍价不存在");
            }
            return b.ok("删除成功", null);
        }));

        // the likes and collects of the user's posts and the likes of their replies, the latest first
        // (type_id "1" collected a post, "2" liked a post, "3" liked a comment, "4" liked a reply)
        b.on("message/get_comment_like_list", form -> withUser(store, form, user -> {
            String me = user.get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : store.posts) {
                if (CommunityEndpoints.text(post, "user_id").equals(me)) {
                    marks(store, rows, post, post.getAsJsonArray("collects"), "1", me);
                    marks(store, rows, post, post.getAsJsonArray("likes"), "2", me);
                }
            }
            for (JsonObject reply : store.replies) {
                if (CommunityEndpoints.text(reply, "user_id").equals(me)) {
                    marks(store, rows, reply, reply.getAsJsonArray("likes"), reply.get("reply_id").getAsString().equals("0") ? "3" : "4", me);
                }
            }
            rows.sort((x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
            read(store, user, "like");
            return b.page(rows, form);
        }));

        // the replies that reached the user (the user they answered, else the author of the post or thread
        // they are in), the latest first: type "1" a reply on the post, "2" in a comment's thread
        b.on("message/get_comment_list", form -> withUser(store, form, user -> {
            String me = user.get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reply : store.replies) {
                JsonObject post = CommunityEndpoints.post(store, reply.get("community_id").getAsString());
                JsonObject head = CommunityEndpoints.reply(store, reply.get("reply_id").getAsString());
                String to = CommunityEndpoints.text(reply, "to_user_id");
                to = to.equals("0") ? CommunityEndpoints.text(head == null ? post : head, "user_id") : to;
                if (to.equals(me) && !CommunityEndpoints.text(reply, "user_id").equals(me)) {
                    JsonObject author = CommunityEndpoints.profile(store, CommunityEndpoints.text(reply, "user_id"));
                    JsonObject row = new JsonObject();
                    row.add("nickname", author.get("nickname"));
                    row.add("portrait", author.get("portrait"));
                    row.addProperty("pic_url", picture(post));
                    row.addProperty("type", head == null ? "1" : "2");
                    row.add("time", reply.get("create_time"));
                    row.add("contents", reply.get("contents"));
                    row.addProperty("to_user_content", head == null ? CommunityEndpoints.text(post, "title") : CommunityEndpoints.text(head, "contents"));
                    row.addProperty("is_like", CommunityEndpoints.marked(reply.getAsJsonArray("likes"), me) ? "1" : "0");
                    row.add("community_id", reply.get("community_id"));
                    row.add("reply_id", reply.get("id"));
                    row.add("to_user_id", reply.get("user_id"));
                    rows.add(0, row);
                }
            }
            read(store, user, "reply");
            return b.page(rows, form);
        }));

        // the users who follow the user, the latest first, and whether the user follows them back
        b.on("message/get_new_fans_list", form -> withUser(store, form, user -> {
            String me = user.get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.follows) {
                if (follow.get("follow_user_id").getAsString().equals(me)) {
                    String fan = follow.get("user_id").getAsString();
                    JsonObject person = CommunityEndpoints.profile(store, fan);
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", fan);
                    row.add("nickname", person.get("nickname"));
                    row.add("portrait", person.get("portrait"));
                    row.add("create_time", follow.get("create_time"));
                    row.addProperty("is_follow", store.follows.stream().anyMatch(back -> back.get("user_id").getAsString().equals(me)
                            && back.get("follow_user_id").getAsString().equals(fan)) ? "1" : "0");
                    rows.add(row);
                }
            }
            read(store, user, "fans");
            return b.page(rows, form);
        }));

        // the group-buys the user has an order in, by status ("0" all, "1" open, "2" formed, "3" failed),
        // those whose order number or goods holds the word
        b.on("group/get_group_list", form -> withUser(store, form, user -> {
            String status = form.getOrDefault("status", "0");
            String word = form.getOrDefault("word", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject group : store.groups) {
                JsonObject order = groupOrder(store, user, group);
                if (order != null && !(group.has("deleted") && group.getAsJsonArray("deleted").contains(new JsonPrimitive(id(user))))) {
                    JsonObject row = groupRow(b, group, order);
                    JsonObject goods = row.getAsJsonObject("order_detail");
                    if ((status.equals("0") || status.equals(row.get("status").getAsString()))
                            && (row.get("order_no").getAsString().contains(word) || goods.get("goods_name").getAsString().contains(word))) {
                        rows.add(row);
                    }
                }
            }
            return b.page(rows, form);
        }));

        // takes a group-buy off the user's list
        b.on("group/group_delete", form -> withUser(store, form, user -> {
            for (JsonObject group : store.groups) {
                if (group.get("id").getAsString().equals(form.getOrDefault("id", "")) && groupOrder(store, user, group) != null) {
                    if (!group.has("deleted")) {
                        group.add("deleted", new JsonArray());
                    }
                    group.getAsJsonArray("deleted").add(id(user));
                    return b.ok("删除成功", null);
                }
            }
            return Backend.fail("拼团不存在");
        }));

        // SignInEntity: the reward, whether today is signed (type "2") and the days signed in a row
        b.on("signin/get_sign_explain", form -> withUser(store, form, user -> b.ok("", signIn(b, user))));

        // the days the user signed in, oldest first (day "yyyy-MM": that month's)
        b.on("signin/get_sign_list", form -> withUser(store, form, user -> {
            List<JsonObject> days = new ArrayList<>();
            for (String date : store.signIns.getOrDefault(id(user), Collections.emptyList())) {
                if (date.startsWith(form.getOrDefault("day", ""))) {
                    String[] parts = date.split("-");
                    JsonObject day = new JsonObject();
                    day.addProperty("year", parts[0]);
                    day.addProperty("month", String.valueOf(Integer.parseInt(parts[1])));
                    day.addProperty("day", String.valueOf(Integer.parseInt(parts[2])));
                    day.addProperty("type", "1");
                    days.add(day);
                }
            }
            return b.list(days);
        }));

        // signs today in, once a day, for SIGN_IN_POINTS 金砂
        b.on("signin/get_sign_action", form -> withUser(store, form, user -> {
            List<String> days = store.signIns.computeIfAbsent(id(user), k -> new ArrayList<>());
            if (days.contains(day(0))) {
                return Backend.fail("今日已签到");
            }
            days.add(day(0));
            store.credit(user, "user_integral", "每日签到", SIGN_IN_POINTS);
            return b.ok("签到成功", signIn(b, user));
        }));

        // the user's task records of the status ("0" all)
        b.on("user/get_user_task_list", form -> withUser(store, form, user -> {
            String status = form.getOrDefault("status", "0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject task : store.tasks.getOrDefault(id(user), Collections.emptyList())) {
                if (status.equals("0") || status.equals(task.get("status").getAsString())) {
                    JsonObject row = task.deepCopy();
                    String[] shown = TASK_STATUS[task.get("status").getAsInt() - 1];
                    row.addProperty("status_str", shown[0]);
                    row.addProperty("status_color", shown[1]);
                    rows.add(row);
                }
            }
            return b.page(rows, form);
        }));

        // deletes a task record of the user
        b.on("user/get_task_delete", form -> withUser(store, form, user -> {
            if (!store.tasks.getOrDefault(id(user), new ArrayList<>()).removeIf(task -> task.get("id").getAsString().equals(form.getOrDefault("id", "")))) {
                return Backend.fail("记录不存在");
            }
            return b.ok("删除成功", null);
        }));
    }

    private interface UserAction {
        JsonObject apply(JsonObject user);
    }

    /** the action's reply for the signed-in user of the form, or a refusal when there is none */
    private static JsonObject withUser(Store store, Map<String, String> form, UserAction action) {
        JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
        return user == null ? Backend.fail("请先登录") : action.apply(user);
    }

    private static String id(JsonObject user) {
        return user.get("app_user_id").getAsString();
    }

    private static String total(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsString() : "0";
    }

    /** the form's ids, split at commas */
    private static List<String> ids(Map<String, String> form) {
        return Arrays.asList(form.getOrDefault("id", "").split(","));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** the date (yyyy-MM-dd) of the day so many days before today */
    private static String day(int daysBefore) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysBefore * 86400000L));
    }

    /** the user's records of the total (type "0" all, "1" earned, "2" used) as the lists show them */
    private static List<JsonObject> records(Store store, JsonObject user, String field, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : store.records.getOrDefault(id(user), Collections.emptyList())) {
            int amount = record.get("amount").getAsInt();
            if (record.get("field").getAsString().equals(field) && (type.equals("0") || type.equals(amount > 0 ? "1" : "2"))) {
                JsonObject row = new JsonObject();
                row.add("name", record.get("name"));
                row.addProperty("create_time", time(record.get("create_time").getAsLong()));
                row.addProperty(field.equals("user_growth") ? "get_use_growth" : "get_use_integral", (amount > 0 ? "+" : "") + amount);
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject category(String id, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("category_name", name);
        category.addProperty("count", 0);
        return category;
    }

    /** the top-level category of the goods */
    private static JsonObject topCategory(Store store, JsonObject goods) {
        JsonObject category = store.seedItem("categories", goods.get("category_id").getAsString());
        while (!category.get("parent_id").getAsString().equals("0")) {
            category = store.seedItem("categories", category.get("parent_id").getAsString());
        }
        return category;
    }

    private static boolean inCategory(Store store, String goodsId, String topId) {
        return topId.isEmpty() || topCategory(store, store.seedItem("goods", goodsId)).get("id").getAsString().equals(topId);
    }

    /** MyBargainEntity of a bargain the user started */
    private static JsonObject bargainRow(Store store, JsonObject bargain, String status) {
        JsonObject activity = store.seedItem("bargain_activities", bargain.get("bargain_id").getAsString());
        JsonObject goods = store.seedItem("goods", bargain.get("goods_id").getAsString());
        JsonObject sku = store.seedItem("skus", bargain.get("attribute_id").getAsString());
        BigDecimal shop = new BigDecimal((sku == null ? goods.get("shop_price") : sku.get("price")).getAsString());
        BigDecimal baseline = new BigDecimal(activity.get("baseline_price").getAsString());
        BigDecimal present = new BigDecimal(bargain.get("present_price").getAsString());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "bargain_id", "goods_id", "attributes_value"}) {
            row.add(key, bargain.get(key));
        }
        row.addProperty("status", status);
        row.addProperty("status_str", BARGAIN_STATUS[Integer.parseInt(status) - 1][0]);
        row.addProperty("status_color", BARGAIN_STATUS[Integer.parseInt(status) - 1][1]);
        row.addProperty("status_centent", "已砍" + Store.money(shop.subtract(present)) + "元");
        row.add("original_img", goods.get("list_pic"));
        row.add("goods_name", goods.get("goods_name"));
        row.addProperty("create_time", time(bargain.get("end_time").getAsLong() - activity.get("hours").getAsLong() * 3600));
        Store.price(row, "now_price", present.toPlainString());
        Store.price(row, "buy_price", activity.get("buy_price").getAsString());
        Store.price(row, "baseline_price", baseline.toPlainString());
        row.addProperty("ratio", shop.subtract(present).multiply(BigDecimal.valueOf(100)).divide(shop.subtract(baseline), 0, RoundingMode.DOWN).intValue());
        return row;
    }

    /** the first picture of the post, or "" */
    private static String picture(JsonObject post) {
        List<String[]> pictures = post == null ? Collections.emptyList() : CommunityEndpoints.pictures(post);
        return pictures.isEmpty() ? "" : pictures.get(0)[0];
    }

    /** MessageCollectEntity rows of others' marks (likes or collects) on the user's post or reply */
    private static void marks(Store store, List<JsonObject> rows, JsonObject record, JsonArray marks, String typeId, String me) {
        JsonObject post = record.has("community_id") ? CommunityEndpoints.post(store, record.get("community_id").getAsString()) : record;
        for (JsonElement one : marks) {
            JsonObject mark = one.getAsJsonObject();
            if (!mark.get("user_id").getAsString().equals(me)) {
                JsonObject person = CommunityEndpoints.profile(store, mark.get("user_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("nickname", person.get("nickname"));
                row.add("portrait", person.get("portrait"));
                row.addProperty("pic_url", picture(post));
                row.add("time", mark.get("create_time"));
                row.add("contents", record.get(record == post ? "title" : "contents"));
                row.addProperty("type_id", typeId);
                row.addProperty("type", "1");
                rows.add(row);
            }
        }
    }

    /** marks the user's messages of the type read */
    private static void read(Store store, JsonObject user, String type) {
        for (JsonObject message : store.messages.getOrDefault(id(user), Collections.emptyList())) {
            if (message.get("type").getAsString().equals(type)) {
                message.addProperty("is_read", "1");
            }
        }
    }

    /** the user's order in the group-buy, or null */
    private static JsonObject groupOrder(Store store, JsonObject user, JsonObject group) {
        for (JsonObject order : store.orders.getOrDefault(id(user), Collections.emptyList())) {
            if (order.has("group_id") && order.get("group_id").getAsString().equals(group.get("id").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /** MyGroupEntity of a group-buy with the user's order in it */
    private static JsonObject groupRow(Backend b, JsonObject group, JsonObject order) {
        JsonArray members = group.getAsJsonArray("members");
        int needed = group.get("number").getAsInt() - members.size();
        String status = needed <= 0 || group.get("status").getAsString().equals("2") ? "2"
                : group.get("status").getAsString().equals("3") || group.get("end_time").getAsLong() <= Store.now() ? "3" : "1";
        JsonObject line = order.getAsJsonArray("goods_list").get(0).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.add("id", group.get("id"));
        row.add("order_no", order.get("order_no"));
        row.add("status_str", order.get("status_str"));
        row.add("status_color", order.get("status_color"));
        row.addProperty("status", status);
        row.addProperty("residue", String.valueOf(Math.max(0, needed)));
        row.addProperty("h5_introduce", b.host() + "h5/group/introduce?id=" + group.get("id").getAsString());
        row.addProperty("share_title", "快来和我一起拼：" + line.get("goods_name").getAsString());
        row.addProperty("share_content", "还差" + Math.max(0, needed) + "人成团");
        row.add("share_img", line.get("original_img"));
        row.addProperty("share_url", b.host() + "h5/group?id=" + group.get("id").getAsString());
        JsonArray heads = new JsonArray();
        for (JsonElement member : members) {
            JsonObject head = new JsonObject();
            JsonObject person = b.store.user(member.getAsString());
            head.addProperty("portrait", person == null ? "" : person.get("portrait").getAsString());
            heads.add(head);
        }
        row.add("group_list", heads);
        JsonObject detail = new JsonObject();
        detail.add("num", order.get("goods_num"));
        detail.add("total_price", order.get("total_amount"));
        detail.add("total_price_ry", order.get("jpy_total_price"));
        for (String key : new String[]{"original_img", "goods_name", "attributes_value", "goods_price"}) {
            detail.add(key, line.get(key));
        }
        detail.add("goods_price_ry", line.get("jpy_goods_price"));
        row.add("order_detail", detail);
        return row;
    }

    /** SignInEntity of the user today */
    private static JsonObject signIn(Backend b, JsonObject user) {
        List<String> days = b.store.signIns.getOrDefault(id(user), Collections.emptyList());
        int count = 0;
        for (int back = days.contains(day(0)) ? 0 : 1; days.contains(day(back)); back++) {
            count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("basics", String.valueOf(SIGN_IN_POINTS));
        data.addProperty("type", days.contains(day(0)) ? "2" : "1");
        data.addProperty("sign_count", String.valueOf(count));
        data.addProperty("gift_type", "1");
        data.addProperty("h5_url", b.host() + "h5/sign_in/rules");
        return data;
    }
}
