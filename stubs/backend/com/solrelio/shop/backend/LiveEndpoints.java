/*
 * The live-room endpoints of the backend stand-in (see Backend): the room list, joining and liking a
 * room, an anchor's new room, the goods chosen for a room and the room's share card. Rooms are the
 * "rooms" of seed.json, where new rooms are added; a room's goods are its "goods_ids", and the goods
 * a user chooses before opening a room (room "0", or "" in the lists) are kept in Store.liveGoods.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // the rooms, newest first
        b.on("room/get_list", form -> {
            List<JsonObject> rooms = store.seedList("rooms");
            Collections.reverse(rooms);
            return b.page(rooms, form);
        });

        // one more viewer of the room
        b.on("room/join_room", form -> {
            JsonObject room = room(store, form);
            if (room == null) {
                return Backend.fail("直播间不存在");
            }
            add(room, "audienceCount");
            return b.ok("", null);
        });

        // one more like of the room
        b.on("room/do_like", form -> {
            JsonObject room = room(store, form);
            if (room == null) {
                return Backend.fail("直播间不存在");
            }
            add(room, "likeCount");
            return b.ok("点赞成功", null);
        });

        // an anchor's new room with the cover and the goods chosen for it
        b.on("room/create_room", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("请先登录");
            }
            if (!"1".equals(user.get("is_anchor").getAsString())) {
                return Backend.fail("您还不能开播");
            }
            if (form.getOrDefault("image_url", "").isEmpty()) {
                return Backend.fail("请上传封面图");
            }
            JsonArray goods = store.liveGoods.remove(user.get("app_user_id").getAsString());
            JsonObject room = new JsonObject();
            String id = store.nextId();
            room.addProperty("roomID", id);
            room.addProperty("playUrl", "rtmp://live.shop.example/live/" + id);
            room.addProperty("userId", user.get("id").getAsString());
            room.addProperty("nickname", user.get("nickname").getAsString());
            room.addProperty("portrait", user.get("portrait").getAsString());
            room.addProperty("frontcover", form.get("image_url"));
            room.addProperty("likeCount", "0");
            room.addProperty("audienceCount", "0");
            room.add("goods_ids", goods == null ? new JsonArray() : goods);
            store.seed.getAsJsonArray("rooms").add(room);
            JsonObject data = new JsonObject();
            data.addProperty("room_id", id);
            return b.ok("创建成功", data);
        });

        // type "1" the room's goods, "2" the goods of the user's paid orders, "3" those the user collected, "4" goods named like
        // key_word; each with is_select "1" when chosen for the room
        b.on("room/get_goods_list", form -> {
            JsonArray chosen = goodsOf(store, form);
            if (chosen == null) {
                return Backend.fail("直播间不存在");
            }
            String user = form.getOrDefault("app_user_id", "");
            List<String> ids = new ArrayList<>();
            switch (form.getOrDefault("type", "")) {
                case "1":
                    for (JsonElement id : chosen) {
                        ids.add(id.getAsString());
                    }
                    break;
                case "2":
                    for (JsonObject order : store.orders.getOrDefault(user, Collections.emptyList())) {
                        if (order.get("status").getAsString().equals("1") || order.get("status").getAsString().equals("99")) {
                            continue;
                        }
                        for (JsonElement row : order.getAsJsonArray("goods_list")) {
                            ids.add(row.getAsJsonObject().get("goods_id").getAsString());
                        }
                    }
                    break;
                case "3":
                    ids.addAll(store.collects.getOrDefault(user, Collections.emptyList()));
                    break;
                case "4":
                    for (JsonObject goods : store.seedList("goods")) {
                        if (goods.get("goods_name").getAsString().contains(form.getOrDefault("key_word", ""))) {
                            ids.add(goods.get("id").getAsString());
                        }
                    }
                    break;
                default:
                    return Backend.fail("类型错误");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) {
                JsonObject goods = store.seedItem("goods", id);
                if (goods == null || rows.stream().anyMatch(r -> r.get("id").getAsString().equals(id))) {
                    continue;
                }
                JsonObject row = GoodsEndpoints.card(store, goods);
                JsonArray attributes = new JsonArray();
                JsonArray items = new JsonArray();
                for (JsonObject attribute : store.seedList("attributes")) {
                    if (attribute.get("goods_id").getAsString().equals(id)) {
                        attributes.add(attribute);
                    }
                }
                for (JsonObject sku : store.seedList("skus")) {
                    if (sku.get("goods_id").getAsString().equals(id)) {
                        JsonObject item = sku.deepCopy();
                        Store.price(item, "price", sku.get("price").getAsString());
                        Store.price(item, "vip_price", sku.get("vip_price").getAsString());
                        items.add(item);
                    }
                }
                row.add("attribute_list", attributes);
                row.add("attribute_item", items);
                row.addProperty("is_select", chosen.contains(goods.get("id")) ? "1" : "0");
                rows.add(row);
            }
            return b.page(rows, form);
        });

        // chooses the goods for the room, or takes it out when it was chosen
        b.on("room/select_goods", form -> {
            JsonArray chosen = goodsOf(store, form);
            JsonObject goods = store.seedItem("goods", form.getOrDefault("goods_id", ""));
            if (chosen == null || goods == null) {
                return Backend.fail(chosen == null ? "直播间不存在" : "商品不存在");
            }
            if (!chosen.remove(goods.get("id"))) {
                chosen.add(goods.get("id"));
            }
            return b.ok("", selection(chosen));
        });

        b.on("room/get_select_goods", form -> {
            JsonArray chosen = goodsOf(store, form);
            return chosen == null ? Backend.fail("直播间不存在") : b.ok("", selection(chosen));
        });

        // takes the goods of goods_ids ("1,2,") out of the room's goods
        b.on("room/delete_select_goods", form -> {
            JsonArray chosen = goodsOf(store, form);
            if (chosen == null) {
                return Backend.fail("直播间不存在");
            }
            for (String id : form.getOrDefault("goods_ids", "").split(",")) {
                chosen.remove(new JsonPrimitive(id));
            }
            return b.ok("删除成功", selection(chosen));
        });

        // puts the room's goods in the order of goods_ids ("2,1,"); goods it leaves out follow in their old order
        b.on("room/update_goods_sort", form -> {
            JsonArray chosen = goodsOf(store, form);
            if (chosen == null) {
                return Backend.fail("直播间不存在");
            }
            JsonArray rest = chosen.deepCopy();
            while (chosen.size() > 0) {
                chosen.remove(0);
            }
            for (String id : form.getOrDefault("goods_ids", "").split(",")) {
                if (rest.remove(new JsonPrimitive(id))) {
                    chosen.add(id);
                }
            }
            chosen.addAll(rest);
            return b.ok("排序成功", selection(chosen));
        });

        // the share card of a room (type "2")
        b.on("user/get_room_share_data", form -> {
            JsonObject room = room(store, form);
            if (room == null) {
                return Backend.fail("直播间不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("share_title", room.get("nickname").getAsString() + "的直播间");
            data.addProperty("share_content", "正在直播，快来看看吧");
            data.addProperty("share_img", room.get("frontcover").getAsString());
            data.addProperty("share_url", b.host() + "room/share?room_id=" + room.get("roomID").getAsString());
            return b.ok("", data);
        });
    }

    /** the room of the form's room_id, or null */
    private static JsonObject room(Store store, Map<String, String> form) {
        for (JsonObject room : store.seedList("rooms")) {
            if (room.get("roomID").getAsString().equals(form.get("room_id"))) {
                return room;
            }
        }
        return null;
    }

    /** the goods ids chosen for the form's room: a room's own, or for "" and "0" the user's room being prepared */
    private static JsonArray goodsOf(Store store, Map<String, String> form) {
        String roomId = form.getOrDefault("room_id", "");
        if (roomId.isEmpty() || roomId.equals("0")) {
            return store.liveGoods.computeIfAbsent(form.getOrDefault("app_user_id", ""), user -> new JsonArray());
        }
        JsonObject room = room(store, form);
        return room == null ? null : room.getAsJsonArray("goods_ids");
    }

    /** NumEntity's select_nums and select_goods_ids ("1,2") */
    private static JsonObject selection(JsonArray chosen) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : chosen) {
            ids.add(id.getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("select_nums", String.valueOf(ids.size()));
        data.addProperty("select_goods_ids", String.join(",", ids));
        return data;
    }

    /** adds one to the room's count (text) */
    private static void add(JsonObject room, String count) {
        room.addProperty(count, String.valueOf(Integer.parseInt(room.get(count).getAsString()) + 1));
    }
}
