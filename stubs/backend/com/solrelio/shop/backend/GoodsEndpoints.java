/*
 * The goods, cart and checkout endpoints of the backend stand-in (see Backend): goods details with
 * their SKUs, collecting, browsing records, the cart, settlement, orders and paying them. Balance
 * pays for real; WeChat Pay and Alipay are billing services that are not rebuilt here, so an order
 * paid with them stays unpaid. Prices in seed.json are CNY; see Store.price.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Registers with the Backend the handlers for goods details, the cart, settlement, orders,
 * reviews, questions, groups and bargains; each handler reads the form map and answers through
 * b.ok, Backend.fail, b.list or b.page. Their state lives in the shared Store: carts, collects,
 * browsing records, orders and addresses keyed by app_user_id, plus the seed goods and SKUs whose
 * inventory and sales_num strings order() rewrites in place. Cart lines go from add_cart to
 * settled(), which picks them by id and buy_now, then to settlement(), which prices them through
 * unitPrice. Then place() checks the address and stock, order() records the order and takes away
 * stock and points, and pay() settles it. An order is marked paid only when pay_type is "3" and
 * user_money covers the total, or when the total is zero. billing() fills the gateway fields with
 * empty or made-up values, such as an empty sign and app_id and a prepayid built from the
 * order_no.
 */
final class GoodsEndpoints {

    /** the CNY total from which an order ships free, and the freight below it */
    static final BigDecimal FREE_SHIPPING = new BigDecimal(99);
    static final BigDecimal FREIGHT = new BigDecimal(10);
    /** 金砂 a CNY when they pay part of an order */
    static final int POINTS_PER_CNY = 100;

    private GoodsEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // one goods with its SKUs, prices, reviews, questions and neighbours; a visit is a browsing record
        b.on("goods/get_data", form -> {
            JsonObject goods = store.seedItem("goods", form.getOrDefault("id", ""));
            if (goods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user != null) {
                browse(store, user, goods);
            }
            return b.ok("", details(b, user, goods, form));
        });

