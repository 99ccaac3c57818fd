/*
 * Seeds one refund for a signed-in user in backend.store and opens the after-sale screen from the
 * mine tab. It checks that the refund's row shows its status, both amounts and its quantity, and
 * that tapping the row opens the refund's detail page in the web view.
 */
package com.solrelio.shop.main.tab5.afterSale;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.web.MyWebViewActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleActivityTest {

    @Test
    public void theRefundsShowAndOpenTheirPages() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        JsonObject refund = new JsonObject();
        // Only service, status_str, amount, amount_ry, goods_num and detail_url are checked; the
        // other fields are left empty.
        String[][] fields = {{"service", "S1001"}, {"status_str", "退款中"}, {"status_color", ""}, {"goods_name", "贝乐婴儿奶粉1段"},
                {"attributes_value", ""}, {"goods_img", ""}, {"goods_num", "1"}, {"amount", "268"}, {"amount_ry", "5360"},
                {"detail_url", Host.backend().host() + "h5/refund?id=S1001"}};
        for (String[] field : fields) {
            refund.addProperty(field[0], field[1]);
        }
        synchronized (store) {
            // computeIfAbsent creates the user's list on first use, so the refund is added whether
            // or not refunds for this user already exist.
            store.refunds.computeIfAbsent(user.get("app_user_id").getAsString(), k -> new ArrayList<>()).add(refund);
        }
        AfterSaleActivity refunds = Mine.tap(Mine.open(user), R.id.mFly5, AfterSaleActivity.class);

        View row = Mine.row(refunds.findViewById(R.id.mRecyclerView), "售后编号：S1001");
        // Shows status, amount 268, amount_ry 5360, and goods_num 1 as x1, joined with '/'.
        assertEquals("退款中/268/5360/x1", String.join("/", ((TextView) row.findViewById(R.id.mTvStatus_str)).getText(),
                ((TextView) row.findViewById(R.id.mTvShop_price_rmb)).getText(), ((TextView) row.findViewById(R.id.mTvShop_price)).getText(),
                ((TextView) row.findViewById(R.id.mTvNum)).getText()));
        row.findViewById(R.id.mLayout).performClick();
        // The web view is started with the refund's detail_url as its url extra.
        assertEquals(refund.get("detail_url").getAsString(), Accounts.started(MyWebViewActivity.class).getStringExtra("url"));
    }
}
