/*
 * The browsing endpoints of the backend stand-in (see Backend): activities, categories, rankings,
 * brands, brand stores, goods search and the goods lists with their filters, all computed from the
 * catalog in seed.json.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class BrowseEndpoints {

    /** the filter sections: by brand, by third-level category, and the fixed picks below */
    static final String BRAND = "品牌", CATEGORY = "分类", PRETTY = "美美为您筛选", PRICE = "价格";
    static final String IN_STOCK = "仅看有货";

    private BrowseEndpoints() {
    }

    /** the seconds left until the activity's end_time, 0 once it ended */
    static long secondsLeft(JsonObject activity) {
        LocalDateTime end = LocalDateTime.parse(activity.get("end_time").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return Math.max(0, Duration.between(LocalDateTime.now(), end).getSeconds());
    }

    static void register(Backend b) {
        Store store = b.store;

        // the activities, with the seconds left until each end_time (0 once ended) and the goods of
        // goods_ids (a row without them keeps its own time_diff and goods_list)
        b.on("activity/get_list", form -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject activity : store.seedList("promotions")) {
                JsonObject row = activity.deepCopy();
                if (activity.has("end_time")) {
                    row.addProperty("time_diff", secondsLeft(activity));
                }
                if (activity.has("goods_ids")) {
                    JsonArray goods = new JsonArray();
                    for (String id : activity.get("goods_ids").getAsString().split(",")) {
                        goods.add(GoodsEndpoints.card(store, store.seedItem("goods", id)));
                    }
                    row.add("goods_list", goods);
                }
                list.add(row);
            }
            return b.list(list);
        });

        // the categories under the id, each with its own sub-categories as sub_list
        b.on("goods/get_sub_category_list", form -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject category : children(store, form.getOrDefault("id", ""))) {
                JsonObject row = category.deepCopy();
                JsonArray sub = new JsonArray();
                children(store, category.get("id").getAsString()).forEach(sub::add);
                row.add("sub_list", sub);
                list.add(row);
            }
            return b.list(list);
        });

        // per top-level category (the id, or all but "0"), a ranking per sub-category (the cate_id,
        // or all): its goods by sales, best first, numbered in subscript
        b.on("goods/goods_hot_list", form -> {
            String id = form.getOrDefault("id", ""), cateId = form.getOrDefault("cate_id", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject parent : children(store, "0")) {
                if (!id.isEmpty() && !parent.get("id").getAsString().equals(id)) {
                    continue;
                }
                JsonArray cates = new JsonArray();
                for (JsonObject cate : children(store, parent.get("id").getAsString())) {
                    if (!cateId.isEmpty() && !cate.get("id").getAsString().equals(cateId)) {
                        continue;
                    }
                    List<JsonObject> goods = new ArrayList<>();
                    for (JsonObject item : store.seedList("goods")) {
                        if (under(store, item.get("category_id").getAsString(), cate.get("id").getAsString())) {
                            goods.add(item);
                        }
                    }
                    goods.sort(Comparator.comparing((JsonObject g) -> g.get("sales_num").getAsInt()).reversed());
                    JsonArray ranked = new JsonArray();
                    for (JsonObject item : goods) {
                        JsonObject row = GoodsEndpoints.card(store, item);
                        row.add("sales_num", item.get("sales_num"));
                        row.addProperty("subscript", String.valueOf(ranked.size() + 1));
                        row.add("face_img", row.get("list_pic"));
                        row.add("rmb_shop_price", row.get("shop_price_rmb"));
                        row.add("rmb_market_price", row.get("market_price_rmb"));
                        ranked.add(row);
                    }
                    JsonObject row = cate.deepCopy();
                    row.add("goods_list", ranked);
                    cates.add(row);
                }
                JsonObject row = parent.deepCopy();
                row.add("cate_list", cates);
                list.add(row);
            }
            return b.list(list);
        });

        // the brands grouped by their letter, A to Z
        b.on("goods/get_letter_brand_list", form -> {
            Map<String, JsonArray> letters = new TreeMap<>();
            for (JsonObject brand : store.seedList("brands")) {
                letters.computeIfAbsent(brand.get("brand_letter").getAsString(), k -> new JsonArray()).add(brand);
            }
            List<JsonObject> list = new ArrayList<>();
            letters.forEach((letter, brands) -> {
                JsonObject row = new JsonObject();
                row.addProperty("brand_letter", letter);
                row.add("list", brands);
                list.add(row);
            });
            return b.list(list);
        });

        // the brands by popularity: the most goods sold first
        b.on("goods/get_brand_list_default", form -> {
            List<JsonObject> brands = store.seedList("brands");
            brands.sort(Comparator.comparing((JsonObject brand) -> {
                int sold = 0;
                for (JsonObject item : brandGoods(store, brand.get("id").getAsString())) {
                    sold += item.get("sales_num").getAsInt();
                }
                return sold;
            }).reversed());
            return b.list(brands);
        });

        // a brand's store: its texts, goods count and what a share shows
        b.on("brand/get_brand_data", form -> {
            String id = form.getOrDefault("brand_id", "");
            JsonObject brand = store.seedItem("brands", id);
            if (brand == null) {
                return Backend.fail("品牌不存在");
            }
            JsonObject data = brand.deepCopy();
            data.addProperty("goods_count", String.valueOf(brandGoods(store, id).size()));
            data.addProperty("share_title", brand.get("brand_name").getAsString());
            data.addProperty("share_content", brand.get("contents").getAsString());
            data.addProperty("share_img", brand.get("pic_url").getAsString());
            data.addProperty("share_url", b.host() + "h5/brand?id=" + id);
            return b.ok("", data);
        });

        // the filter sections of a brand's goods, and of the goods that match a search
        b.on("brand/get_tabbar_list", form -> b.list(sections(store, matching(store, form), CATEGORY)));
        b.on("goods/get_tabbar_list", form -> b.list(sections(store, matching(store, form), BRAND, CATEGORY)));

        // the fixed picks and price bands over the goods that match the name and category
        b.on("goods/get_price_list", form -> {
            JsonObject pretty = section(PRETTY);
            pretty.getAsJsonArray("list").add(option(IN_STOCK, ""));
            JsonObject price = section(PRICE);
            List<JsonObject> goods = matching(store, form);
            goods.sort(Comparator.comparing(g -> g.get("shop_price").getAsDouble()));
            int band = Math.max(1, (goods.size() + 2) / 3);
            for (int i = 0; i < goods.size(); i += band) {
                String min = Store.money(goods.get(i).get("shop_price").getAsBigDecimal());
                String max = Store.money(goods.get(Math.min(goods.size(), i + band) - 1).get("shop_price").getAsBigDecimal());
                JsonObject option = option(min + "-" + max, "");
                option.addProperty("min_price", min);
                option.addProperty("max_price", max);
                price.getAsJsonArray("list").add(option);
            }
            return b.list(Arrays.asList(pretty, price));
        });

        // a brand's goods, and the goods of a search or category, filtered, sorted and paged
        b.on("brand/get_brand_goods_list", form -> b.page(cards(store, matching(store, form)), form));
        b.on("goods/get_list", form -> b.page(cards(store, matching(store, form)), form));

        b.on("goods/get_hot_search_list", form -> b.list(store.seedList("hot_words")));

        // the names of the goods whose name holds the text
        b.on("goods/get_search_list", form -> {
            List<JsonObject> names = new ArrayList<>();
            for (JsonObject item : store.seedList("goods")) {
                if (item.get("goods_name").getAsString().contains(form.getOrDefault("goods_name", ""))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("goods_name", item.get("goods_name").getAsString());
                    names.add(row);
                }
            }
            return b.list(names);
        });
    }

    /** the categories whose parent is the id (a top-level category is not its own child) */
    private static List<JsonObject> children(Store store, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : store.seedList("categories")) {
            if (category.get("parent_id").getAsString().equals(id) && !category.get("id").getAsString().equals(id)) {
                list.add(category);
            }
        }
        return list;
    }

    /** whether the category is the ancestor or lies below it */
    private static boolean under(Store store, String categoryId, String ancestor) {
        for (JsonObject category = store.seedItem("categories", categoryId); category != null;
             category = store.seedItem("categories", category.get("parent_id").getAsString())) {
            if (category.get("id").getAsString().equals(ancestor)) {
                return true;
            }
            if (category.get("parent_id").getAsString().equals(category.get("id").getAsString())) {
                break;
            }
        }
        return false;
    }

    private static List<JsonObject> brandGoods(Store store, String brandId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("brand_id", brandId);
        return matching(store, form);
    }

    /** the goods as the lists show them */
    private static List<JsonObject> cards(Store store, List<JsonObject> goods) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject item : goods) {
            cards.add(GoodsEndpoints.card(store, item));
        }
        return cards;
    }

    /**
     * The seed goods that match the form: goods_name in the name, key words or brand name,
     * category_three_id, brand_id, the price range (shop_price, in CNY) and json
     * ([{"name":section,"title":"a,b,"}], one of the titles of each section). type 1 sorts by
     * sales, 2 puts the newest goods first, 3 by price (type_sort 1 low to high, 2 high to low); any
     * other keeps the catalog order.
     */
    static List<JsonObject> matching(Store store, Map<String, String> form) {
        Map<String, List<String>> picks = new LinkedHashMap<>();
        String json = form.getOrDefault("json", "");
        if (!json.isEmpty()) {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                List<String> titles = new ArrayList<>(Arrays.asList(element.getAsJsonObject().get("title").getAsString().split(",")));
                titles.remove("");
                if (!titles.isEmpty()) {
                    picks.put(element.getAsJsonObject().get("name").getAsString(), titles);
                }
            }
        }
        String name = form.getOrDefault("goods_name", "");
        String category = form.getOrDefault("category_three_id", ""), brand = form.getOrDefault("brand_id", "");
        String min = form.getOrDefault("min_price", ""), max = form.getOrDefault("max_price", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : store.seedList("goods")) {
            double price = item.get("shop_price").getAsDouble();
            boolean match = (item.get("goods_name").getAsString() + " " + item.get("key_word").getAsString() + " "
                    + values(store, item, BRAND).get(0)).contains(name)
                    && (category.isEmpty() || category.equals(item.get("category_id").getAsString()))
                    && (brand.isEmpty() || brand.equals(item.get("brand_id").getAsString()))
                    && (min.isEmpty() || price >= Double.parseDouble(min))
                    && (max.isEmpty() || price <= Double.parseDouble(max));
            for (Map.Entry<String, List<String>> pick : picks.entrySet()) {
                List<String> values = values(store, item, pick.getKey());
                match &= values == null || pick.getValue().stream().anyMatch(values::contains);
            }
            if (match) {
                list.add(item);
            }
        }
        String type = form.getOrDefault("type", "");
        if (type.equals("1")) {
            list.sort(Comparator.comparing((JsonObject g) -> g.get("sales_num").getAsInt()).reversed());
        } else if (type.equals("2")) {
            list.sort(Comparator.comparing((JsonObject g) -> g.get("id").getAsInt()).reversed());
        } else if (type.equals("3")) {
            Comparator<JsonObject> byPrice = Comparator.comparing(g -> g.get("shop_price").getAsDouble());
            list.sort("2".equals(form.get("type_sort")) ? byPrice.reversed() : byPrice);
        }
        return list;
    }

    /** the titles the goods has in the section (its brand, its category, or the picks it fits); null for another section */
    private static List<String> values(Store store, JsonObject goods, String section) {
        List<String> values = new ArrayList<>();
        if (BRAND.equals(section)) {
            values.add(store.seedItem("brands", goods.get("brand_id").getAsString()).get("brand_name").getAsString());
        } else if (CATEGORY.equals(section)) {
            values.add(store.seedItem("categories", goods.get("category_id").getAsString()).get("category_name").getAsString());
        } else if (PRETTY.equals(section)) {
            if (goods.get("inventory").getAsInt() > 0) {
                values.add(IN_STOCK);
            }
        } else {
            return null;
        }
        return values;
    }

    /** the named sections with the titles the goods have in them (a brand with its logo) */
    private static List<JsonObject> sections(Store store, List<JsonObject> goods, String... names) {
        List<JsonObject> list = new ArrayList<>();
        for (String name : names) {
            JsonObject section = section(name);
            List<String> seen = new ArrayList<>();
            for (JsonObject item : goods) {
                for (String title : values(store, item, name)) {
                    if (!seen.contains(title)) {
                        seen.add(title);
                        section.getAsJsonArray("list").add(option(title, BRAND.equals(name)
                                ? store.seedItem("brands", item.get("brand_id").getAsString()).get("pic_url").getAsString() : ""));
                    }
                }
            }
            if (!seen.isEmpty()) {
                list.add(section);
            }
        }
        return list;
    }

    private static JsonObject section(String title) {
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.add("list", new JsonArray());
        return section;
    }

    private static JsonObject option(String title, String picUrl) {
        JsonObject option = new JsonObject();
        option.addProperty("title", title);
        option.addProperty("pic_url", picUrl);
        return option;
    }
}