        // the goods of the same second-level category, three to a page of the pager
        b.on("goods/similarity_list", form -> {
            List<JsonObject> pages = new ArrayList<>();
            List<JsonObject> similar = similar(store, form.getOrDefault("id", ""));
            for (int i = 0; i < similar.size(); i += 3) {
                JsonObject page = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject goods : similar.subList(i, Math.min(similar.size(), i + 3))) {
                    list.add(card(store, goods));
                }
                page.add("list", list);
                pages.add(page);
            }
            return b.list(pages);
        });

        // the promotions running now that the goods is in, each with one level: its discount (or name) over its goods
        b.on("goods/get_activity_list", form -> {
            JsonArray list = new JsonArray();
            for (JsonObject promotion : promotions(store, form.getOrDefault("id", ""))) {
                JsonObject row = new JsonObject();
                row.add("title", promotion.get("activity_name"));
                row.addProperty("remarks", promotion.get("end_time").getAsString() + " 结束");
                row.add("activity_type", promotion.get("activity_type"));
                row.add("link_url", promotion.get("detail_url"));
                JsonObject level = new JsonObject();
                level.addProperty("title", promotion.has("discount") ? "以下商品"
                        + Store.money(new BigDecimal(promotion.get("discount").getAsString()).movePointRight(1)) + "折" : promotion.get("activity_name").getAsString());
                JsonArray goods = new JsonArray();
                for (String goodsId : promotion.get("goods_ids").getAsString().split(",")) {
                    goods.add(card(store, store.seedItem("goods", goodsId)));
                }
                level.add("goods_list", goods);
                JsonArray levels = new JsonArray();
                levels.add(level);
                row.add("level_list", levels);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("activity_list", list);
            return b.ok("", data);
        });

        // collects the goods (type "2": of the group goods), or lets it go when it is collected
        b.on("goods/goods_collect", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String goodsId = GroupIntegralEndpoints.goodsId(store, form);
            if (store.seedItem("goods", goodsId) == null) {
                return Backend.fail("商品不存在或已下架");
            }
            List<String> collects = collects(store, user);
            boolean collected = !collects.remove(goodsId);
            if (collected) {
                collects.add(0, goodsId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", collected ? "1" : "0");
            return b.ok(collected ? "收藏成功" : "已取消收藏", data);
        });

        // a goods (its SKU when it has some; type "2": a group goods) into the cart; buy_now "1" keeps a line for settling at once
        Backend.Endpoint addCart = form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject goods = store.seedItem("goods", GroupIntegralEndpoints.goodsId(store, form));
            if (goods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject sku = store.seedItem("skus", form.getOrDefault("attribute_id", ""));
            if (sku != null && !sku.get("goods_id").getAsString().equals(goods.get("id").getAsString())
                    || sku == null && !attributes(store, goods).isEmpty()) {
                return Backend.fail("请选择规格");
            }
            int num = Backend.number(form, "num", 1);
            if (num <= 0) {
                return Backend.fail("数量不能小于1");
            }
            boolean buyNow = "1".equals(form.get("buy_now"));
            List<JsonObject> cart = cart(store, user);
            JsonObject row = null;
            for (JsonObject line : cart) {
                if (!buyNow && "0".equals(line.get("buy_now").getAsString())
                        && line.get("goods_id").getAsString().equals(goods.get("id").getAsString())
                        && line.get("attribute_id").getAsString().equals(sku == null ? "" : sku.get("id").getAsString())) {
                    row = line;
                }
            }
            int wanted = num + (row == null ? 0 : row.get("num").getAsInt());
            if (stock(goods, sku) < wanted) {
                return Backend.fail("库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", store.nextId());
                row.addProperty("goods_id", goods.get("id").getAsString());
                row.addProperty("attribute_id", sku == null ? "" : sku.get("id").getAsString());
                row.addProperty("attributes_value", sku == null ? "" : sku.get("attributes_value").getAsString());
                row.addProperty("activity_type", form.getOrDefault("activity_type", "1").isEmpty() ? "1" : form.get("activity_type"));
                row.addProperty("activity_id", form.getOrDefault("activity_id", "0").isEmpty() ? "0" : form.get("activity_id"));
                if ("2".equals(form.get("type"))) {
                    row.addProperty("activity_type", "8");
                    row.addProperty("activity_id", form.get("goods_id"));
                }
                row.addProperty("selected", "1");
                row.addProperty("buy_now", buyNow ? "1" : "0");
                cart.add(0, row);
            }
            row.addProperty("num", wanted);
            JsonObject data = new JsonObject();
            data.addProperty("id", row.get("id").getAsString());
            data.addProperty("num", String.valueOf(cartNum(cart)));
            return b.ok("加入购物车成功", data);
        };
        b.on("cart/add_cart_v2", addCart);
        b.on("cart/add_cart", addCart);

        // the number of goods in the user's cart
        b.on("cart/get_cart_num", form -> {
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(cartNum(store.carts.getOrDefault(form.getOrDefault("app_user_id", ""), Collections.emptyList()))));
            return b.ok("", data);
        });

        b.on("cart/get_cart_list_v2", form -> withCart(b, form, (user, cart) -> null));

        // id "0": all lines that can be bought, selected or (when all are) unselected; else the line's mark flips
        b.on("cart/do_select", form -> withCart(b, form, (user, cart) -> {
            String id = form.getOrDefault("id", "");
            if ("0".equals(id)) {
                boolean all = "1".equals(cartEntity(store, user).get("is_selected").getAsString());
                for (JsonObject row : shown(cart)) {
                    row.addProperty("selected", all || !canBuy(store, row) ? "0" : "1");
                }
                return null;
            }
            JsonObject row = line(cart, id);
            if (row == null) {
                return "商品不在购物车中";
            }
            if (!canBuy(store, row)) {
                return "商品库存不足";
            }
            row.addProperty("selected", "1".equals(row.get("selected").getAsString()) ? "0" : "1");
            return null;
        }));

        // the lines of a group (activity), marked as the group was not ("selected" is its mark now)
        b.on("cart/do_select2", form -> withCart(b, form, (user, cart) -> {
            String mark = "1".equals(form.get("selected")) ? "0" : "1";
            for (JsonObject row : group(cart, form.getOrDefault("activity_id", ""))) {
                row.addProperty("selected", mark);
            }
            return null;
        }));

        b.on("cart/add_num", form -> withCart(b, form, (user, cart) ->
                setNum(store, line(cart, form.getOrDefault("id", "")), +Backend.number(form, "num", 1), true)));
        b.on("cart/minus_num", form -> withCart(b, form, (user, cart) ->
                setNum(store, line(cart, form.getOrDefault("id", "")), -Backend.number(form, "num", 1), true)));
        b.on("cart/update_cart_number", form -> withCart(b, form, (user, cart) ->
                setNum(store, line(cart, form.getOrDefault("id", "")), Backend.number(form, "cart_number", 0), false)));

        // the lines of the ids ("12,13," as the cart sends them)
        b.on("cart/delete_cart", form -> withCart(b, form, (user, cart) -> {
            List<JsonObject> rows = lines(cart, form.getOrDefault("id", ""));
            if (rows.isEmpty()) {
                return "请选择商品";
            }
            cart.removeAll(rows);
            return null;
        }));

        b.on("cart/delete_cart2", form -> withCart(b, form, (user, cart) -> {
            cart.removeAll(group(cart, form.getOrDefault("activity_id", "")));
            return null;
        }));

        // moves the lines' goods into the user's collection
        b.on("cart/create_collection_cart", form -> withCart(b, form, (user, cart) -> {
            List<JsonObject> rows = lines(cart, form.getOrDefault("cart_id", ""));
            if (rows.isEmpty()) {
                return "请选择商品";
            }
            List<String> collects = collects(store, user);
            for (JsonObject row : rows) {
                collects.remove(row.get("goods_id").getAsString());
                collects.add(0, row.get("goods_id").getAsString());
            }
            cart.removeAll(rows);
            return null;
        }));

        // the lines that cannot be bought now (out of stock)
        b.on("cart/get_cant_buy_list", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            List<JsonObject> lost = new ArrayList<>();
            for (JsonObject row : user == null ? Collections.<JsonObject>emptyList() : shown(cart(store, user))) {
                if (!canBuy(store, row)) {
                    JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("list_pic", goods.get("list_pic").getAsString());
                    item.addProperty("goods_name", goods.get("goods_name").getAsString());
                    item.addProperty("attributes_value", row.get("attributes_value").getAsString());
                    Store.price(item, "shop_price", unitPrice(store, user, row));
                    lost.add(item);
                }
            }
            return b.list(lost);
        });

        // the goods and the goods like it (same second-level category)
        b.on("cart/get_cart_similarity_list", form -> {
            JsonObject goods = store.seedItem("goods", form.getOrDefault("goods_id", ""));
            if (goods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject data = new JsonObject();
            JsonObject head = new JsonObject();
            head.addProperty("list_pic", goods.get("list_pic").getAsString());
            head.addProperty("goods_name", goods.get("goods_name").getAsString());
            Store.price(head, "shop_price", goods.get("shop_price").getAsString());
            Store.price(head, "vip_price", goods.get("vip_price").getAsString());
            data.add("goods", head);
            JsonArray list = new JsonArray();
            for (JsonObject other : similar(store, goods.get("id").getAsString())) {
                list.add(card(store, other));
            }
            data.add("datalist", list);
            return b.ok("", data);
        });

        // the lines of the ids priced for paying: address, goods, points, freight and totals
        b.on("cart/get_order_settle", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> rows = settled(store, user, form);
            if (rows.isEmpty()) {
                return Backend.fail("请选择商品");
            }
            return b.ok("", settlement(store, user, rows, "1".equals(form.get("is_use_integral"))));
        });

        // an order of the settled lines to the user's address, then paid as pay_type says
        b.on("order/create_goods_order", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            List<JsonObject> rows = settled(store, user, form);
            JsonObject reply = place(b, user, rows, form);
            if (reply.get("code").getAsInt() == 0) {
                cart(store, user).removeAll(rows);
            }
            return reply;
        });

        // pays an unpaid order of the user as pay_type says
        b.on("order/order_pay", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            for (JsonObject order : store.orders.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList())) {
                if (order.get("id").getAsString().equals(form.getOrDefault("id", ""))) {
                    if (!"1".equals(order.get("status").getAsString())) {
                        return Backend.fail("订单已支付或已取消");
                    }
                    return b.ok("", pay(store, user, order, form.getOrDefault("pay_type", "1")));
                }
            }
            return Backend.fail("订单不存在");
        });

        // the goods and spec of the user's bargain, priced at the bargain's present price
        b.on("order/get_bargain_again_settle", form -> withBargain(b, form, (user, bargain) ->
                b.ok("", settlement(store, user, bargainRows(bargain), false))));

        // an order of the bargain's goods at its present price, paid as pay_type says; the bargain is then bought
        b.on("order/create_bargain_order", form -> withBargain(b, form, (user, bargain) -> {
            JsonObject reply = place(b, user, bargainRows(bargain), form);
            if (reply.get("code").getAsInt() == 0) {
                bargain.addProperty("order_id", store.orders.get(user.get("app_user_id").getAsString()).get(0).get("id").getAsString());
            }
            return reply;
        }));
        // the review chips of a goods: all, with pictures, then each label used, with their counts
        b.on("comment/comment_category", form -> b.list(commentLabels(store, form.getOrDefault("type", "1"), form.getOrDefault("goods_id", ""))));

        // a page of the goods' reviews of the chip (label_id "0" all, "-1" with pictures), newest first
        b.on("comment/get_comment_list", form -> {
            String label = form.getOrDefault("label_id", "0");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : where(store, "comments", "goods_id", form.getOrDefault("goods_id", ""))) {
                if (comment.get("type").getAsString().equals(form.getOrDefault("type", "1"))
                        && (label.isEmpty() || "0".equals(label) || "-1".equals(label) && comment.getAsJsonArray("pic_arr").size() > 0
                        || comment.get("label_id").getAsString().equals(label))) {
                    found.add(comment);
                }
            }
            found.sort((x, y) -> y.get("create_time").getAsString().compareTo(x.get("create_time").getAsString()));
            return b.page(found, form);
        });

        // a page of the goods' questions, newest first, each with its first answer
        b.on("authority/get_authority_list", form -> {
            JsonObject goods = store.seedItem("goods", form.getOrDefault("goods_id", ""));
            if (goods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject question : questions(store, form.getOrDefault("type", "1"), goods.get("id").getAsString())) {
                JsonArray answers = question.getAsJsonArray("answers");
                JsonObject row = new JsonObject();
                row.add("id", question.get("id"));
                row.add("title", question.get("title"));
                row.addProperty("count", String.valueOf(answers.size()));
                JsonObject first = answers.size() > 0 ? answers.get(0).getAsJsonObject() : null;
                row.addProperty("answer_nickname", first == null ? "" : nickname(store, first));
                row.addProperty("answer_contents", first == null ? "" : first.get("contents").getAsString());
                rows.add(row);
            }
            JsonObject reply = b.page(rows, form);
            JsonObject head = new JsonObject();
            head.add("goods_img", goods.get("list_pic"));
            head.add("goods_name", goods.get("goods_name"));
            head.addProperty("count", String.valueOf(rows.size()));
            reply.getAsJsonObject("data").add("goods", head);
            return reply;
        });

        // the user asks a question about the goods
        b.on("authority/authority_action", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String title = form.getOrDefault("title", "").trim();
            if (title.length() < 4) {
                return Backend.fail("内容不能少于4个字");
            }
            if (store.seedItem("goods", form.getOrDefault("goods_id", "")) == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject question = post(store, user, "title", title);
            question.addProperty("goods_id", form.get("goods_id"));
            question.addProperty("type", form.getOrDefault("type", "1"));
            question.add("answers", new JsonArray());
            store.questions.add(0, question);
            return b.ok("提问成功", null);
        });

        // a question with a page of its answers (oldest first), each with its first two replies
        b.on("authority/get_authority_data", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            JsonObject question = question(store, form.getOrDefault("question_id", ""));
            if (question == null) {
                return Backend.fail("问题不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement one : question.getAsJsonArray("answers")) {
                JsonObject answer = one.getAsJsonObject();
                JsonObject row = said(store, user, answer);
                JsonArray replies = answer.getAsJsonArray("replies");
                row.addProperty("answer_reply_count", String.valueOf(replies.size()));
                JsonArray previews = new JsonArray();
                for (int i = 0; i < Math.min(2, replies.size()); i++) {
                    JsonObject preview = new JsonObject();
                    preview.addProperty("answer_reply_nickname", nickname(store, replies.get(i).getAsJsonObject()));
                    preview.add("contents", replies.get(i).getAsJsonObject().get("contents"));
                    previews.add(preview);
                }
                row.add("answer_reply", previews);
                rows.add(row);
            }
            JsonObject reply = b.page(rows, form);
            JsonObject head = said(store, user, question);
            head.add("title", question.get("title"));
            head.addProperty("count", String.valueOf(rows.size()));
            reply.getAsJsonObject("data").add("data", head);
            return reply;
        });

        // answer_id "": the user answers the question; else replies to that answer
        b.on("authority/authority_answer_action", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject question = question(store, form.getOrDefault("question_id", ""));
            if (question == null) {
                return Backend.fail("问题不存在");
            }
            String contents = form.getOrDefault("contents", "").trim();
            if (contents.isEmpty()) {
                return Backend.fail("内容不能为空");
            }
            String answerId = form.getOrDefault("answer_id", "");
            JsonObject answer = answerId.isEmpty() ? null : answer(store, answerId);
            if (!answerId.isEmpty() && answer == null) {
                return Backend.fail("回答不存在");
            }
            JsonObject post = post(store, user, "contents", contents);
            if (answer == null) {
                post.add("replies", new JsonArray());
                question.getAsJsonArray("answers").add(post);
            } else {
                post.add("answer_id", answer.get("id"));
                answer.getAsJsonArray("replies").add(post);
            }
            return b.ok(answer == null ? "回答成功" : "回复成功", null);
        });

        // the user likes an answer or a reply, or takes the like back
        b.on("authority/answer_like", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject answer = answer(store, form.getOrDefault("answer_id", ""));
            if (answer == null) {
                return Backend.fail("回答不存在");
            }
            JsonArray likes = answer.getAsJsonArray("likes");
            boolean liked = !likes.remove(user.get("app_user_id"));
            if (liked) {
                likes.add(user.get("app_user_id"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_like", liked ? "1" : "0");
            data.addProperty("count", String.valueOf(likes.size()));
            return b.ok(liked ? "点赞成功" : "已取消点赞", data);
        });

        // an answer with a page of its replies
        b.on("authority/get_authority_answer_data", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            JsonObject answer = answer(store, form.getOrDefault("id", ""));
            if (answer == null || answer.has("answer_id")) {
                return Backend.fail("回答不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement one : answer.getAsJsonArray("replies")) {
                JsonObject row = said(store, user, one.getAsJsonObject());
                row.add("answer_id", answer.get("id"));
                row.add("answer_reply_nickname", row.get("nickname"));
                row.add("answer_reply_portrait", row.get("portrait"));
                row.addProperty("to_user_id", "");
                row.addProperty("to_user_nickname", "");
                rows.add(row);
            }
            JsonObject reply = b.page(rows, form);
            reply.getAsJsonObject("data").add("data", said(store, user, answer));
            return reply;
        });

        // a page of the goods' open groups, the soonest to end first: leader, people still needed, time left
        b.on("group/user_group_goods_list", form -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject group : store.groups) {
                if (group.get("goods_id").getAsString().equals(form.getOrDefault("id", "")) && isOpen(group)) {
                    JsonObject leader = store.user(group.get("app_user_id").getAsString());
                    JsonObject row = groupOf(group);
                    row.add("id", group.get("id"));
                    row.addProperty("nickname", leader == null ? "" : leader.get("nickname").getAsString());
                    row.addProperty("portrait", leader == null ? "" : leader.get("portrait").getAsString());
                    open.add(row);
                }
            }
            open.sort((x, y) -> Long.compare(x.get("surplus_time").getAsLong(), y.get("surplus_time").getAsLong()));
            return b.page(open, form);
        });

        // an open group to join: people still needed, time left and its members (type "1" the leader)
        b.on("group/get_group", form -> {
            for (JsonObject group : store.groups) {
                if (group.get("id").getAsString().equals(form.getOrDefault("group_id", ""))) {
                    if (!isOpen(group)) {
                        return Backend.fail("该团已结束，请选择其他团");
                    }
                    JsonObject data = groupOf(group);
                    JsonArray members = new JsonArray();
                    for (JsonElement id : group.getAsJsonArray("members")) {
                        JsonObject member = store.user(id.getAsString());
                        JsonObject row = new JsonObject();
                        row.addProperty("portrait", member == null ? "" : member.get("portrait").getAsString());
                        row.addProperty("type", id.getAsString().equals(group.get("app_user_id").getAsString()) ? "1" : "2");
                        members.add(row);
                    }
                    data.add("list", members);
                    return b.ok("", data);
                }
            }
            return Backend.fail("该团不存在");
        });

        // the user starts a bargain of the goods (its SKU) and makes the first cut
        b.on("goods/get_bargain_create", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject activity = store.seedItem("bargain_activities", form.getOrDefault("bargain_id", ""));
            JsonObject goods = store.seedItem("goods", form.getOrDefault("goods_id", ""));
            if (activity == null || goods == null || !activity.get("goods_id").getAsString().equals(goods.get("id").getAsString())) {
                return Backend.fail("砍价活动不存在");
            }
            JsonObject sku = store.seedItem("skus", form.getOrDefault("attributes_id", ""));
            if (sku == null && !attributes(store, goods).isEmpty() || sku != null && !"1".equals(sku.get("is_have").getAsString())) {
                return Backend.fail("选择的商品属性无法参与砍价活动");
            }
            JsonObject mine = bargain(store, user, activity.get("id").getAsString(), "");
            if (mine != null && "1".equals(bargainStatus(store, mine))) {
                return Backend.fail("您已发起过该商品的砍价");
            }
            JsonObject bargain = new JsonObject();
            bargain.addProperty("id", store.nextId());
            bargain.addProperty("bargain_id", activity.get("id").getAsString());
            bargain.addProperty("goods_id", goods.get("id").getAsString());
            bargain.addProperty("app_user_id", user.get("app_user_id").getAsString());
            bargain.addProperty("attribute_id", sku == null ? "" : sku.get("id").getAsString());
            bargain.addProperty("attributes_value", sku == null ? "" : sku.get("attributes_value").getAsString());
            bargain.addProperty("present_price", (sku == null ? goods.get("shop_price") : sku.get("price")).getAsString());
            bargain.addProperty("end_time", Store.now() + activity.get("hours").getAsLong() * 3600);
            bargain.add("helpers", new JsonArray());
            store.bargains.add(0, bargain);
            JsonObject data = shareOf(b, bargain);
            data.addProperty("is_cut", "1");
            data.addProperty("portrait", user.get("portrait").getAsString());
            data.addProperty("initial_price", cut(store, bargain, user));
            return b.ok("发起砍价成功", data);
        });

        // a friend cuts the price of someone's bargain (bargain_id: the bargain the user started)
        b.on("goods/get_help_cut", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject bargain = bargain(store, null, "", form.getOrDefault("bargain_id", ""));
            if (bargain == null) {
                return Backend.fail("砍价不存在");
            }
            if (bargain.get("app_user_id").getAsString().equals(user.get("app_user_id").getAsString())) {
                return Backend.fail("不能给自己砍价");
            }
            for (JsonElement helper : bargain.getAsJsonArray("helpers")) {
                if (helper.getAsJsonObject().get("app_user_id").getAsString().equals(user.get("app_user_id").getAsString())) {
                    return Backend.fail("您已经帮TA砍过价了");
                }
            }
            String status = bargainStatus(store, bargain);
            if (!"1".equals(status) && !"2".equals(status)) {
                return Backend.fail("4".equals(status) ? "砍价已结束" : "已砍至底价");
            }
            JsonObject data = new JsonObject();
            data.addProperty("price", cut(store, bargain, user));
            return b.ok("砍价成功", data);
        });

        // the cuts of a bargain the user started: who, how much, when
        b.on("goods/get_bargain_list", form -> {
            JsonObject bargain = bargain(store, null, "", form.getOrDefault("bargain_id", ""));
            if (bargain == null) {
                return Backend.fail("砍价不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement one : bargain.getAsJsonArray("helpers")) {
                JsonObject helper = one.getAsJsonObject();
                JsonObject friend = store.user(helper.get("app_user_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("nickname", friend == null ? "" : friend.get("nickname").getAsString());
                row.addProperty("portrait", friend == null ? "" : friend.get("portrait").getAsString());
                row.add("price", helper.get("price"));
                row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(helper.get("create_time").getAsLong() * 1000)));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("datalist", list);
            return b.ok("", data);
        });
    }

    /** a cart action of the signed-in user: null or the message of a refusal, then the whole cart */
    private interface CartAction {
        String apply(JsonObject user, List<JsonObject> cart);
    }

    private static JsonObject withCart(Backend b, Map<String, String> form, CartAction action) {
        JsonObject user = b.store.user(form.getOrDefault("app_user_id", ""));
        if (user == null) {
            return Backend.fail("请先登录");
        }
        String refused = action.apply(user, cart(b.store, user));
        return refused != null ? Backend.fail(refused) : b.ok("", cartEntity(b.store, user));
    }

    /** an action on the signed-in user's bargain of the form's bargain_id, once it has reached its buying price and is not bought */
    private static JsonObject withBargain(Backend b, Map<String, String> form, BiFunction<JsonObject, JsonObject, JsonObject> action) {
        JsonObject user = b.store.user(form.getOrDefault("app_user_id", ""));
        if (user == null) {
            return Backend.fail("请先登录");
        }
        JsonObject bargain = bargain(b.store, null, "", form.getOrDefault("bargain_id", ""));
        if (bargain == null || !bargain.get("app_user_id").getAsString().equals(user.get("app_user_id").getAsString())) {
            return Backend.fail("砍价不存在");
        }
        String status = bargainStatus(b.store, bargain);
        if ("5".equals(status)) {
            return Backend.fail("该砍价已购买");
        }
        if (!"2".equals(status) && !"3".equals(status)) {
            return Backend.fail("还未砍到可购买的价格");
        }
        return action.apply(user, bargain);
    }

    /** the one line of a bargain: its goods and spec, one piece, priced by unitPrice at the bargain's present price */
    private static List<JsonObject> bargainRows(JsonObject bargain) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"goods_id", "attribute_id", "attributes_value"}) {
            row.add(key, bargain.get(key));
        }
        row.addProperty("num", 1);
        row.addProperty("activity_type", "3");
        row.addProperty("bargain_id", bargain.get("id").getAsString());
        return Collections.singletonList(row);
    }

    static List<JsonObject> cart(Store store, JsonObject user) {
        return store.carts.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>());
    }

    private static List<String> collects(Store store, JsonObject user) {
        return store.collects.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>());
    }

    /** the lines the cart shows (not the ones kept for buying at once) */
    private static List<JsonObject> shown(List<JsonObject> cart) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : cart) {
            if (!row.has("buy_now") || !"1".equals(row.get("buy_now").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static int cartNum(List<JsonObject> cart) {
        int num = 0;
        for (JsonObject row : shown(cart)) {
            num += row.get("num").getAsInt();
        }
        return num;
    }

    private static JsonObject line(List<JsonObject> cart, String id) {
        for (JsonObject row : cart) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** the lines of a comma list of ids; empty parts (a trailing comma) are skipped */
    private static List<JsonObject> lines(List<JsonObject> cart, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : cart) {
            if (wanted.contains(row.get("id").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> group(List<JsonObject> cart, String activityId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : shown(cart)) {
            if (row.get("activity_id").getAsString().equals(activityId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** a line's quantity by a step (or set outright), within 1 and the stock */
    private static String setNum(Store store, JsonObject row, int value, boolean step) {
        if (row == null) {
            return "商品不在购物车中";
        }
        int num = step ? row.get("num").getAsInt() + value : value;
        if (num < 1) {
            return "数量不能小于1";
        }
        JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
        if (num > stock(goods, store.seedItem("skus", row.get("attribute_id").getAsString()))) {
            return "库存不足";
        }
        row.addProperty("num", num);
        return null;
    }

    static int stock(JsonObject goods, JsonObject sku) {
        return Integer.parseInt((sku != null ? sku : goods).get("inventory").getAsString());
    }

    private static boolean canBuy(Store store, JsonObject row) {
        JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
        return stock(goods, store.seedItem("skus", row.get("attribute_id").getAsString())) >= row.get("num").getAsInt();
    }

    /** the CNY price of one piece of the line: the VIP price for a VIP (is_vip "2"), the group price for a group line, the present price for a bargain's */
    private static String unitPrice(Store store, JsonObject user, JsonObject row) {
        if (row.has("bargain_id")) {
            return bargain(store, null, "", row.get("bargain_id").getAsString()).get("present_price").getAsString();
        }
        if ("8".equals(row.get("activity_type").getAsString())) {
            return store.seedItem("group_goods", row.get("activity_id").getAsString()).get("shop_price").getAsString();
        }
        JsonObject sku = store.seedItem("skus", row.get("attribute_id").getAsString());
        JsonObject from = sku != null ? sku : store.seedItem("goods", row.get("goods_id").getAsString());
        boolean vip = "2".equals(user.get("is_vip").getAsString());
        return from.get(vip ? "vip_price" : sku != null ? "price" : "shop_price").getAsString();
    }

    /** ShopCarEntity: the shown lines grouped by activity, with the totals of the selected ones */
    private static JsonObject cartEntity(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        JsonArray groups = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int num = 0;
        boolean all = true;
        boolean any = false;
        for (JsonObject row : shown(cart(store, user))) {
            JsonObject group = null;
            for (JsonElement one : groups) {
                if (one.getAsJsonObject().get("activity_id").getAsString().equals(row.get("activity_id").getAsString())) {
                    group = one.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("activity_id", row.get("activity_id").getAsString());
                group.addProperty("activity_type", row.get("activity_type").getAsString());
                group.addProperty("selected", "1");
                group.addProperty("is_delete_set_meal", "0");
                JsonObject tag = new JsonObject();
                tag.addProperty("text", "");
                tag.addProperty("rule_text", "");
                tag.addProperty("link_url", "");
                JsonObject gift = new JsonObject();
                gift.addProperty("title", "");
                gift.addProperty("num", "0");
                tag.add("gift_info", gift);
                group.add("tag_info", tag);
                group.add("goods_list", new JsonArray());
                groups.add(group);
            }
            JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
            boolean canBuy = canBuy(store, row);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "goods_id", "activity_id", "activity_type", "selected", "attributes_value"}) {
                item.add(key, row.get(key));
            }
            item.addProperty("num", row.get("num").getAsInt());
            item.addProperty("is_now_cart", canBuy ? "1" : "2");
            item.addProperty("goods_name", goods.get("goods_name").getAsString());
            item.addProperty("list_pic", goods.get("list_pic").getAsString());
            Store.price(item, "goods_price", unitPrice(store, user, row));
            JsonObject info = new JsonObject();
            info.addProperty("text", "");
            item.add("activity_info", info);
            group.getAsJsonArray("goods_list").add(item);
            if (!canBuy) {
                continue;
            }
            if ("1".equals(row.get("selected").getAsString())) {
                any = true;
                num += row.get("num").getAsInt();
                total = total.add(new BigDecimal(unitPrice(store, user, row)).multiply(BigDecimal.valueOf(row.get("num").getAsInt())));
            } else {
                all = false;
                group.addProperty("selected", "0");
            }
        }
        data.add("datalist", groups);
        data.addProperty("is_selected", all && any ? "1" : "0");
        Store.price(data, "total_amount", total.toPlainString());
        data.addProperty("total_num", String.valueOf(num));
        data.addProperty("shipping_text", total.compareTo(FREE_SHIPPING) >= 0 ? "已满" + Store.money(FREE_SHIPPING) + "元包邮"
                : "满" + Store.money(FREE_SHIPPING) + "元包邮，还差" + Store.money(FREE_SHIPPING.subtract(total)) + "元");
        return data;
    }

    /** an order of the lines (goods_id, attribute_id, attributes_value, num, activity_type) to the form's address, paid as pay_type says */
    static JsonObject place(Backend b, JsonObject user, List<JsonObject> rows, Map<String, String> form) {
        Store store = b.store;
        JsonObject address = null;
        for (JsonObject one : store.addresses.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList())) {
            if (one.get("id").getAsString().equals(form.getOrDefault("address_id", ""))) {
                address = one;
            }
        }
        if (address == null) {
            return Backend.fail("请选择收货地址");
        }
        if (rows.isEmpty()) {
            return Backend.fail("请选择商品");
        }
        for (JsonObject row : rows) {
            if (!canBuy(store, row)) {
                return Backend.fail(store.seedItem("goods", row.get("goods_id").getAsString()).get("goods_name").getAsString() + " 库存不足");
            }
        }
        JsonObject settlement = settlement(store, user, rows, "1".equals(form.get("is_use_integral")));
        JsonObject order = order(b, user, rows, settlement, address, form);
        return b.ok("下单成功", pay(store, user, order, form.getOrDefault("pay_type", "1")));
    }

    /** the user's lines of the form's ids (buy_now "1": the line kept for buying at once) */
    static List<JsonObject> settled(Store store, JsonObject user, Map<String, String> form) {
        List<JsonObject> rows = lines(cart(store, user), form.getOrDefault("id", ""));
        boolean buyNow = "1".equals(form.get("buy_now"));
        rows.removeIf(row -> buyNow != "1".equals(row.get("buy_now").getAsString()));
        return rows;
    }

    /** SettlementEntity of the lines for the user */
    static JsonObject settlement(Store store, JsonObject user, List<JsonObject> rows, boolean usePoints) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject row : rows) {
            JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", goods.get("id").getAsString());
            item.addProperty("attribute_id", row.get("attribute_id").getAsString());
            item.addProperty("list_pic", goods.get("list_pic").getAsString());
            item.addProperty("goods_name", goods.get("goods_name").getAsString());
            item.addProperty("attributes_value", row.get("attributes_value").getAsString());
            item.addProperty("num", row.get("num").getAsString());
            item.addProperty("type", row.get("activity_type").getAsString());
            Store.price(item, "shop_price", unitPrice(store, user, row));
            list.add(item);
            count += row.get("num").getAsInt();
            total = total.add(new BigDecimal(unitPrice(store, user, row)).multiply(BigDecimal.valueOf(row.get("num").getAsInt())));
        }
        BigDecimal freight = total.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : FREIGHT;
        int points = Integer.parseInt(user.get("user_integral").getAsString());
        int pointsCny = Math.min(points / POINTS_PER_CNY, total.intValue());
        BigDecimal pay = total.add(freight).subtract(usePoints ? BigDecimal.valueOf(pointsCny) : BigDecimal.ZERO);
        data.add("goods_list", list);
        data.addProperty("count", String.valueOf(count));
        data.addProperty("is_activity", "0");
        Store.price(data, "shop_price", total.toPlainString());
        Store.price(data, "freight", freight.toPlainString());
        Store.price(data, "tax", "0");
        Store.price(data, "discounts", "0");
        Store.price(data, "integral", String.valueOf(pointsCny));
        data.addProperty("user_integral", String.valueOf(points));
        data.addProperty("user_money", user.get("user_money").getAsString());
        data.addProperty("coupon_num", "0");
        data.addProperty("coupon_url", "");
        data.addProperty("pay_amount_rmb", Store.money(pay));
        data.addProperty("pay_amount_ry", Store.money(pay.multiply(BigDecimal.valueOf(Store.JPY_PER_CNY))));
        data.addProperty("used_integral", String.valueOf(usePoints ? pointsCny * POINTS_PER_CNY : 0));
        JsonObject address = new JsonObject();
        address.addProperty("id", "");
        List<JsonObject> addresses = store.addresses.getOrDefault(user.get("app_user_id").getAsString(), Collections.emptyList());
        for (JsonObject one : addresses) {
            if (address.get("id").getAsString().isEmpty() || "1".equals(one.get("is_default").getAsString())) {
                address = one.deepCopy();
                address.addProperty("province", one.has("province") ? one.get("province").getAsString() : "");
            }
        }
        data.add("address", address);
        return data;
    }

    /** keeps an unpaid order of the lines and takes their goods out of stock */
    private static JsonObject order(Backend b, JsonObject user, List<JsonObject> rows, JsonObject settlement,
                                    JsonObject address, Map<String, String> form) {
        Store store = b.store;
        JsonObject order = new JsonObject();
        String id = store.nextId();
        order.addProperty("id", id);
        order.addProperty("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("status", "1");
        order.addProperty("status_str", "待付款");
        order.addProperty("status_color", "#ff5a5f");
        order.addProperty("pay_type", form.getOrDefault("pay_type", "1"));
        order.addProperty("total_amount", settlement.get("pay_amount_rmb").getAsString());
        order.addProperty("jpy_total_price", settlement.get("pay_amount_ry").getAsString());
        order.addProperty("integral", settlement.get("used_integral").getAsString());
        order.addProperty("goods_num", settlement.get("count").getAsString());
        order.addProperty("message", form.getOrDefault("message", ""));
        order.add("address", address.deepCopy());
        order.addProperty("create_time", Store.now());
        order.addProperty("detail_url", b.host() + "h5/order_detail?id=" + id);
        order.addProperty("logistics_url", b.host() + "h5/logistics?id=" + id);
        JsonArray goodsList = new JsonArray();
        for (JsonElement one : settlement.getAsJsonArray("goods_list")) {
            JsonObject item = one.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("goods_id", item.get("goods_id"));
            line.add("attribute_id", item.get("attribute_id"));
            line.add("attributes_value", item.get("attributes_value"));
            line.add("goods_name", item.get("goods_name"));
            line.add("goods_price", item.get("shop_price_rmb"));
            line.add("jpy_goods_price", item.get("shop_price"));
            line.add("num", item.get("num"));
            line.add("original_img", item.get("list_pic"));
            line.addProperty("goods_type", "1");
            goodsList.add(line);
        }
        order.add("goods_list", goodsList);
        for (JsonObject row : rows) {
            JsonObject sku = store.seedItem("skus", row.get("attribute_id").getAsString());
            JsonObject goods = store.seedItem("goods", row.get("goods_id").getAsString());
            int num = row.get("num").getAsInt();
            for (JsonObject stocked : sku == null ? Collections.singletonList(goods) : Arrays.asList(sku, goods)) {
                stocked.addProperty("inventory", String.valueOf(Math.max(0, stock(stocked, null) - num)));
            }
            goods.addProperty("sales_num", String.valueOf(Integer.parseInt(goods.get("sales_num").getAsString()) + num));
        }
        store.credit(user, "user_integral", "订单抵扣 " + order.get("order_no").getAsString(), -Integer.parseInt(order.get("integral").getAsString()));
        store.orders.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(0, order);
        return order;
    }

    /**
     * PayEntity of paying the order: balance ("3") or nothing left to pay marks it paid (status "2");
     * WeChat Pay and Alipay get the order's figures for their SDKs and leave it unpaid (status "1").
     */
    private static JsonObject pay(Store store, JsonObject user, JsonObject order, String payType) {
        BigDecimal amount = new BigDecimal(order.get("total_amount").getAsString());
        BigDecimal money = new BigDecimal(user.get("user_money").getAsString());
        boolean paid = amount.signum() == 0;
        if ("3".equals(payType) && money.compareTo(amount) >= 0) {
            user.addProperty("user_money", Store.money(money.subtract(amount)));
            paid = true;
        }
        order.addProperty("pay_type", payType);
        if (paid) {
            order.addProperty("status", "2");
            order.addProperty("status_str", "待发货");
            order.addProperty("status_color", "#ff9900");
            order.addProperty("pay_time", Store.now());
            store.credit(user, "user_growth", "购物 " + order.get("order_no").getAsString(), amount.intValue());
            if (order.has("group_id")) {
                GroupIntegralEndpoints.join(store, user, order);
            }
        }
        return billing(order, amount, paid);
    }

    /** PayEntity of a trade (an order or a recharge: id, order_no) of the amount, paid or left to WeChat Pay or Alipay */
    static JsonObject billing(JsonObject trade, BigDecimal amount, boolean paid) {
        JsonObject data = new JsonObject();
        data.addProperty("status", paid ? "2" : "1");
        data.addProperty("amount", paid ? "0" : Store.money(amount));
        data.addProperty("ali_sign", "out_trade_no=" + trade.get("order_no").getAsString() + "&total_amount=" + amount.toPlainString());
        data.addProperty("app_id", "");
        data.addProperty("partner", "");
        data.addProperty("prepayid", "wx" + trade.get("order_no").getAsString());
        data.addProperty("noncestr", trade.get("id").getAsString());
        data.addProperty("timestamp", String.valueOf(Store.now()));
        data.addProperty("sign", "");
        return data;
    }

    /**
     * a bargain users started: the one of the id, else the user's latest of the seed bargain
     * (bargain_id names either; null when there is none)
     */
    private static JsonObject bargain(Store store, JsonObject user, String bargainId, String id) {
        for (JsonObject bargain : store.bargains) {
            if (bargain.get("id").getAsString().equals(id) || bargain.get("id").getAsString().equals(bargainId)
                    || user != null && bargain.get("bargain_id").getAsString().equals(bargainId)
                    && bargain.get("app_user_id").getAsString().equals(user.get("app_user_id").getAsString())) {
                return bargain;
            }
        }
        return null;
    }

    /** "1" cutting, "2" at the buying price, "3" at the floor price, "4" ended short, "5" bought */
    static String bargainStatus(Store store, JsonObject bargain) {
        JsonObject activity = store.seedItem("bargain_activities", bargain.get("bargain_id").getAsString());
        BigDecimal present = new BigDecimal(bargain.get("present_price").getAsString());
        if (bargain.has("order_id")) {
            return "5";
        }
        if (present.compareTo(new BigDecimal(activity.get("baseline_price").getAsString())) <= 0) {
            return "3";
        }
        if (present.compareTo(new BigDecimal(activity.get("buy_price").getAsString())) <= 0) {
            return "2";
        }
        return Store.now() >= bargain.get("end_time").getAsLong() ? "4" : "1";
    }

    /** the user cuts a third of what is left above the floor price (at least 0.01); answers the cut */
    private static String cut(Store store, JsonObject bargain, JsonObject user) {
        JsonObject activity = store.seedItem("bargain_activities", bargain.get("bargain_id").getAsString());
        BigDecimal present = new BigDecimal(bargain.get("present_price").getAsString());
        BigDecimal left = present.subtract(new BigDecimal(activity.get("baseline_price").getAsString()));
        BigDecimal cut = left.divide(BigDecimal.valueOf(3), 2, RoundingMode.DOWN).max(new BigDecimal("0.01")).min(left);
        bargain.addProperty("present_price", present.subtract(cut).toPlainString());
        JsonObject helper = new JsonObject();
        helper.addProperty("app_user_id", user.get("app_user_id").getAsString());
        helper.addProperty("price", Store.money(cut));
        helper.addProperty("create_time", Store.now());
        bargain.getAsJsonArray("helpers").add(helper);
        return Store.money(cut);
    }

    /** the share fields of a bargain */
    private static JsonObject shareOf(Backend b, JsonObject bargain) {
        JsonObject goods = b.store.seedItem("goods", bargain.get("goods_id").getAsString());
        JsonObject share = new JsonObject();
        share.addProperty("share_title", "帮我砍一刀：" + goods.get("goods_name").getAsString());
        share.addProperty("share_img", goods.get("list_pic").getAsString());
        share.addProperty("share_contents", goods.get("subtitle").getAsString());
        share.addProperty("share_url", b.host() + "h5/bargain?id=" + bargain.get("id").getAsString());
        return share;
    }

    /** the bargain fields of the details when they are opened with a bargain id */
    private static void bargainDetails(Backend b, JsonObject user, JsonObject data, Map<String, String> form) {
        Store store = b.store;
        JsonObject bargain = bargain(store, user, form.getOrDefault("bargain_id", ""), form.getOrDefault("bargain_detail_id", ""));
        JsonObject activity = store.seedItem("bargain_activities", bargain != null ? bargain.get("bargain_id").getAsString() : form.get("bargain_id"));
        if (activity == null) {
            return;
        }
        boolean mine = bargain != null && user != null && bargain.get("app_user_id").getAsString().equals(user.get("app_user_id").getAsString());
        String status = bargain == null ? "0" : bargainStatus(store, bargain);
        BigDecimal shop = new BigDecimal(data.get("shop_price_rmb").getAsString());
        BigDecimal baseline = new BigDecimal(activity.get("baseline_price").getAsString());
        BigDecimal present = bargain == null ? shop : new BigDecimal(bargain.get("present_price").getAsString());
        data.addProperty("activity_type", "3");
        data.getAsJsonObject("activity_info").addProperty("activity_id", activity.get("id").getAsString());
        data.addProperty("bargain_status", status);
        data.addProperty("is_my", mine ? "1" : "0");
        data.addProperty("bargain_user_id", bargain == null ? "" : bargain.get("id").getAsString());
        Store.price(data, "baseline_price", baseline.toPlainString());
        Store.price(data, "buy_price", activity.get("buy_price").getAsString());
        Store.price(data, "present_price", present.toPlainString());
        data.addProperty("ratio", shop.subtract(present).multiply(BigDecimal.valueOf(100)).divide(shop.subtract(baseline), 0, RoundingMode.DOWN).intValue());
        data.addProperty("time_remain", bargain == null ? activity.get("hours").getAsLong() * 3600
                : Math.max(0, bargain.get("end_time").getAsLong() - Store.now()));
        if (bargain != null) {
            data.add("share_url", shareOf(b, bargain).get("share_url"));
        }
    }

    private static List<JsonObject> questions(Store store, String type, String goodsId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : store.questions) {
            if (question.get("goods_id").getAsString().equals(goodsId) && question.get("type").getAsString().equals(type)) {
                found.add(question);
            }
        }
        return found;
    }

    private static JsonObject question(Store store, String id) {
        for (JsonObject question : store.questions) {
            if (question.get("id").getAsString().equals(id)) {
                return question;
            }
        }
        return null;
    }

    /** the answer or reply of the id, or null */
    private static JsonObject answer(Store store, String id) {
        for (JsonObject question : store.questions) {
            for (JsonElement answer : question.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return answer.getAsJsonObject();
                }
                for (JsonElement reply : answer.getAsJsonObject().getAsJsonArray("replies")) {
                    if (reply.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return reply.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** a new question, answer or reply of the user with the text under the key */
    private static JsonObject post(Store store, JsonObject user, String key, String text) {
        JsonObject post = new JsonObject();
        post.addProperty("id", store.nextId());
        post.add("app_user_id", user.get("app_user_id"));
        post.addProperty(key, text);
        post.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        post.add("likes", new JsonArray());
        return post;
    }

    private static String nickname(Store store, JsonObject post) {
        JsonObject user = store.user(post.get("app_user_id").getAsString());
        return user == null ? "" : user.get("nickname").getAsString();
    }

    /** who said a question, answer or reply and when, with its likes as the viewer sees them */
    private static JsonObject said(Store store, JsonObject viewer, JsonObject post) {
        JsonObject author = store.user(post.get("app_user_id").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", post.get("id"));
        row.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        row.addProperty("portrait", author == null ? "" : author.get("portrait").getAsString());
        row.addProperty("contents", post.has("contents") ? post.get("contents").getAsString() : "");
        row.add("create_time", post.get("create_time"));
        JsonArray likes = post.getAsJsonArray("likes");
        row.addProperty("like_count", String.valueOf(likes.size()));
        row.addProperty("is_like", viewer != null && likes.contains(viewer.get("app_user_id")) ? "1" : "0");
        return row;
    }

    /** the promotions running now whose goods_ids hold the goods */
    private static List<JsonObject> promotions(Store store, String goodsId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject promotion : store.seedList("promotions")) {
            if (promotion.has("goods_ids") && Arrays.asList(promotion.get("goods_ids").getAsString().split(",")).contains(goodsId)
                    && BrowseEndpoints.secondsLeft(promotion) > 0) {
                found.add(promotion);
            }
        }
        return found;
    }

    /** a group is open to join once its leader paid, until it has all its people or its time ends */
    static boolean isOpen(JsonObject group) {
        return "1".equals(group.get("status").getAsString()) && group.get("end_time").getAsLong() > Store.now()
                && group.getAsJsonArray("members").size() > 0 && group.getAsJsonArray("members").size() < group.get("number").getAsInt();
    }

    /** the people a group still needs and the seconds it has left */
    private static JsonObject groupOf(JsonObject group) {
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(group.get("number").getAsInt() - group.getAsJsonArray("members").size()));
        data.addProperty("surplus_time", Math.max(0, group.get("end_time").getAsLong() - Store.now()));
        return data;
    }

    /** adds (or moves to the top) today's browsing record of the goods */
    private static void browse(Store store, JsonObject user, JsonObject goods) {
        List<JsonObject> records = store.browsing.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        records.removeIf(record -> record.get("goods_id").getAsString().equals(goods.get("id").getAsString())
                && record.get("date").getAsString().equals(today));
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.addProperty("goods_id", goods.get("id").getAsString());
        record.addProperty("date", today);
        records.add(0, record);
    }

    private static List<JsonObject> attributes(Store store, JsonObject goods) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject attribute : store.seedList("attributes")) {
            if (attribute.get("goods_id").getAsString().equals(goods.get("id").getAsString())) {
                found.add(attribute);
            }
        }
        return found;
    }

    private static List<JsonObject> where(Store store, String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.seedList(list)) {
            if (item.get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** the other goods whose category has the same parent, best sellers first */
    private static List<JsonObject> similar(Store store, String goodsId) {
        JsonObject goods = store.seedItem("goods", goodsId);
        List<JsonObject> found = new ArrayList<>();
        if (goods == null) {
            return found;
        }
        String parent = parent(store, goods);
        for (JsonObject other : bestSellers(store)) {
            if (!other.get("id").getAsString().equals(goodsId) && parent.equals(parent(store, other))) {
                found.add(other);
            }
        }
        return found;
    }

    private static String parent(Store store, JsonObject goods) {
        JsonObject category = store.seedItem("categories", goods.get("category_id").getAsString());
        return category == null ? "" : category.get("parent_id").getAsString();
    }

    static List<JsonObject> bestSellers(Store store) {
        List<JsonObject> all = store.seedList("goods");
        all.sort((x, y) -> Integer.parseInt(y.get("sales_num").getAsString()) - Integer.parseInt(x.get("sales_num").getAsString()));
        return all;
    }

    /** a goods as the lists of goods show it (brand, prices, reviews) */
    static JsonObject card(Store store, JsonObject goods) {
        JsonObject card = new JsonObject();
        JsonObject brand = store.seedItem("brands", goods.get("brand_id").getAsString());
        card.addProperty("id", goods.get("id").getAsString());
        card.addProperty("goods_id", goods.get("id").getAsString());
        card.addProperty("list_pic", goods.get("list_pic").getAsString());
        card.addProperty("goods_name", goods.get("goods_name").getAsString());
        card.addProperty("ket_words", goods.get("key_word").getAsString());
        card.addProperty("brand_name", brand == null ? "" : brand.get("brand_name").getAsString());
        card.addProperty("brand_img", brand == null ? "" : brand.get("pic_url").getAsString());
        Store.price(card, "shop_price", goods.get("shop_price").getAsString());
        Store.price(card, "vip_price", goods.get("vip_price").getAsString());
        Store.price(card, "market_price", goods.get("market_price").getAsString());
        List<JsonObject> comments = where(store, "comments", "goods_id", goods.get("id").getAsString());
        card.addProperty("comment_count", String.valueOf(comments.size()));
        card.addProperty("good_comment_count", String.valueOf(goodRate(comments)));
        card.addProperty("is_newest", "2");
        card.add("label", new JsonArray());
        return card;
    }

    /** the percentage of reviews with four stars or more */
    private static int goodRate(List<JsonObject> comments) {
        int good = 0;
        for (JsonObject comment : comments) {
            if (Integer.parseInt(comment.get("star").getAsString()) >= 4) {
                good++;
            }
        }
        return comments.isEmpty() ? 0 : good * 100 / comments.size();
    }

    /** ShopDetailsEntity of the goods for the user (null when signed out) */
    static JsonObject details(Backend b, JsonObject user, JsonObject goods, Map<String, String> form) {
        Store store = b.store;
        String id = goods.get("id").getAsString();
        JsonObject data = card(store, goods);
        JsonObject brand = store.seedItem("brands", goods.get("brand_id").getAsString());
        JsonObject category = store.seedItem("categories", goods.get("category_id").getAsString());
        for (String key : new String[]{"subtitle", "key_word", "inventory", "sales_num", "brand_id"}) {
            data.add(key, goods.get(key));
        }
        data.addProperty("role_id", user != null && user.has("role_id") ? user.get("role_id").getAsString() : "");
        data.addProperty("is_collect", user != null && collects(store, user).contains(id) ? "1" : "0");
        data.addProperty("category_name", category == null ? "" : category.get("category_name").getAsString());
        data.addProperty("freight", "满" + Store.money(FREE_SHIPPING) + "元包邮，不满收" + Store.money(FREIGHT) + "元");
        data.addProperty("delivery_time", "3天内");
        data.addProperty("taxation", b.host() + "h5/taxation");
        data.addProperty("free_shipping", b.host() + "h5/free_shipping");
        data.addProperty("goods_contents", b.host() + "h5/goods_contents?id=" + id);
        data.addProperty("income_url", b.host() + "h5/income?id=" + id);
        data.addProperty("share_title", goods.get("goods_name").getAsString());
        data.addProperty("share_content", goods.get("subtitle").getAsString());
        data.addProperty("share_img", goods.get("list_pic").getAsString());
        data.addProperty("share_url", b.host() + "h5/goods?id=" + id);
        data.addProperty("set_meal_url", "");

        // gallery: the video first when there is one, then the pictures; the SKU pictures after row 0
        data.addProperty("video_url", "");
        data.addProperty("video_img", "");
        for (JsonObject video : where(store, "goods_videos", "goods_id", id)) {
            data.add("video_url", video.get("video_url"));
            data.add("video_img", video.get("video_img"));
        }
        JsonArray pictures = new JsonArray();
        pictures.add(goods.get("list_pic").getAsString());
        data.add("goods_img_arr", pictures);
        JsonArray skuPictures = new JsonArray();
        JsonObject main = new JsonObject();
        main.addProperty("pic_url", goods.get("list_pic").getAsString());
        main.addProperty("attribute_name", "");
        skuPictures.add(main);
        JsonArray items = new JsonArray();
        for (JsonObject sku : where(store, "skus", "goods_id", id)) {
            JsonObject item = sku.deepCopy();
            Store.price(item, "price", sku.get("price").getAsString());
            Store.price(item, "vip_price", sku.get("vip_price").getAsString());
            items.add(item);
            JsonObject picture = new JsonObject();
            picture.add("pic_url", sku.get("pic_url"));
            picture.add("attribute_name", sku.get("attributes_value"));
            skuPictures.add(picture);
        }
        data.add("goods_img_arr_attr_ios", skuPictures);
        data.add("attribute_item", items);
        JsonArray attributes = new JsonArray();
        attributes(store, goods).forEach(attributes::add);
        data.add("attribute_list", attributes);
        data.addProperty("is_attribute", attributes.size() > 0 ? "1" : "0");

        // the activity fields: of the running discount that the details were opened from (discount_id), else of a plain goods;
        // the titles of the promotions the goods is in
        List<JsonObject> running = promotions(store, id);
        JsonObject discount = store.seedItem("promotions", form.getOrDefault("discount_id", ""));
        boolean onSale = running.contains(discount) && discount.has("discount");
        data.addProperty("is_activity", onSale ? "1" : "0");
        data.addProperty("activity_type", onSale ? discount.get("activity_type").getAsString() : "1");
        JsonObject activity = new JsonObject();
        activity.addProperty("activity_id", onSale ? discount.get("id").getAsString() : "0");
        BigDecimal price = new BigDecimal(goods.get("shop_price").getAsString());
        Store.price(activity, "activity_price", (onSale ? price.multiply(new BigDecimal(discount.get("discount").getAsString())) : price).toPlainString());
        activity.addProperty("activity_time", onSale ? BrowseEndpoints.secondsLeft(discount) : 0);
        data.add("activity_info", activity);
        JsonArray titles = new JsonArray();
        for (JsonObject promotion : running) {
            JsonObject title = new JsonObject();
            title.add("title", promotion.get("activity_name"));
            titles.add(title);
        }
        data.add("activity_list", titles);
        JsonObject activityImg = new JsonObject();
        activityImg.addProperty("img", "");
        activityImg.addProperty("link_url", "");
        data.add("activity_img", activityImg);

        // labels, the explanations and the attribute table
        JsonArray labels = new JsonArray();
        store.seedList("labels").forEach(labels::add);
        data.add("anxin_arr", labels);
        data.add("label_arr", new JsonArray());
        data.add("goods_explain_cont_list", new JsonArray());
        JsonArray table = new JsonArray();
        String[][] rows = {{"品牌", data.get("brand_name").getAsString()}, {"分类", data.get("category_name").getAsString()}};
        for (String[] row : rows) {
            JsonObject line = new JsonObject();
            line.addProperty("title", row[0]);
            line.addProperty("contents", row[1]);
            table.add(line);
        }
        data.add("goods_attribute_list", table);

        // the best sellers of its category, and its place among them
        JsonArray ranking = new JsonArray();
        int place = 0;
        for (JsonObject other : bestSellers(store)) {
            if (other.get("category_id").getAsString().equals(goods.get("category_id").getAsString())) {
                if (ranking.size() < 3) {
                    JsonObject thumb = new JsonObject();
                    thumb.add("id", other.get("id"));
                    thumb.add("list_pic", other.get("list_pic"));
                    ranking.add(thumb);
                }
                place++;
                if (other.get("id").getAsString().equals(id)) {
                    data.addProperty("ranking", String.valueOf(place));
                }
            }
        }
        data.add("goods_data_list", ranking);

        // reviews: counts, label chips and the first three
        List<JsonObject> comments = where(store, "comments", "goods_id", id);
        JsonObject counts = new JsonObject();
        counts.addProperty("comment_count", String.valueOf(comments.size()));
        counts.addProperty("good_comment_count", String.valueOf(goodRate(comments)));
        data.add("evaluate_lists_count", counts);
        JsonArray commentLabels = new JsonArray();
        for (JsonObject label : commentLabels(store, "1", id)) {
            if (Integer.parseInt(label.get("id").getAsString()) > 0) {
                commentLabels.add(label);
            }
        }
        data.add("evaluate_lists", commentLabels);
        JsonArray previews = new JsonArray();
        for (JsonObject comment : comments.subList(0, Math.min(3, comments.size()))) {
            JsonObject preview = comment.deepCopy();
            JsonArray pics = comment.getAsJsonArray("pic_arr");
            preview.addProperty("pic_arr", pics.size() > 0 ? pics.get(0).getAsString() : "");
            preview.addProperty("pic_arr_count", String.valueOf(pics.size()));
            previews.add(preview);
        }
        data.add("evaluate_list", previews);

        // questions: the count and the first two
        JsonArray questions = new JsonArray();
        List<JsonObject> asked = questions(store, "1", id);
        for (JsonObject question : asked.subList(0, Math.min(2, asked.size()))) {
            JsonObject preview = new JsonObject();
            preview.add("title", question.get("title"));
            questions.add(preview);
        }
        data.addProperty("qusition_count", String.valueOf(asked.size()));
        data.add("qusition_list", questions);

        // the brand's other goods and the recommendations (best sellers but this one)
        JsonArray brandGoods = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (JsonObject other : bestSellers(store)) {
            if (!other.get("id").getAsString().equals(id)) {
                if (other.get("brand_id").getAsString().equals(goods.get("brand_id").getAsString())) {
                    brandGoods.add(card(store, other));
                }
                if (recommend.size() < 4) {
                    recommend.add(card(store, other));
                }
            }
        }
        data.addProperty("brand_goods_count", String.valueOf(where(store, "goods", "brand_id", goods.get("brand_id").getAsString()).size()));
        data.add("brand_goods_list", brandGoods);
        data.add("recommend_list", recommend);
        if (!form.getOrDefault("bargain_id", "").isEmpty()) {
            bargainDetails(b, user, data, form);
        }
        return data;
    }

    /** EvaluateClassifyEntity rows of a goods: all ("0"), with pictures ("-1"), then each label used */
    static List<JsonObject> commentLabels(Store store, String type, String goodsId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : where(store, "comments", "goods_id", goodsId)) {
            if (comment.get("type").getAsString().equals(type)) {
                comments.add(comment);
            }
        }
        List<JsonObject> labels = new ArrayList<>();
        labels.add(commentLabel("0", "全部", comments.size()));
        int pictured = 0;
        for (JsonObject comment : comments) {
            pictured += comment.getAsJsonArray("pic_arr").size() > 0 ? 1 : 0;
        }
        labels.add(commentLabel("-1", "有图", pictured));
        for (JsonObject label : store.seedList("comment_labels")) {
            int count = 0;
            for (JsonObject comment : comments) {
                count += comment.get("label_id").getAsString().equals(label.get("id").getAsString()) ? 1 : 0;
            }
            if (count > 0) {
                labels.add(commentLabel(label.get("id").getAsString(), label.get("label_name").getAsString(), count));
            }
        }
        return labels;
    }

    private static JsonObject commentLabel(String id, String name, int count) {
        JsonObject label = new JsonObject();
        label.addProperty("id", id);
        label.addProperty("label_name", name);
        label.addProperty("count", String.valueOf(count));
        return label;
    }
}
