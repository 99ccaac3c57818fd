/*
 * The backend stand-in's state, in memory: users, the SMS codes it "sent", carts, uploaded files,
 * ... and the catalog read from seed.json. Part of the backend stand-in (see Backend).
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** the catalog of seed.json; its objects are the live records (stock and sales change in place) */
    public final JsonObject seed;
    /** users by phone (or email) */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** the last code "sent" to each phone (SMS) or email: a test or run reads it here */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** cart rows by app_user_id */
    public final Map<String, List<JsonObject>> carts = new HashMap<>();
    /**
     * order records by app_user_id, newest first (OrderEntity's fields and what the order keeps):
     * id, order_no, status ("1" unpaid 待付款, "2" paid 待发货, "3" 待收货, "4" 待评价, "5" 已完成,
     * "99" cancelled), status_str, status_color, pay_type ("1" Alipay, "2" WeChat Pay, "3" balance),
     * total_amount (CNY to pay), jpy_total_price, integral (金砂 used), goods_num, message,
     * address (the AddressEntity record), create_time (seconds), detail_url, logistics_url,
     * goods_list [{goods_id, attribute_id, attributes_value, goods_name, goods_price (CNY a piece),
     * jpy_goods_price, num, original_img, goods_type ("1" bought: the stand-in gives no gifts)}], group_id (the group-buy a group order is in)
     */
    public final Map<String, List<JsonObject>> orders = new HashMap<>();
    /**
     * shipping addresses by app_user_id, newest first: id, name, phone, area_code, province, city,
     * area, address, label_id, label_name, body_number, position_the, position_just, is_default "1"/"0"
     */
    public final Map<String, List<JsonObject>> addresses = new HashMap<>();
    /**
     * after-sale (refund) records by app_user_id, newest first, as the web pages that apply for them
     * leave them (AfterSaleEntity's fields): service, status_str, status_color, goods_name,
     * attributes_value, goods_img, goods_num, amount (CNY), amount_ry (JPY), detail_url
     */
    public final Map<String, List<JsonObject>> refunds = new HashMap<>();
    /** balance recharges by app_user_id: id, order_no, money, give_money, pay_type, status "0" unpaid / "1" paid, create_time, pay_time */
    public final Map<String, List<JsonObject>> recharges = new HashMap<>();
    /**
     * commissions a user earned on orders, by app_user_id: order_no, order_type ("1" sales split into
     * tuandui, zidian, guanli; else a bonus, jiangjin; all CNY), total_amount (CNY of the order),
     * goods_list (EarningsListEntity.GoodsListBean's fields), freeze "1" while frozen, create_time (seconds)
     */
    public final Map<String, List<JsonObject>> earnings = new HashMap<>();
    /**
     * withdrawal applications by app_user_id, newest first: id, type ("1" Alipay, "2" WeChat, "3"
     * balance), type_str, apply_amount, poundage_amount, arrival_amount, account, realname, status
     * ("0" in progress, "1" done, "2" failed), reason, create_time (text)
     */
    public final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    /** collected goods ids by app_user_id, newest first */
    public final Map<String, List<String>> collects = new HashMap<>();
    /** browsing records by app_user_id, newest first: id, goods_id, date (yyyy-MM-dd); one a goods a day */
    public final Map<String, List<JsonObject>> browsing = new HashMap<>();
    /**
     * bargains users started: id, bargain_id (the seed bargain), goods_id, app_user_id, attribute_id,
     * attributes_value, present_price (CNY now), end_time (seconds), helpers [{app_user_id, price (CNY cut),
     * create_time}], order_id once bought
     */
    public final List<JsonObject> bargains = new ArrayList<>();
    /**
     * goods questions: id, goods_id, type, app_user_id, title, create_time, answers [{id, app_user_id,
     * contents, create_time, likes [app_user_id], replies [{id, app_user_id, to_user_id, contents,
     * create_time, likes [app_user_id]}]}]
     */
    public final List<JsonObject> questions = new ArrayList<>();
    /** messages by app_user_id, oldest first: type (order, system, service, like, reply, reward, fans), contents, is_read "0"/"1" */
    public final Map<String, List<JsonObject>> messages = new HashMap<>();
    /** the goods ids each user has chosen for the live room they are preparing, by app_user_id */
    public final Map<String, JsonArray> liveGoods = new HashMap<>();
    /**
     * group-buys users opened: id, goods_id, app_user_id (the leader), number (the people it needs),
     * members [app_user_id of those whose order in it is paid, the leader first], end_time (seconds),
     * status ("1" open, "2" formed, "3" failed), deleted [app_user_id: the members who took it off their list of group-buys]
     */
    public final List<JsonObject> groups = new ArrayList<>();
    /**
     * points-shop exchanges by app_user_id, newest first: id, order_no, status ("2" 待发货, "3" 待收货,
     * "5" 已完成), address (the AddressEntity record), message, total_integral, goods_list [{goods_id,
     * attribute_id, attributes_value, goods_name, original_img, goods_price (金砂 a piece), num, total_price}]
     */
    public final Map<String, List<JsonObject>> integralOrders = new HashMap<>();
    /** the feedback users sent, oldest first */
    public final List<JsonObject> feedback = new ArrayList<>();
    /**
     * points (金砂) and growth records by app_user_id, newest first: field (the user's total they
     * changed: user_integral or user_growth), name, amount (earned, or used when below 0), create_time
     * (seconds); see credit. Points are earned by signing in, used in orders and exchanges, and come
     * back when an order is cancelled; a paid order earns its whole CNY amount in growth
     */
    public final Map<String, List<JsonObject>> records = new HashMap<>();
    /** the days (yyyy-MM-dd) each user signed in on, by app_user_id, oldest first */
    public final Map<String, List<String>> signIns = new HashMap<>();
    /**
     * the task activities users took part in (the task pages keep them), by app_user_id, newest first:
     * id, activity_id, activity_name, detail_url, prize_name, prize_pic_url, start_time, end_time,
     * status ("1" 审核中, "2" 已通过, "3" 已领奖, "4" 未通过), status_centent (the review's word),
     * pic_url (the picture the user handed in), identity_list [{title, value}] (what the user filled in),
     * create_time (yyyy-MM-dd HH:mm)
     */
    public final Map<String, List<JsonObject>> tasks = new HashMap<>();
    /** uploaded files by name, served back under files/ */
    public final Map<String, byte[]> files = new HashMap<>();
    /**
     * community posts, newest first: id, user_id (the author's id), category_id, title, contents,
     * pic_url ("url|w*h;..."), goods_ids, create_time, likes and collects ({user_id, create_time})
     */
    public final List<JsonObject> posts = new ArrayList<>();
    /**
     * replies to posts, oldest first: id, community_id, reply_id (the reply it answers, "0" for the
     * post), user_id, to_user_id, contents, create_time, likes ({user_id, create_time})
     */
    public final List<JsonObject> replies = new ArrayList<>();
    /** community follows, newest first: user_id follows follow_user_id since create_time */
    public final List<JsonObject> follows = new ArrayList<>();
    /** goods ids picked to link to a post, by app_user_id + "/" + community_id ("0": the post being written) */
    public final Map<String, List<String>> linkedGoods = new HashMap<>();
    private int lastId = 1000;

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** the seed list of the given name, as objects */
    public List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** the seed object of the list with the given id, or null */
    public JsonObject seedItem(String name, String id) {
        for (JsonObject item : seedList(name)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** JPY a CNY: catalog prices (shop_price, vip_price, market_price, a SKU's price) are CNY */
    public static final int JPY_PER_CNY = 20;

    /** the amount written plainly: 128.00 as "128", 6.50 as "6.5" */
    public static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** sets name to the JPY figure and name_rmb to the CNY one of the CNY price */
    public static void price(JsonObject to, String name, String cny) {
        BigDecimal amount = new BigDecimal(cny == null || cny.isEmpty() ? "0" : cny);
        to.addProperty(name, money(amount.multiply(BigDecimal.valueOf(JPY_PER_CNY))));
        to.addProperty(name + "_rmb", money(amount));
    }

    /** the current time in seconds */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** adds the amount to the user's total under the field (user_integral or user_growth) and records it */
    public void credit(JsonObject user, String field, String name, int amount) {
        if (amount == 0) {
            return;
        }
        int total = user.has(field) ? user.get(field).getAsInt() : 0;
        user.addProperty(field, String.valueOf(total + amount));
        JsonObject record = new JsonObject();
        record.addProperty("field", field);
        record.addProperty("name", name);
        record.addProperty("amount", amount);
        record.addProperty("create_time", now());
        records.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(0, record);
    }

    /** a fresh id, unique in this store */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** the user with this app_user_id, or null */
    public JsonObject user(String appUserId) {
        for (JsonObject user : users.values()) {
            if (user.get("app_user_id").getAsString().equals(appUserId)) {
                return user;
            }
        }
        return null;
    }

    /** registers a user under the phone or email (the account), with the fields UserEntity reads */
    public JsonObject addUser(String account, String password) {
        String id = nextId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("app_user_id", "u" + id);
        user.addProperty("phone", account.contains("@") ? "" : account);
        user.addProperty("email", account.contains("@") ? account : "");
        user.addProperty("password", password);
        user.addProperty("is_password", password.isEmpty() ? "0" : "1");
        user.addProperty("nickname", "用户" + id);
        user.addProperty("portrait", "");
        user.addProperty("area_code", "86");
        user.addProperty("is_vip", "1");
        user.addProperty("role_id", "1");
        user.addProperty("is_anchor", "0");
        user.addProperty("is_sign", "0");
        user.addProperty("user_money", "0");
        user.addProperty("user_integral", "0");
        user.addProperty("user_growth", 0);
        user.addProperty("role_name", "");
        user.addProperty("sex", "");
        user.addProperty("birthday", "");
        user.addProperty("is_unionid", "0");
        users.put(account, user);
        return user;
    }
}
