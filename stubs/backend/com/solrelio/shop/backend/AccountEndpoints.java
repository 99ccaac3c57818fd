/*
 * The account endpoints of the backend stand-in (see Backend): email codes, register, reset the
 * password, WeChat login and binding, delete the account, and the app's latest version.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

final class AccountEndpoints {

    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    /** true when the code is the one last sent to the account (phone or email), which it uses up */
    static boolean takeCode(Store store, String account, String code) {
        String sent = store.smsCodes.get(account);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        store.smsCodes.remove(account);
        return true;
    }

    /** the email for type "2", else the phone */
    private static String account(Map<String, String> form) {
        return form.getOrDefault("2".equals(form.get("type")) ? "email" : "phone", "");
    }

    static JsonObject userWithUnionid(Store store, String unionid) {
        for (JsonObject user : store.users.values()) {
            if (user.has("unionid") && user.get("unionid").getAsString().equals(unionid)) {
                return user;
            }
        }
        return null;
    }

    static void register(Backend b) {
        Store store = b.store;

        // keeps a fresh six-digit code for the email
        b.on("sms/get_preg_email", form -> {
            String email = form.getOrDefault("email", "");
            if (!email.contains("@")) {
                return Backend.fail("请输入正确的邮箱");
            }
            store.smsCodes.put(email, String.format("%06d", RANDOM.nextInt(1000000)));
            return b.ok("发送成功", null);
        });

        // type "3": phone (with its area code), type "2": email; both with the code sent to it
        b.on("user/do_register", form -> {
            String account = account(form);
            if (store.users.containsKey(account)) {
                return Backend.fail("该账号已注册");
            }
            if (!takeCode(store, account, form.get("code"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject user = store.addUser(account, form.getOrDefault("password", ""));
            if (!account.contains("@")) {
                user.addProperty("area_code", form.getOrDefault("area_code", "86"));
            }
            return b.ok("注册成功", user);
        });

        // type "1": phone, type "2": email; the code sent to it sets the new password
        b.on("user/do_forget", form -> {
            JsonObject user = store.users.get(account(form));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if (!takeCode(store, account(form), form.get("code"))) {
                return Backend.fail("验证码错误");
            }
            user.addProperty("password", form.getOrDefault("password", ""));
            user.addProperty("is_password", "1");
            return b.ok("修改成功", null);
        });

        // the user bound to the WeChat unionid; code 2 when none is, so the app binds a phone
        b.on("user/wx_login", form -> {
            JsonObject user = userWithUnionid(store, form.getOrDefault("unionid", ""));
            if (user == null) {
                return Backend.fail(2, "请绑定手机号");
            }
            return b.ok("登录成功", user);
        });

        // binds the unionid to the phone's user (a new one, with the WeChat name and head, if none)
        b.on("user/do_band_unionid", form -> {
            String phone = form.getOrDefault("phone", "");
            if (!takeCode(store, phone, form.get("code"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject user = store.users.get(phone);
            if (user == null) {
                user = store.addUser(phone, "");
                user.addProperty("nickname", form.getOrDefault("nickname", ""));
                user.addProperty("portrait", form.getOrDefault("portrait", ""));
            }
            user.addProperty("unionid", form.getOrDefault("unionid", ""));
            user.addProperty("is_unionid", "1");
            return b.ok("绑定成功", user);
        });

        // removes the user: it can no longer log in
        b.on("user/delete_user", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            store.users.values().remove(user);
            return b.ok("注销成功", null);
        });

        // the latest version of seed.json, its package served under files/
        b.on("version/getandroid", form -> {
            JsonObject version = store.seed.getAsJsonObject("version").deepCopy();
            String name = version.get("app_name").getAsString();
            store.files.putIfAbsent(name, ("package " + name).getBytes(StandardCharsets.UTF_8));
            version.addProperty("link_url", b.host() + "files/" + name);
            return b.ok("", version);
        });
    }
}
