/*
 * The web pages' endpoints of the backend stand-in (see Backend): the task page's data.
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonObject;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // a task activity (type "5") for the signed-in user: what a share sends, and the page with the user's progress
        b.on("activity/get_task_data", form -> {
            String appUserId = form.getOrDefault("app_user_id", "");
            if (store.user(appUserId) == null) {
                return Backend.fail("用户不存在，请重新登录");
            }
            JsonObject activity = store.seedItem("promotions", form.getOrDefault("id", ""));
            if (activity == null || !activity.get("activity_type").getAsString().equals("5")) {
                return Backend.fail("任务不存在");
            }
            String url = activity.get("detail_url").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("share_title", activity.get("activity_name").getAsString());
            data.addProperty("share_content", activity.get("share_content").getAsString());
            data.addProperty("share_img", activity.get("pic_url").getAsString());
            data.addProperty("share_url", url + "&invite_id=" + appUserId);
            data.addProperty("detail_url", url + "&app_user_id=" + appUserId);
            return b.ok("", data);
        });
    }
}
