/*
 * The group-buy and points-shop endpoints of the backend stand-in (see Backend): group-buy goods
 * (a catalog goods at a group price) by category, with their open groups (Store.groups), and the
 * group line priced for paying; the points (金砂) shop's banners, goods, exchanges paid with the user's
 * user_integral, and the exchange records.
 */
package com.solrelio.shop.backend;

import static com.solrelio.shop.backend.CommunityEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class GroupIntegralEndpoints {

    /** the hours a group that a user starts stays open */
    private static final int GROUP_HOURS = 24;
    /** an exchange record's status: its text and colour */
    private static final String[][] STATUS = {{"2", "待发货", "#FF9800"}, {"3", "待收货", "#39C0E0"}, {"5", "已完成", "#999999"}};

    private GroupIntegralEndpoints() {
    }

    /** a request the stand-in refuses, with the message the app shows */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static JsonObject refusing(Supplier<JsonObject> reply) {
        try {
            return reply.get();
        } catch (Refused e) {
            return Backend.fail(e.getMessage());
        }
    }

    private static JsonObject user(Store store, Map<String, String> form) {
        JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    private static int number(JsonObject record, String key) {
        return Integer.parseInt(record.get(key).getAsString());
    }

    /** the form's "2" sorts by the field ascending, "1" descending, anything else keeps the order */
    private static Comparator<JsonObject> sort(Map<String, String> form, String key, String field) {
        Comparator<JsonObject> ascending = Comparator.comparingInt(goods -> number(goods, field));
        String order = form.getOrDefault(key, "");
        return "2".equals(order) ? ascending : "1".equals(order) ? ascending.reversed() : (x, y) -> 0;
    }

    /** the goods' SKU of the id, or null when the goods has none of that id */
    private static JsonObject sku(JsonObject goods, String attributeId) {
        for (JsonElement item : goods.has("attribute_item") ? goods.getAsJsonArray("attribute_item") : new JsonArray()) {
            if (text(item.getAsJsonObject(), "id").equals(attributeId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** an exchange line of num pieces of the points goods (its SKU when it has some), priced now */
    private static JsonObject line(Store store, String goodsId, String attributeId, int num) {
        JsonObject goods = store.seedItem("integral_goods", goodsId);
        if (goods == null) {
            throw new Refused("商品不存在或已下架");
        }
        JsonObject sku = sku(goods, attributeId);
        if (sku == null && goods.has("attribute_item")) {
            throw new Refused("请选择规格");
        }
        if (num <= 0) {
            throw new Refused("数量不能小于1");
        }
        if (number(sku == null ? goods : sku, "inventory") < num) {
            throw new Refused("库存不足");
        }
        int price = sku == null ? number(goods, "shop_integral") : number(sku, "price");
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("attribute_id", sku == null ? "" : attributeId);
        line.addProperty("attributes_value", sku == null ? "" : text(sku, "attributes_value"));
        line.addProperty("goods_name", text(goods, "goods_name"));
        line.addProperty("original_img", sku == null ? text(goods, "list_pic") : text(sku, "pic_url"));
        line.addProperty("goods_price", String.valueOf(price));
        line.addProperty("num", String.valueOf(num));
        line.addProperty("total_price", String.valueOf(price * num));
        return line;
    }

    private static List<JsonObject> addresses(Store store, JsonObject user) {
        return store.addresses.getOrDefault(text(user, "app_user_id"), Collections.emptyList());
    }

    /** what IntegralShopExchangeEntity reads: the line and the user's default (else first) address */
    private static JsonObject settlement(Store store, JsonObject user, JsonObject line) {
        JsonObject data = new JsonObject();
        data.addProperty("list_pic", text(line, "original_img"));
        data.addProperty("goods_name", text(line, "goods_name"));
        data.addProperty("attributes_value", text(line, "attributes_value"));
        data.addProperty("shop_integral", text(line, "goods_price"));
        data.addProperty("num", text(line, "num"));
        data.addProperty("total_integral", text(line, "total_price"));
        JsonObject address = null;
        for (JsonObject one : addresses(store, user)) {
            if (address == null || "1".equals(text(one, "is_default"))) {
                address = one;
            }
        }
        data.addProperty("address_id", address == null ? "" : text(address, "id"));
        if (address != null) {
            data.addProperty("address_name", text(address, "name"));
            data.addProperty("address_phone", text(address, "phone"));
            data.addProperty("address_detail", text(address, "city") + text(address, "area") + text(address, "address"));
        }
        return data;
    }

    /** pays the line with the user's points and records the exchange to the form's address */
    private static JsonObject exchange(Store store, JsonObject user, JsonObject line, Map<String, String> form) {
        JsonObject address = null;
        for (JsonObject one : addresses(store, user)) {
            if (text(one, "id").equals(form.getOrDefault("address_id", ""))) {
                address = one;
            }
        }
        if (address == null) {
            throw new Refused("请选择收货地址");
        }
        int total = number(line, "total_price");
        if (number(user, "user_integral") < total) {
            throw new Refused("金砂不足");
        }
        store.credit(user, "user_integral", "金砂兑换 " + text(line, "goods_name"), -total);
        JsonObject goods = store.seedItem("integral_goods", text(line, "goods_id"));
        JsonObject sku = sku(goods, text(line, "attribute_id"));
        int num = number(line, "num");
        for (JsonObject stock : sku == null ? new JsonObject[]{goods} : new JsonObject[]{goods, sku}) {
            stock.addProperty("inventory", String.valueOf(number(stock, "inventory") - num));
        }
        goods.addProperty("exchange", String.valueOf(number(goods, "exchange") + num));
        JsonObject order = new JsonObject();
        String id = store.nextId();
        order.addProperty("id", id);
        order.addProperty("order_no", "JS" + id);
        order.addProperty("status", "2");
        order.add("address", address.deepCopy());
        order.addProperty("message", form.getOrDefault("message", ""));
        order.addProperty("total_integral", String.valueOf(total));
        JsonArray goodsList = new JsonArray();
        goodsList.add(line);
        order.add("goods_list", goodsList);
        store.integralOrders.computeIfAbsent(text(user, "app_user_id"), k -> new ArrayList<>()).add(0, order);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    private static JsonObject order(Store store, JsonObject user, String id) {
        for (JsonObject order : store.integralOrders.getOrDefault(text(user, "app_user_id"), Collections.emptyList())) {
            if (text(order, "id").equals(id)) {
                return order;
            }
        }
        throw new Refused("订单不存在");
    }

    /** the line of an earlier exchange, priced now */
    private static JsonObject again(Store store, JsonObject order) {
        JsonObject line = order.getAsJsonArray("goods_list").get(0).getAsJsonObject();
        return line(store, text(line, "goods_id"), text(line, "attribute_id"), number(line, "num"));
    }

    /** the user of a paid order in a group-buy (group_id) is its member: the group forms once it has all its people */
    static void join(Store store, JsonObject user, JsonObject order) {
        for (JsonObject group : store.groups) {
            JsonArray members = group.getAsJsonArray("members");
            if (text(group, "id").equals(text(order, "group_id")) && !members.contains(user.get("app_user_id"))) {
                members.add(user.get("app_user_id"));
                group.addProperty("status", members.size() >= number(group, "number") ? "2" : text(group, "status"));
            }
        }
    }

    /** the catalog goods id of the form's goods_id, which for type "2" is a group goods' id */
    static String goodsId(Store store, Map<String, String> form) {
        String id = form.getOrDefault("goods_id", "");
        JsonObject groupGoods = store.seedItem("group_goods", id);
        return !"2".equals(form.get("type")) ? id : groupGoods == null ? "" : text(groupGoods, "goods_id");
    }

    /** the open groups (Store.groups) of the group goods */
    private static List<JsonObject> open(Store store, String groupGoodsId) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject group : store.groups) {
            if (text(group, "goods_id").equals(groupGoodsId) && GoodsEndpoints.isOpen(group)) {
                open.add(group);
            }
        }
        return open;
    }

    /** a group goods as the lists show it: its goods at the group price, with the leaders of its open groups */
    private static JsonObject groupCard(Store store, JsonObject groupGoods) {
        JsonObject card = GoodsEndpoints.card(store, store.seedItem("goods", text(groupGoods, "goods_id")));
        card.add("id", groupGoods.get("id"));
        card.add("goods_img", card.get("list_pic"));
        card.add("goods_order_count", groupGoods.get("goods_order_count"));
        Store.price(card, "shop_price", text(groupGoods, "shop_price"));
        JsonArray portraits = new JsonArray();
        for (JsonObject group : open(store, text(groupGoods, "id"))) {
            if (portraits.size() < 2) {
                portraits.add(text(store.user(text(group, "app_user_id")), "portrait"));
            }
        }
        card.add("portrait", portraits);
        JsonObject label = new JsonObject();
        label.addProperty("title", text(groupGoods, "group_number") + "人团");
        label.addProperty("color", "#F44336");
        JsonArray labels = new JsonArray();
        labels.add(label);
        card.add("label", labels);
        return card;
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("group/get_group_category", form -> b.list(store.seedList("group_categories")));

        // the group goods of the category ("" for all)
        b.on("group/get_list", form -> {
            String category = form.getOrDefault("category_one_id", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject groupGoods : store.seedList("group_goods")) {
                if (category.isEmpty() || category.equals(text(groupGoods, "category_id"))) {
                    found.add(groupCard(store, groupGoods));
                }
            }
            return b.page(found, form);
        });

        // the goods' details at the group price, with the group's fields; its lists hold group goods
        b.on("group/get_group_data", form -> {
            String id = form.getOrDefault("id", "");
            JsonObject groupGoods = store.seedItem("group_goods", id);
            if (groupGoods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject data = GoodsEndpoints.details(b, store.user(form.getOrDefault("app_user_id", "")),
                    store.seedItem("goods", text(groupGoods, "goods_id")), form);
            data.add("alone_price", data.get("shop_price"));
            Store.price(data, "shop_price", text(groupGoods, "shop_price"));
            data.addProperty("activity_type", "8");
            data.add("group_number", groupGoods.get("group_number"));
            data.add("goods_order_count", groupGoods.get("goods_order_count"));
            data.addProperty("group_counts", String.valueOf(open(store, id).size()));
            data.addProperty("guize", b.host() + "h5/group_rule");
            JsonArray others = new JsonArray();
            JsonArray brandGoods = new JsonArray();
            for (JsonObject other : store.seedList("group_goods")) {
                if (!text(other, "id").equals(id)) {
                    JsonObject card = groupCard(store, other);
                    others.add(card);
                    if (text(card, "brand_name").equals(text(data, "brand_name"))) {
                        brandGoods.add(card);
                    }
                }
            }
            data.add("recommend_list", others);
            data.add("brand_goods_list", brandGoods);
            return b.ok("", data);
        });

        // the cart's group line (of the ids; buy_now "1" for the line kept for buying at once) priced for paying
        b.on("group/group_goods_settlement", form -> refusing(() -> {
            JsonObject user = user(store, form);
            List<JsonObject> rows = GoodsEndpoints.settled(store, user, form);
            if (rows.isEmpty()) {
                throw new Refused("请选择商品");
            }
            return b.ok("", GoodsEndpoints.settlement(store, user, rows, false));
        }));

        // an order of the cart's group line in the group of group_id, "0" for a new one that the user leads;
        // paying it makes the user a member (see join)
        b.on("group/group_order_create", form -> refusing(() -> {
            JsonObject user = user(store, form);
            List<JsonObject> rows = GoodsEndpoints.settled(store, user, form);
            boolean start = "0".equals(form.get("group_id"));
            JsonObject group = null;
            for (JsonObject one : store.groups) {
                group = text(one, "id").equals(form.get("group_id")) ? one : group;
            }
            if (!start && (group == null || !GoodsEndpoints.isOpen(group))) {
                throw new Refused("该团已结束，请选择其他团");
            }
            JsonObject reply = GoodsEndpoints.place(b, user, rows, form);
            if (reply.get("code").getAsInt() == 0) {
                GoodsEndpoints.cart(store, user).removeAll(rows);
                if (start) {
                    JsonObject groupGoods = store.seedItem("group_goods", text(rows.get(0), "activity_id"));
                    group = new JsonObject();
                    group.addProperty("id", store.nextId());
                    group.add("goods_id", groupGoods.get("id"));
                    group.add("app_user_id", user.get("app_user_id"));
                    group.addProperty("number", number(groupGoods, "group_number"));
                    group.add("members", new JsonArray());
                    group.addProperty("end_time", Store.now() + GROUP_HOURS * 3600);
                    group.addProperty("status", "1");
                    store.groups.add(group);
                }
                JsonObject order = store.orders.get(text(user, "app_user_id")).get(0);
                order.add("group_id", group.get("id"));
                if ("2".equals(text(order, "status"))) {
                    join(store, user, order);
                }
            }
            return reply;
        }));

        b.on("integral/get_integral_banner_list", form -> b.list(store.seedList("integral_banners")));

        // type "2": what the user's points pay for; exchange / integral: "2" ascending, "1" descending
        b.on("integral/get_integral_goods_list", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            int points = user == null ? 0 : number(user, "user_integral");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : store.seedList("integral_goods")) {
                if (text(goods, "goods_name").contains(form.getOrDefault("goods_name", ""))
                        && (!"2".equals(form.get("type")) || number(goods, "shop_integral") <= points)) {
                    found.add(goods);
                }
            }
            found.sort(sort(form, "exchange", "exchange").thenComparing(sort(form, "integral", "shop_integral")));
            return b.page(found, form);
        });

        // is_buy "1" when the user's points pay for one piece
        b.on("integral/get_integral_goods_data", form -> {
            String id = form.getOrDefault("id", "");
            JsonObject goods = store.seedItem("integral_goods", id);
            if (goods == null) {
                return Backend.fail("商品不存在或已下架");
            }
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            int points = user == null ? 0 : number(user, "user_integral");
            JsonObject data = goods.deepCopy();
            for (String list : new String[]{"goods_img_arr", "label_arr", "attribute_list", "attribute_item"}) {
                if (!data.has(list)) {
                    data.add(list, new JsonArray());
                }
            }
            data.addProperty("user_integral", String.valueOf(points));
            data.addProperty("is_buy", points >= number(goods, "shop_integral") ? "1" : "0");
            data.addProperty("goods_contents", b.host() + "h5/integral/goods_contents?id=" + id);
            return b.ok("", data);
        });

        b.on("integral/integral_goods_settlement", form -> refusing(() -> b.ok("", settlement(store, user(store, form),
                line(store, form.getOrDefault("id", ""), form.getOrDefault("attribute_id", ""), Backend.number(form, "num", 1))))));

        b.on("integral/integral_order_create", form -> refusing(() -> {
            JsonObject user = user(store, form);
            JsonObject line = line(store, form.getOrDefault("id", ""), form.getOrDefault("attribute_id", ""), Backend.number(form, "num", 1));
            return b.ok("兑换成功", exchange(store, user, line, form));
        }));

        // an earlier exchange (id) once more
        b.on("integral/integral_order_again_settlement", form -> refusing(() -> {
            JsonObject user = user(store, form);
            return b.ok("", settlement(store, user, again(store, order(store, user, form.getOrDefault("id", "")))));
        }));

        b.on("integral/integral_order_again_create", form -> refusing(() -> {
            JsonObject user = user(store, form);
            return b.ok("兑换成功", exchange(store, user, again(store, order(store, user, form.getOrDefault("id", ""))), form));
        }));

        // status "0" (or none) for all; word in the exchange number or the goods name
        b.on("integral/get_user_integral_order_list", form -> refusing(() -> {
            JsonObject user = user(store, form);
            String status = form.getOrDefault("status", "0");
            String word = form.getOrDefault("word", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : store.integralOrders.getOrDefault(text(user, "app_user_id"), Collections.emptyList())) {
                String name = text(order.getAsJsonArray("goods_list").get(0).getAsJsonObject(), "goods_name");
                if ((status.isEmpty() || "0".equals(status) || status.equals(text(order, "status")))
                        && (text(order, "order_no").contains(word) || name.contains(word))) {
                    JsonObject shown = order.deepCopy();
                    for (String[] one : STATUS) {
                        if (one[0].equals(text(order, "status"))) {
                            shown.addProperty("status_str", one[1]);
                            shown.addProperty("status_color", one[2]);
                        }
                    }
                    shown.addProperty("detail_url", b.host() + "h5/integral/order_detail?id=" + text(order, "id"));
                    shown.addProperty("logistics_url", b.host() + "h5/integral/logistics?id=" + text(order, "id"));
                    found.add(shown);
                }
            }
            return b.page(found, form);
        }));

        // a shipped exchange (status "3") is received
        b.on("integral/confirm_order", form -> refusing(() -> {
            JsonObject order = order(store, user(store, form), form.getOrDefault("id", ""));
            if (!"3".equals(text(order, "status"))) {
                throw new Refused("订单状态错误");
            }
            order.addProperty("status", "5");
            return b.ok("确认收货成功", null);
        }));

        b.on("integral/delete_order", form -> refusing(() -> {
            JsonObject user = user(store, form);
            store.integralOrders.get(text(user, "app_user_id")).remove(order(store, user, form.getOrDefault("id", "")));
            return b.ok("删除成功", null);
        }));
    }
}
