/*
 * Tests the task-records screen opened from the mine tab. records signs a user in, stores two task
 * records for it (one with status 4 and one with status 2, built by task) and opens the screen by
 * its button label. The tests expect page 0 to list both records, page 2 only the status-2 record
 * and page 4 only the status-4 one. They cover the entries, picture and task page of the status-2
 * record, deleting the status-4 record, and the pages after the screen is recreated.
 */
package com.solrelio.shop.main.tab5.taskRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.web.TaskWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRecordActivityTest {

    /** a fresh user who took part in a task that passed and one that did not, on the task records of the mine tab */
    private static TaskRecordActivity records(Store store) {
        JsonObject user = Host.signIn();
        synchronized (store) {
            List<JsonObject> tasks = new ArrayList<>();
            tasks.add(task(store, "4", "分享任务赢好礼"));
            tasks.add(task(store, "2", "晒单任务领面霜"));
            // Filed under this user's app user id, the key the store keeps task records by.
            store.tasks.put(user.get("app_user_id").getAsString(), tasks);
        }
        return Mine.button(Mine.open(user), "任务记录", TaskRecordActivity.class);
    }

    private static JsonObject task(Store store, String status, String name) {
        JsonObject task = new JsonObject();
        // Ids come from store.nextId, while both records share activity 51 and its detail page.
        task.addProperty("id", store.nextId());
        task.addProperty("activity_id", "51");
        task.addProperty("activity_name", name);
        task.addProperty("detail_url", "https://app.mall.example/h5/task/index?id=51");
        task.addProperty("prize_name", "保湿面霜");
        task.addProperty("prize_pic_url", "");
        task.addProperty("start_time", "2026-12-01");
        task.addProperty("end_time", "2026-12-31");
        task.addProperty("status", status);
        task.addProperty("status_centent", "");
        task.addProperty("pic_url", "https://app.mall.example/upload/share.jpg");
        // A single identity entry, a phone value, which the expanded row is expected to show.
        JsonArray identity = new JsonArray();
        JsonObject phone = new JsonObject();
        phone.addProperty("title", "手机号");
        phone.addProperty("value", "13900000001");
        identity.add(phone);
        task.add("identity_list", identity);
        task.addProperty("create_time", "2026-12-02 10:00");
        return task;
    }

    @Test
    public void aPassedTaskShowsItsEntriesAndPictureAndOpensTheTaskPage() throws InterruptedException {
        TaskRecordActivity records = records(Host.backend().store);
        // Page 2 and page 0 must both show their record before anything else is checked.
        Host.idleUntil(() -> Host.findText(Mine.page(records, 2), "晒单任务领面霜") != null && Host.findText(Mine.page(records, 0), "分享任务赢好礼") != null);
        // The status-4 record must not appear on page 2.
        assertNull(Host.findText(Mine.page(records, 2), "分享任务赢好礼"));
        View row = Host.item(Mine.page(records, 2), "晒单任务领面霜");
        assertNotNull(Host.findText(row, "已通过"));

        row.findViewById(R.id.mLaySelect).performClick();
        // 100 ms of main-looper time lets the row expand before its phone entry is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(Host.findText(Mine.page(records, 2), "13900000001"));
        // the picture library opens no preview within 800 ms of the one before (another test's too)
        Thread.sleep(800);
        Host.item(Mine.page(records, 2), "晒单任务领面霜").findViewById(R.id.mIvPrize_pic_url).performClick();
        // Tapping the prize picture should start the picture library's external preview.
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        Host.item(Mine.page(records, 2), "晒单任务领面霜").performClick();
        Intent page = shadowOf(records).getNextStartedActivity();
        assertEquals(TaskWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The task page gets the record's detail URL and activity id as extras.
        assertEquals("https://app.mall.example/h5/task/index?id=51", page.getStringExtra("url"));
        assertEquals("51", page.getStringExtra("activity_id"));
    }

    @Test
    public void aFailedTaskIsDeletedFromEveryTab() {
        Store store = Host.backend().store;
        TaskRecordActivity records = records(store);
        Host.idleUntil(() -> Host.findText(Mine.page(records, 4), "分享任务赢好礼") != null);
        Host.findText(Mine.page(records, 4), "删除").performClick();
        // Mine.confirm accepts the delete dialog; Community.pulled then waits until page 0 has
        // lost the deleted record but still shows the other one.
        Mine.confirm();
        Community.pulled(() -> Host.findText(Mine.page(records, 0), "分享任务赢好礼") == null && Host.findText(Mine.page(records, 0), "晒单任务领面霜") != null);
    }

    @Test
    public void eachTabKeepsItsOwnRecordsAfterTheScreenIsRecreated() {
        Intent opened = records(Host.backend().store).getIntent();
        // Built anew from the same intent and then recreated, the screen must still limit page 4
        // to the status-4 record.
        TaskRecordActivity records = Robolectric.buildActivity(TaskRecordActivity.class, opened).setup().recreate().get();
        Host.idleUntil(() -> Host.findText(Mine.page(records, 4), "分享任务赢好礼") != null);
        assertNull(Host.findText(Mine.page(records, 4), "晒单任务领面霜"));
    }
}
