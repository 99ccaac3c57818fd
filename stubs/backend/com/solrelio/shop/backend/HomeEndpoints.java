/*
 * The home tab's endpoints of the backend stand-in (see Backend): banners, the activity strip,
 * boards, the pop-up after login, the recommended goods, the message badge and the scan search.
 */
package com.solrelio.shop.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeEndpoints {

    /** the message types, each counted under its MessageCenterEntity field */
    private static final String[][] MESSAGE_COUNTS = {{"order", "order_count"}, {"system", "system_count"},
            {"service", "service_count"}, {"like", "like_count"}, {"reply", "reply_count"},
            {"reward", "reward_count"}, {"fans", "new_fans"}};

    private static final Gson GSON = new Gson();

    private HomeEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the pop-up screens each user has been shown, by app_user_id
        Map<String, Set<String>> shownScreens = new HashMap<>();

        // the banners of the category_type (1 home, 2 activities) and the home page's share texts
        b.on("banner/get_banner_list", form -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : store.seedList("banners")) {
                if (banner.get("category_type").getAsString().equals(form.getOrDefault("category_type", ""))) {
                    banners.add(banner);
                }
            }
            JsonObject data = new JsonObject();
            data.add("share_data", store.seed.get("home_share"));
            data.add("datalist", GSON.toJsonTree(banners));
            return b.ok("", data);
        });

        // the first page_size activities
        b.on("banner/get_activity_list", form -> b.page(store.seedList("activities"), form));

        // the boards: picture blocks as seeded, goods rows with the cards of their goods_ids
        b.on("banner/get_board_list", form -> {
            List<JsonObject> boards = new ArrayList<>();
            for (JsonObject board : store.seedList("boards")) {
                JsonObject shown = board.deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement id : board.getAsJsonArray("goods_ids")) {
                    goods.add(GoodsEndpoints.card(store, store.seedItem("goods", id.getAsString())));
                }
                shown.add("goods_list", goods);
                boards.add(shown);
            }
            return b.list(boards);
        });

        // the next pop-up screen this user has not been shown yet
        b.on("banner/get_activity_screen", form -> {
            String user = form.getOrDefault("app_user_id", "");
            if (store.user(user) == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            Set<String> shown = shownScreens.computeIfAbsent(user, k -> new HashSet<>());
            for (JsonObject screen : store.seedList("activity_screens")) {
                if (shown.add(screen.get("id").getAsString())) {
                    return b.ok("", screen);
                }
            }
            return Backend.fail("暂无活动");
        });

        // the recommended goods (type 1): best-selling first, paged
        b.on("goods/get_home_goods_list", form -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject goods : GoodsEndpoints.bestSellers(store)) {
                cards.add(GoodsEndpoints.card(store, goods));
            }
            return b.page(cards, form);
        });

        // the user's unread messages counted by type, with the latest text of each type (like_str ...)
        b.on("message/get_message_center", form -> {
            String user = form.getOrDefault("app_user_id", "");
            if (store.user(user) == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            JsonObject data = new JsonObject();
            int all = 0;
            for (String[] kind : MESSAGE_COUNTS) {
                int count = 0;
                String latest = "";
                for (JsonObject message : store.messages.getOrDefault(user, Collections.emptyList())) {
                    if (message.get("type").getAsString().equals(kind[0]) && message.get("is_read").getAsString().equals("0")) {
                        count++;
                        latest = message.get("contents").getAsString();
                    }
                }
                data.addProperty(kind[1], count);
                data.addProperty(kind[0] + "_str", latest);
                all += count;
            }
            data.addProperty("all_message_count", String.valueOf(all));
            return b.ok("", data);
        });

        // the goods whose bar_code is the scanned code, and a page of the other goods (best-selling first) as recommendations
        b.on("goods/get_search_sku", form -> {
            List<JsonObject> found = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject goods : GoodsEndpoints.bestSellers(store)) {
                boolean scanned = goods.get("bar_code").getAsString().equals(form.getOrDefault("search", ""));
                (scanned ? found : others).add(GoodsEndpoints.card(store, goods));
            }
            JsonObject data = b.page(others, form).getAsJsonObject("data");
            data.add("recommend_list", data.remove("datalist"));
            data.add("datalist", GSON.toJsonTree(found));
            return b.ok("", data);
        });
    }
}
