/*
 * The mine tab's endpoints of the backend stand-in (see Backend): shipping addresses, the user's
 * orders (GoodsEndpoints' records: list, cancel, delete, confirm receipt, change of address,
 * review, buy again),
 * after-sale records, the balance and its recharges, earnings and withdrawals. A recharge is paid
 * through WeChat Pay or Alipay, billing services that are not rebuilt here: it stays unpaid until
 * paid(...) hears that its trade was paid, as their servers would tell the shop's.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MineEndpoints {

    /** seconds an unpaid order waits for its payment before it is cancelled */
    static final long PAY_WINDOW = 1800;
    /** the service charge of a withdrawal to Alipay or WeChat, in percent of the amount (at least 0.1) */
    static final BigDecimal SERVE_CHANGE = new BigDecimal("0.6");
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "area_code", "province", "city", "area", "address",
            "label_id", "body_number", "position_the", "position_just"};

    private MineEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // the default first: the goods details show the first one as the address the user ships to
        b.on("user_address/get_address_list", form -> signedIn(b, form, user -> {
            List<JsonObject> addresses = new ArrayList<>(of(store.addresses, user));
            addresses.sort(Comparator.comparing(address -> !"1".equals(address.get("is_default").getAsString())));
            return b.page(addresses, form);
        }));

        b.on("user_address/get_address_label", form -> b.list(store.seedList("address_labels")));

        b.on("user_address/get_address_data", form -> signedIn(b, form, user -> {
            JsonObject address = byId(of(store.addresses, user), form.get("id"));
            return address == null ? Backend.fail("地址不存在") : b.ok("", address);
        }));

        // id "" adds an address (the first one is the default), else the address of the id is rewritten
        b.on("user_address/address_action", form -> signedIn(b, form, user -> {
            for (String key : new String[]{"name", "phone", "province", "address"}) {
                if (form.getOrDefault(key, "").trim().isEmpty()) {
                    return Backend.fail("请填写完整的收货信息");
                }
            }
            List<JsonObject> addresses = of(store.addresses, user);
            String id = form.getOrDefault("id", "");
            JsonObject address = id.isEmpty() ? new JsonObject() : byId(addresses, id);
            if (address == null) {
                return Backend.fail("地址不存在");
            }
            if (id.isEmpty()) {
                address.addProperty("id", store.nextId());
                address.addProperty("is_default", addresses.isEmpty() ? "1" : "0");
                addresses.add(0, address);
            }
            for (String key : ADDRESS_FIELDS) {
                address.addProperty(key, form.getOrDefault(key, ""));
            }
            JsonObject label = store.seedItem("address_labels", form.getOrDefault("label_id", ""));
            address.addProperty("label_name", label == null ? "" : label.get("label_name").getAsString());
            return b.ok("保存成功", null);
        }));

        b.on("user_address/set_address_default", form -> signedIn(b, form, user -> {
            List<JsonObject> addresses = of(store.addresses, user);
            if (byId(addresses, form.get("id")) == null) {
                return Backend.fail("地址不存在");
            }
            for (JsonObject one : addresses) {
                one.addProperty("is_default", one.get("id").getAsString().equals(form.get("id")) ? "1" : "0");
            }
            return b.ok("设置成功", null);
        }));

        b.on("user_address/delete_address", form -> signedIn(b, form, user ->
                of(store.addresses, user).remove(byId(of(store.addresses, user), form.get("id"))) ? b.ok("删除成功", null) : Backend.fail("地址不存在")));

        // takes pasted text apart: the mobile by its digits, the province, city and district by the
        // names of the app's city picker, the detail as the word after the district, the name as the words left
        b.on("user_address/get_address_info", form -> {
            Matcher mobile = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)").matcher(form.getOrDefault("address", ""));
            JsonObject info = new JsonObject();
            info.addProperty("mobile", mobile.find() ? mobile.group() : "");
            String text = mobile.replaceFirst(" ");
            String[] keys = {"province_name", "city_name", "area_name"};
            String[] lists = {"cityList", "districtList"};
            JsonArray level = regions();
            int start = -1;
            int end = 0;
            for (int i = 0; i < keys.length; i++) {
                JsonObject found = null;
                for (JsonElement one : level) {
                    // looked for after the level above, as a city may be named as its province
                    int at = text.indexOf(one.getAsJsonObject().get("name").getAsString(), end);
                    if (at >= 0) {
                        found = one.getAsJsonObject();
                        start = start < 0 ? at : start;
                        end = at + found.get("name").getAsString().length();
                        break;
                    }
                }
                info.addProperty(keys[i], found == null ? "" : found.get("name").getAsString());
                level = found == null || i == lists.length ? new JsonArray() : found.getAsJsonArray(lists[i]);
            }
            String after = start < 0 ? "" : text.substring(end).trim();
            info.addProperty("info", after.split("\\s+")[0]);
            String left = start < 0 ? text : text.substring(0, start) + " " + after.substring(info.get("info").getAsString().length());
            info.addProperty("name", left.trim().replaceAll("\\s+", " "));
            return b.ok("", info);
        });

        // the user's orders of a status ("0" all) whose number or goods hold the word; unpaid ones
        // past their time are cancelled, the others say the seconds left to pay
        b.on("order/get_order_list", form -> signedIn(b, form, user -> {
            String status = form.getOrDefault("status", "0");
            String word = form.getOrDefault("word", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : of(store.orders, user)) {
                long remain = "1".equals(order.get("status").getAsString()) ? order.get("create_time").getAsLong() + PAY_WINDOW - Store.now() : 0;
                if (remain <= 0 && "1".equals(order.get("status").getAsString())) {
                    cancel(store, user, order);
                }
                boolean named = order.get("order_no").getAsString().contains(word);
                for (JsonElement line : order.getAsJsonArray("goods_list")) {
                    named |= line.getAsJsonObject().get("goods_name").getAsString().contains(word);
                }
                if (named && ("0".equals(status) || status.isEmpty() || order.get("status").getAsString().equals(status))) {
                    JsonObject row = order.deepCopy();
                    row.addProperty("time_remain", Math.max(0, remain));
                    found.add(row);
                }
            }
            return b.page(found, form);
        }));

        b.on("order/cancel_order", form -> withOrder(b, form, "id", (user, order) -> {
            if (!"1".equals(order.get("status").getAsString())) {
                return "订单已支付或已取消";
            }
            cancel(store, user, order);
            return null;
        }));

        b.on("order/delete_order", form -> withOrder(b, form, "id", (user, order) -> {
            String status = order.get("status").getAsString();
            if (!"5".equals(status) && !"99".equals(status)) {
                return "订单未完成，不能删除";
            }
            of(store.orders, user).remove(order);
            return null;
        }));

        b.on("order/confirm_order", form -> withOrder(b, form, "id", (user, order) -> {
            if (!"3".equals(order.get("status").getAsString())) {
                return "订单不是待收货状态";
            }
            status(order, "4", "待评价", "#ff9900");
            return null;
        }));

        // an order that has not shipped yet goes to another of the user's addresses
        b.on("order/address_action", form -> withOrder(b, form, "id", (user, order) -> {
            JsonObject address = byId(of(store.addresses, user), form.get("address_id"));
            if (address == null) {
                return "地址不存在";
            }
            if (!"1".equals(order.get("status").getAsString()) && !"2".equals(order.get("status").getAsString())) {
                return "订单已发货，不能修改地址";
            }
            order.add("address", address.deepCopy());
            return null;
        }));

        // the goods of an order, priced again for a new order of them
        b.on("order/get_order_again_settle", form -> signedIn(b, form, user -> {
            JsonObject order = byId(of(store.orders, user), form.get("id"));
            return order == null ? Backend.fail("订单不存在") : b.ok("", GoodsEndpoints.settlement(store, user, again(order), false));
        }));

        b.on("order/create_goods_again_order", form -> signedIn(b, form, user -> {
            JsonObject order = byId(of(store.orders, user), form.get("id"));
            return order == null ? Backend.fail("订单不存在") : GoodsEndpoints.place(b, user, again(order), form);
        }));

        // a review of a goods of an order waiting for reviews: it joins the goods' reviews, and the
        // order is complete once each goods has one
        b.on("comment/comment_action", form -> withOrder(b, form, "order_id", (user, order) -> {
            if (!"4".equals(order.get("status").getAsString())) {
                return "订单不是待评价状态";
            }
            if (form.getOrDefault("contents", "").trim().isEmpty()) {
                return "评价内容不能为空";
            }
            JsonObject line = null;
            boolean done = true;
            for (JsonElement one : order.getAsJsonArray("goods_list")) {
                JsonObject goods = one.getAsJsonObject();
                if (line == null && !goods.has("comment_id") && goods.get("goods_id").getAsString().equals(form.get("goods_id"))
                        && goods.get("attributes_value").getAsString().equals(form.getOrDefault("attributes_value", ""))) {
                    line = goods;
                } else {
                    done &= goods.has("comment_id");
                }
            }
            if (line == null) {
                return "该商品已评价";
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId());
            comment.addProperty("type", form.getOrDefault("type", "").isEmpty() ? "1" : form.get("type"));
            comment.addProperty("goods_id", form.get("goods_id"));
            comment.addProperty("label_id", "0");
            comment.add("nickname", user.get("nickname"));
            comment.add("portrait", user.get("portrait"));
            comment.addProperty("star", String.valueOf(Math.max(1, Math.min(5, Backend.number(form, "star", 5)))));
            comment.addProperty("contents", form.get("contents").trim());
            comment.addProperty("attributes_value", form.getOrDefault("attributes_value", ""));
            JsonArray pictures = new JsonArray();
            for (String url : form.getOrDefault("pic_url", "").split(";")) {
                if (!url.isEmpty()) {
                    pictures.add(url);
                }
            }
            comment.add("pic_arr", pictures);
            comment.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            store.seed.getAsJsonArray("comments").add(comment);
            line.add("comment_id", comment.get("id"));
            if (done) {
                status(order, "5", "已完成", "#00b221");
            }
            return null;
        }));

        b.on("user/get_user_order_refund_list", form -> signedIn(b, form, user -> b.page(of(store.refunds, user), form)));

        // the balance and its changes, newest first: orders paid from it and paid recharges
        b.on("user/get_user_balance_list", form -> signedIn(b, form, user -> {
            List<JsonObject> changes = new ArrayList<>();
            for (JsonObject order : of(store.orders, user)) {
                if ("3".equals(order.get("pay_type").getAsString()) && order.has("pay_time")) {
                    changes.add(change("订单支付", order.get("pay_time").getAsLong(), "-" + order.get("total_amount").getAsString(), "2"));
                }
            }
            for (JsonObject recharge : of(store.recharges, user)) {
                if ("1".equals(recharge.get("status").getAsString())) {
                    changes.add(change("余额充值", recharge.get("pay_time").getAsLong(), "+" + credit(recharge), "1"));
                }
            }
            changes.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
            JsonObject reply = b.page(changes, form);
            reply.getAsJsonObject("data").add("user_money", user.get("user_money"));
            return reply;
        }));

        b.on("recharge/get_list", form -> b.list(store.seedList("recharges")));

        b.on("recharge/get_user_money", form -> signedIn(b, form, user -> {
            JsonObject data = new JsonObject();
            data.add("user_money", user.get("user_money"));
            return b.ok("", data);
        }));

        // an unpaid recharge of the chosen amount, handed to WeChat Pay ("2") or Alipay ("1")
        b.on("recharge/recharge_money", form -> signedIn(b, form, user -> {
            JsonObject offer = store.seedItem("recharges", form.getOrDefault("id", ""));
            if (offer == null) {
                return Backend.fail("请选择充值金额");
            }
            if (!"1".equals(form.get("pay_type")) && !"2".equals(form.get("pay_type"))) {
                return Backend.fail("请选择支付方式");
            }
            JsonObject recharge = new JsonObject();
            String id = store.nextId();
            recharge.addProperty("id", id);
            recharge.addProperty("order_no", "R" + id);
            recharge.add("money", offer.get("money"));
            recharge.add("give_money", offer.get("give_money"));
            recharge.addProperty("pay_type", form.get("pay_type"));
            recharge.addProperty("status", "0");
            recharge.addProperty("create_time", Store.now());
            of(store.recharges, user).add(0, recharge);
            return b.ok("", GoodsEndpoints.billing(recharge, new BigDecimal(offer.get("money").getAsString()), false));
        }));

        // the totals of the user's earnings: all, today's, this month's, frozen, withdrawn and what can be withdrawn
        b.on("user/get_user_earnings_data", form -> signedIn(b, form, user -> {
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal today = BigDecimal.ZERO;
            BigDecimal month = BigDecimal.ZERO;
            BigDecimal frozen = BigDecimal.ZERO;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject record : of(store.earnings, user)) {
                BigDecimal earned = earned(record);
                String date = date(record);
                total = total.add(earned);
                today = date.equals(day) ? today.add(earned) : today;
                month = date.startsWith(day.substring(0, 8)) ? month.add(earned) : month;
                frozen = "1".equals(record.get("freeze").getAsString()) ? frozen.add(earned) : frozen;
            }
            BigDecimal withdrawn = withdrawn(store, user);
            JsonObject data = new JsonObject();
            data.addProperty("total_amount", Store.money(total));
            data.addProperty("today_amount", Store.money(today));
            data.addProperty("month_amount", Store.money(month));
            data.addProperty("freeze_amount", Store.money(frozen));
            data.addProperty("withdraw_amount", Store.money(withdrawn));
            data.addProperty("can_withdraw_amount", Store.money(available(store, user)));
            data.addProperty("serve_change", SERVE_CHANGE.toPlainString());
            data.addProperty("freeze_url", b.host() + "h5/freeze_explain");
            return b.ok("", data);
        }));

        // earnings of a type ("" all), frozen ("1") or not ("0"), made within the dates (yyyy-MM-dd, "" open)
        b.on("user/get_earnings_list_xin", form -> signedIn(b, form, user -> {
            String type = form.getOrDefault("type", "");
            String from = form.getOrDefault("start_time", "");
            String to = form.getOrDefault("end_time", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : of(store.earnings, user)) {
                String date = date(record);
                if ((type.isEmpty() || record.get("order_type").getAsString().equals(type))
                        && record.get("freeze").getAsString().equals("1".equals(form.get("freeze")) ? "1" : "0")
                        && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                    JsonObject row = record.deepCopy();
                    row.addProperty("total_amount_jpa", Store.money(new BigDecimal(record.get("total_amount").getAsString()).multiply(BigDecimal.valueOf(Store.JPY_PER_CNY))));
                    found.add(row);
                }
            }
            found.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
            return b.page(found, form);
        }));

        // an application to withdraw earnings to Alipay ("1", account and real name), WeChat ("2",
        // the openid as account) or the balance ("3", no service charge); it waits to be paid out
        b.on("user/get_withdraw_create", form -> signedIn(b, form, user -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(form.getOrDefault("apply_amount", ""));
            } catch (NumberFormatException e) {
                return Backend.fail("请输入提现金额");
            }
            String type = form.getOrDefault("type", "");
            String[] names = {"提现到支付宝", "提现到微信", "提现到余额"};
            if (!type.matches("[123]")) {
                return Backend.fail("请选择提现方式");
            }
            if (amount.signum() <= 0 || amount.compareTo(available(store, user)) > 0) {
                return Backend.fail("提现金额超出可提现金额");
            }
            if (!"3".equals(type) && form.getOrDefault("account", "").isEmpty() || "1".equals(type) && form.getOrDefault("realname", "").isEmpty()) {
                return Backend.fail("1".equals(type) ? "请填写支付宝账号和真实姓名" : "请先绑定微信");
            }
            BigDecimal fee = "3".equals(type) ? BigDecimal.ZERO
                    : amount.multiply(SERVE_CHANGE).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).max(new BigDecimal("0.1"));
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", store.nextId());
            withdrawal.addProperty("type", type);
            withdrawal.addProperty("type_str", names[Integer.parseInt(type) - 1]);
            withdrawal.addProperty("apply_amount", Store.money(amount));
            withdrawal.addProperty("poundage_amount", Store.money(fee));
            withdrawal.addProperty("arrival_amount", Store.money(amount.subtract(fee)));
            withdrawal.addProperty("account", form.getOrDefault("account", ""));
            withdrawal.addProperty("realname", form.getOrDefault("realname", ""));
            withdrawal.addProperty("status", "0");
            withdrawal.addProperty("reason", "");
            withdrawal.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            of(store.withdrawals, user).add(0, withdrawal);
            return b.ok("申请提现成功", null);
        }));

        b.on("user/get_withdraw_list", form -> signedIn(b, form, user -> {
            JsonObject reply = b.page(of(store.withdrawals, user), form);
            reply.getAsJsonObject("data").addProperty("withdraw_amount", Store.money(withdrawn(store, user)));
            return reply;
        }));
    }

    /**
     * WeChat Pay's or Alipay's word that the trade (a recharge's order_no) was paid: the recharge is
     * marked paid and its money and gift go to the balance. Their servers are not rebuilt here, so a
     * test that plays them calls this.
     */
    public static void paid(Store store, String tradeNo) {
        for (Map.Entry<String, List<JsonObject>> entry : store.recharges.entrySet()) {
            for (JsonObject recharge : entry.getValue()) {
                if (recharge.get("order_no").getAsString().equals(tradeNo) && "0".equals(recharge.get("status").getAsString())) {
                    JsonObject user = store.user(entry.getKey());
                    recharge.addProperty("status", "1");
                    recharge.addProperty("pay_time", Store.now());
                    user.addProperty("user_money", Store.money(new BigDecimal(user.get("user_money").getAsString()).add(credit(recharge))));
                }
            }
        }
    }

    /** an order action of the signed-in user: null or the message of a refusal */
    private interface OrderAction {
        String apply(JsonObject user, JsonObject order);
    }

    /** the action on the user's order whose id is the form's field */
    private static JsonObject withOrder(Backend b, Map<String, String> form, String field, OrderAction action) {
        return signedIn(b, form, user -> {
            JsonObject order = byId(of(b.store.orders, user), form.get(field));
            String refused = order == null ? "订单不存在" : action.apply(user, order);
            return refused != null ? Backend.fail(refused) : b.ok("操作成功", null);
        });
    }

    /** the provinces of the app's city picker, each with its cityList and their districtList (the tests run in the project's root) */
    private static JsonArray regions() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets/city_data.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject signedIn(Backend b, Map<String, String> form, Function<JsonObject, JsonObject> action) {
        JsonObject user = b.store.user(form.getOrDefault("app_user_id", ""));
        return user == null ? Backend.fail("请先登录") : action.apply(user);
    }

    /** the user's list of the map */
    private static List<JsonObject> of(Map<String, List<JsonObject>> map, JsonObject user) {
        return map.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>());
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static void status(JsonObject order, String status, String text, String color) {
        order.addProperty("status", status);
        order.addProperty("status_str", text);
        order.addProperty("status_color", color);
    }

    /** cancels an unpaid order: its goods go back to stock and its 金砂 to the user */
    private static void cancel(Store store, JsonObject user, JsonObject order) {
        status(order, "99", "已取消", "#666666");
        for (JsonElement one : order.getAsJsonArray("goods_list")) {
            JsonObject line = one.getAsJsonObject();
            JsonObject goods = store.seedItem("goods", line.get("goods_id").getAsString());
            JsonObject sku = store.seedItem("skus", line.get("attribute_id").getAsString());
            int num = line.get("num").getAsInt();
            for (JsonObject stocked : sku == null ? new JsonObject[]{goods} : new JsonObject[]{sku, goods}) {
                stocked.addProperty("inventory", String.valueOf(GoodsEndpoints.stock(stocked, null) + num));
            }
            goods.addProperty("sales_num", String.valueOf(Integer.parseInt(goods.get("sales_num").getAsString()) - num));
        }
        store.credit(user, "user_integral", "订单取消 " + order.get("order_no").getAsString(), Integer.parseInt(order.get("integral").getAsString()));
    }

    /** the order's goods as lines to settle again */
    private static List<JsonObject> again(JsonObject order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement one : order.getAsJsonArray("goods_list")) {
            JsonObject line = one.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"goods_id", "attribute_id", "attributes_value", "num"}) {
                row.add(key, line.get(key));
            }
            row.add("activity_type", line.get("goods_type"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject change(String name, long time, String amount, String type) {
        JsonObject change = new JsonObject();
        change.addProperty("name", name);
        change.addProperty("time", time);
        change.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)));
        change.addProperty("get_use_balance", amount);
        change.addProperty("type", type);
        return change;
    }

    /** what a recharge adds to the balance: its money and the gift */
    private static BigDecimal credit(JsonObject recharge) {
        return new BigDecimal(recharge.get("money").getAsString()).add(new BigDecimal(recharge.get("give_money").getAsString()));
    }

    /** what the user earned on a record: the sales split, or the bonus */
    static BigDecimal earned(JsonObject record) {
        String[] parts = "1".equals(record.get("order_type").getAsString()) ? new String[]{"tuandui", "zidian", "guanli"} : new String[]{"jiangjin"};
        BigDecimal earned = BigDecimal.ZERO;
        for (String part : parts) {
            earned = earned.add(new BigDecimal(record.get(part).getAsString()));
        }
        return earned;
    }

    private static String date(JsonObject record) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(record.get("create_time").getAsLong() * 1000));
    }

    /** what the user's withdrawals took, but the failed ones */
    static BigDecimal withdrawn(Store store, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject withdrawal : of(store.withdrawals, user)) {
            sum = "2".equals(withdrawal.get("status").getAsString()) ? sum : sum.add(new BigDecimal(withdrawal.get("apply_amount").getAsString()));
        }
        return sum;
    }

    /** the settled (not frozen) earnings less what was withdrawn */
    private static BigDecimal available(Store store, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : of(store.earnings, user)) {
            sum = "1".equals(record.get("freeze").getAsString()) ? sum : sum.add(earned(record));
        }
        return sum.subtract(withdrawn(store, user));
    }
}
