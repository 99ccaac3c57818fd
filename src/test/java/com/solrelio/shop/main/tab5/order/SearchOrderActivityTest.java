/*
 * Checks SearchOrderActivity, reached from OrderActivity's right icon. Searching 维生素 lists the
 * vitamins order and not the milk order, and paying that row through WeChat with a success answer
 * closes the popup. It reuses the payPopup and status helpers from OrderActivityTest.
 */
package com.solrelio.shop.main.tab5.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.App;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab5.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {

    @Test
    public void aWordFindsItsOrdersWhichArePaidFromThereThroughWeChatPay() {
        JsonObject user = Host.signIn();
        JsonObject milk = Mine.order(user, "1", "4", 1);
        JsonObject vitamins = Mine.order(user, "1", "6", 1);
        OrderActivity orders = Mine.tap(Mine.open(user), R.id.mLayOrder, OrderActivity.class);
        SearchOrderActivity search = Mine.tap(orders, R.id.mIvRight, SearchOrderActivity.class);

        ((TextView) search.findViewById(R.id.mEtSearch)).setText("维生素");
        search.findViewById(R.id.mTvSearch).performClick();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        // Mine.row finds the vitamins order by its order number, while the milk order's number
        // must not appear in the result list.
        View row = Mine.row(list, "订单编号：" + vitamins.get("order_no").getAsString());
        assertNull(Host.findText(list, "订单编号：" + milk.get("order_no").getAsString()));
        View popup = OrderActivityTest.payPopup(row);
        popup.findViewById(R.id.mLayWeChat).performClick();
        popup.findViewById(R.id.mTvPay).performClick();
        // A WeChat answer of 0 yields 支付成功 and sets App.WxPayType to "5". The store status is
        // checked right away and is still "1" at that point.
        Mine.weChatAnswers(0);
        assertEquals("5", App.WxPayType);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShown());
        assertEquals("1", OrderActivityTest.status(vitamins));
    }
}
