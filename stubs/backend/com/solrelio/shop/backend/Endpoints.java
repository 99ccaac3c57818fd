/*
 * The endpoints of the backend stand-in (see Backend), each doing its real work on the Store.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

final class Endpoints {

    private static final Random RANDOM = new Random();

    private Endpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;
        AccountEndpoints.register(b);
        HomeEndpoints.register(b);
        LiveEndpoints.register(b);
        BrowseEndpoints.register(b);
        CommunityEndpoints.register(b);
        WebEndpoints.register(b);
        GroupIntegralEndpoints.register(b);
        ProfileEndpoints.register(b);
        RecordEndpoints.register(b);

        // area codes whose Chinese name holds the keyword ("" for all)
        b.on("sms/get_area_code", form -> {
            String name = form.getOrDefault("name", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject area : store.seedList("area_codes")) {
                if (area.get("name_zh").getAsString().contains(name)) {
                    found.add(area);
                }
            }
            return b.list(found);
        });

        // keeps a fresh six-digit code for the phone, sent under one of the listed area codes
        b.on("sms/send_sms", form -> {
            String phone = form.getOrDefault("phone", "");
            if (phone.isEmpty()) {
                return Backend.fail("请输入手机号");
            }
            if (store.seedList("area_codes").stream().noneMatch(area -> area.get("phonecode").getAsString().equals(form.get("area_code")))) {
                return Backend.fail("区号不存在");
            }
            store.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return b.ok("发送成功", null);
        });

        // type "1": phone or email and password; type "2": phone and the code last sent to it
        b.on("user/do_login", form -> {
            JsonObject user = store.users.get(form.getOrDefault("phone", ""));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if ("2".equals(form.get("type"))) {
                if (!AccountEndpoints.takeCode(store, form.get("phone"), form.get("code"))) {
                    return Backend.fail("验证码错误");
                }
            } else if (!user.get("password").getAsString().equals(form.get("password"))) {
                return Backend.fail("密码错误");
            }
            return b.ok("登录成功", user);
        });

        // the signed-in user's record, without the password
        b.on("user/get_data", form -> {
            JsonObject user = store.user(form.getOrDefault("app_user_id", ""));
            if (user == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            JsonObject data = user.deepCopy();
            data.remove("password");
            ProfileEndpoints.addMineFields(b, data);
            return b.ok("", data);
        });

        // keeps the base64 file and answers the url it is served back under
        b.on("files/upload", form -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(form.getOrDefault("file_contents", ""));
            } catch (IllegalArgumentException e) {
                return Backend.fail("文件格式错误");
            }
            if (bytes.length == 0) {
                return Backend.fail("请选择文件");
            }
            String name = store.nextId() + ".jpg";
            store.files.put(name, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("pic_url", b.host() + "files/" + name);
            return b.ok("上传成功", data);
        });

        // the top-level categories, in seed order
        b.on("goods/get_parent_category_list", form -> {
            List<JsonObject> parents = new ArrayList<>();
            for (JsonObject category : store.seedList("categories")) {
                if (category.get("parent_id").getAsString().equals("0")) {
                    parents.add(category);
                }
            }
            return b.list(parents);
        });

        GoodsEndpoints.register(b);
        MineEndpoints.register(b);
    }
}
