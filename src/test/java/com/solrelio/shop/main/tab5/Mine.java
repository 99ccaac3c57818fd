package com.solrelio.shop.main.tab5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab tests' part: the tab reached from the start, the screens it opens, orders in the stand-in. */
public final class Mine {

    private Mine() {
    }

    /** starts MainActivity and opens the mine tab, once it shows the signed-in user */
    public static MainActivity open(JsonObject user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLayTabs)).getChildAt(4).performClick();
        TextView nickname = main.findViewById(R.id.mTvNickname);
        Host.idleUntil(() -> nickname.getText().toString().equals(user.get("nickname").getAsString()));
        return main;
    }

    /** taps the view and sets up the screen it starts, which must be of the class */
    public static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, Accounts.started(screen)).setup().get();
    }

    /** taps the button with the text in the tab's button pages and sets up the screen it starts */
    public static <T extends Activity> T button(MainActivity main, String text, Class<T> screen) {
        Host.item(main.findViewById(R.id.rvButton), text).performClick();
        return Robolectric.buildActivity(screen, Accounts.started(screen)).setup().get();
    }

    /** the list's row (its item view) that shows the text, once the list shows it */
    public static View row(RecyclerView list, String text) {
        Host.idleUntil(() -> Host.findText(list, text) != null);
        View row = Host.findText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** taps the confirm button of the dialog shown last */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_tv_info_confirm).performClick();
    }

    /** WeChat's answer to the payment the app asked it for, as it reaches the app (0: paid) */
    public static void weChatAnswers(int errCode) {
        Intent answer = Accounts.started(WXPayEntryActivity.class).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    /** hands the finished screen's result to the screen that started it for one */
    public static void handBack(Activity from, Intent request, Activity finished) {
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** the user's address in the stand-in (AddressEntity's fields), its default when it is the first */
    public static JsonObject address(JsonObject user, String name, String address) {
        Store store = Host.backend().store;
        synchronized (store) {
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId());
            for (String key : new String[]{"area_code", "province", "city", "area", "label_id", "label_name",
                    "body_number", "position_the", "position_just"}) {
                record.addProperty(key, "");
            }
            record.addProperty("name", name);
            record.addProperty("phone", "13900001111");
            record.addProperty("address", address);
            record.addProperty("is_default", store.addresses.containsKey(user.get("app_user_id").getAsString()) ? "0" : "1");
            store.addresses.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(record);
            return record;
        }
    }

    /**
     * the user's order in the stand-in (the record order/create_goods_order keeps, see Store.orders):
     * num pieces of the goods (taken out of its stock) at its shop price to the user's first address,
     * of the status, made now
     */
    public static JsonObject order(JsonObject user, String status, String goodsId, int num) {
        Store store = Host.backend().store;
        synchronized (store) {
            JsonObject goods = store.seedItem("goods", goodsId);
            String id = store.nextId();
            int price = (int) Double.parseDouble(goods.get("shop_price").getAsString());
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("order_no", "2026" + id);
            order.addProperty("status", status);
            order.addProperty("status_str", "状态" + status);
            order.addProperty("status_color", "#333333");
            order.addProperty("pay_type", "1");
            order.addProperty("total_amount", String.valueOf(price * num));
            order.addProperty("jpy_total_price", String.valueOf(price * num * Store.JPY_PER_CNY));
            order.addProperty("integral", "0");
            order.addProperty("goods_num", String.valueOf(num));
            order.add("address", store.addresses.getOrDefault(user.get("app_user_id").getAsString(), new ArrayList<>())
                    .stream().findFirst().orElse(new JsonObject()));
            order.addProperty("create_time", Store.now());
            order.addProperty("detail_url", Host.backend().host() + "h5/order_detail?id=" + id);
            order.addProperty("logistics_url", Host.backend().host() + "h5/logistics?id=" + id);
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", goodsId);
            line.addProperty("attribute_id", "");
            line.addProperty("attributes_value", "");
            line.add("goods_name", goods.get("goods_name"));
            line.addProperty("goods_price", String.valueOf(price));
            line.addProperty("jpy_goods_price", String.valueOf(price * Store.JPY_PER_CNY));
            line.addProperty("num", String.valueOf(num));
            line.add("original_img", goods.get("list_pic"));
            line.addProperty("goods_type", "1");
            JsonArray lines = new JsonArray();
            lines.add(line);
            order.add("goods_list", lines);
            store.orders.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(0, order);
            goods.addProperty("inventory", String.valueOf(Integer.parseInt(goods.get("inventory").getAsString()) - num));
            goods.addProperty("sales_num", String.valueOf(Integer.parseInt(goods.get("sales_num").getAsString()) + num));
            return order;
        }
    }

    /** the list of the screen's pager page at the position */
    public static View page(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.mRecyclerView);
    }
}
