/*
 * The mine tab's and the profile's endpoints of the backend stand-in (see Backend): the user's own
 * record, its phone, email, password and WeChat binding, the recommended goods and feedback.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    /** the counters and pages of the mine page, computed from the store, written into the user's data */
    static void addMineFields(Backend b, JsonObject data) {
        Store store = b.store;
        String appUserId = data.get("app_user_id").getAsString();
        data.addProperty("url_coupon_center", b.host() + "h5/coupon/center?app_user_id=" + appUserId);
        data.addProperty("url_coupon_list", b.host() + "h5/coupon/list?app_user_id=" + appUserId);
        data.addProperty("statistics_url", b.host() + "h5/statistics?app_user_id=" + appUserId);
        data.addProperty("busniess_url", b.host() + "h5/business");
        data.addProperty("collect_count", String.valueOf(store.collects.getOrDefault(appUserId, Collections.emptyList()).size()));
        int posts = 0;
        for (JsonObject post : store.posts) {
            if (post.get("user_id").getAsString().equals(data.get("id").getAsString())) {
                posts++;
            }
        }
        data.addProperty("community_count", String.valueOf(posts));
        // coupons are the web pages' (url_coupon_list): the stand-in keeps none
        data.addProperty("coupon", "0");
        // the earnings: all, frozen, the sales commissions, and what was withdrawn
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject record : store.earnings.getOrDefault(appUserId, Collections.emptyList())) {
            BigDecimal earned = MineEndpoints.earned(record);
            total = total.add(earned);
            frozen = "1".equals(record.get("freeze").getAsString()) ? frozen.add(earned) : frozen;
            income = "1".equals(record.get("order_type").getAsString()) ? income.add(earned) : income;
        }
        data.addProperty("total", Store.money(total));
        data.addProperty("frozen", Store.money(frozen));
        data.addProperty("income", Store.money(income));
        data.addProperty("withdrawal", Store.money(MineEndpoints.withdrawn(store, data)));
        // order badges: 1 to pay, 2 to ship, 3 to receive, 4 to review, 5 complete
        String[] badges = {"wait_delivery", "deliver_goods", "wait_confirm", "wait_comment", "complete_order"};
        int[] counts = new int[badges.length];
        for (JsonObject order : store.orders.getOrDefault(appUserId, Collections.emptyList())) {
            int status = order.get("status").getAsInt();
            if (status >= 1 && status <= badges.length) {
                counts[status - 1]++;
            }
        }
        for (int i = 0; i < badges.length; i++) {
            data.addProperty(badges[i], counts[i]);
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        // app_user_ids that passed the first step of a phone or email change, with the field
        Set<String> amendVerified = new HashSet<>();

        // the goods recommended on the mine page: the best sellers first
        b.on("user/get_user_goods_list", form -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject goods : GoodsEndpoints.bestSellers(store)) {
                cards.add(GoodsEndpoints.card(store, goods));
            }
            return b.list(cards);
        });

        // saves the profile fields the app sends
        b.on("user/update_data", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            for (String key : new String[]{"portrait", "nickname", "sex", "birthday"}) {
                if (form.containsKey(key)) {
                    user.addProperty(key, form.get(key));
                }
            }
            return b.ok("修改成功", null);
        });

        // binds the WeChat account (unionid) to the user
        b.on("user/do_band_wechat", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            String unionid = form.getOrDefault("unionid", "");
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            if (unionid.isEmpty()) {
                return Backend.fail("微信授权失败");
            }
            JsonObject bound = AccountEndpoints.userWithUnionid(store, unionid);
            if (bound != null && bound != user) {
                return Backend.fail("该微信已绑定其他账号");
            }
            user.addProperty("unionid", unionid);
            user.addProperty("is_unionid", "1");
            return b.ok("绑定成功", null);
        });

        // binds a phone or an email to an account that has none
        b.on("user/set_phone", form -> setAccount(b, store, form, "phone", false));
        b.on("user/set_email", form -> setAccount(b, store, form, "email", false));

        // the first step of a change: the code sent to the current phone or email
        b.on("user/get_amend_phone_verify", form -> verify(b, store, form, "phone", amendVerified));
        b.on("user/get_amend_email_verify", form -> verify(b, store, form, "email", amendVerified));

        // the second step: the new phone or email, with the code sent to it
        b.on("user/get_amend_phone", form -> amendVerified.remove(form.getOrDefault("app_user_id", "") + "phone")
                ? setAccount(b, store, form, "phone", true) : Backend.fail("请先验证原手机号"));
        b.on("user/get_amend_email", form -> amendVerified.remove(form.getOrDefault("app_user_id", "") + "email")
                ? setAccount(b, store, form, "email", true) : Backend.fail("请先验证原邮箱"));

        // a new password, given the old one
        b.on("user/update_password_data", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            if (!user.get("password").getAsString().equals(form.get("old_password"))) {
                return Backend.fail("原密码错误");
            }
            return setPassword(b, user, form.getOrDefault("new_password", ""));
        });

        // a password for an account that has none, with the code sent to its phone
        b.on("user/set_phone_password", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            String phone = form.getOrDefault("phone", "");
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            if (!phone.equals(user.get("phone").getAsString())) {
                return Backend.fail("请使用账号绑定的手机号");
            }
            if (!AccountEndpoints.takeCode(store, phone, form.get("code"))) {
                return Backend.fail("验证码错误");
            }
            return setPassword(b, user, form.getOrDefault("password", ""));
        });

        // keeps the user's feedback
        b.on("feekback/feekback_action", form -> {
            if (form.getOrDefault("content", "").isEmpty()) {
                return Backend.fail("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            for (String key : new String[]{"app_user_id", "content", "phone", "email"}) {
                feedback.addProperty(key, form.getOrDefault(key, ""));
            }
            store.feedback.add(feedback);
            return b.ok("提交成功", null);
        });
    }

    private static JsonObject verify(Backend b, Store store, Map<String, String> form, String field, Set<String> verified) {
        JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
        String account = form.getOrDefault(field, "");
        if (user == null) {
            return Backend.fail("用户不存在，请重新登录");
        }
        if (account.isEmpty() || !account.equals(user.get(field).getAsString()) || !AccountEndpoints.takeCode(store, account, form.get("code"))) {
            return Backend.fail("验证码错误");
        }
        verified.add(user.get("app_user_id").getAsString() + field);
        return b.ok("验证成功", null);
    }

    /** gives the user the phone or email of the form (the account it signs in with), checked by its code */
    private static JsonObject setAccount(Backend b, Store store, Map<String, String> form, String field, boolean change) {
        JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
        String account = form.getOrDefault(field, "");
        if (user == null) {
            return Backend.fail("用户不存在，请重新登录");
        }
        String old = user.get(field).getAsString();
        if (!change && !old.isEmpty()) {
            return Backend.fail("phone".equals(field) ? "已绑定手机号" : "已绑定邮箱");
        }
        if (account.isEmpty() || store.users.containsKey(account)) {
            return Backend.fail("phone".equals(field) ? "该手机号已被使用" : "该邮箱已被使用");
        }
        if (!AccountEndpoints.takeCode(store, account, form.get("code"))) {
            return Backend.fail("验证码错误");
        }
        store.users.remove(old);
        store.users.put(account, user);
        user.addProperty(field, account);
        if (form.containsKey("area_code")) {
            user.addProperty("area_code", form.get("area_code"));
        }
        return b.ok("设置成功", null);
    }

    private static JsonObject setPassword(Backend b, JsonObject user, String password) {
        user.addProperty("password", password);
        user.addProperty("is_password", "1");
        return b.ok("修改成功", null);
    }
}
