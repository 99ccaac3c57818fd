/*
 * Checks "find similar" on a cart line: it starts SimilarityActivity with the line's goods id, and
 * that screen lists goods of the same kind, the cart's own goods first. Tapping another listed
 * goods opens its details.
 */
package com.solrelio.shop.main.tab4.similarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab4.ShopCarFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimilarityActivityTest {

    @Test
    public void findSimilarOnACartLineListsTheGoodsOfItsKind() {
        View cart = ShopCarFragmentTest.openCart(ShopCarFragmentTest.line(Host.backend(), "1", "101", "50ml", 1));
        Host.idleUntil(() -> Host.findText(cart, "找相似") != null);
        Host.findText(cart, "找相似").performClick();
        Intent intent = shadowOf((Activity) cart.getContext()).getNextStartedActivity();
        // The extra carries the goods id "1" of the cart line, not the line's own id.
        assertEquals("1", intent.getStringExtra("id"));

        SimilarityActivity activity = Robolectric.buildActivity(SimilarityActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> Host.findText(list, "花间集修护精华") != null);
        // The first row is the cart line's own goods, with its shown values in order, and the
        // other goods follow it. Tapping one passes that goods' id "2" on to the details screen.
        assertTrue(Host.shownText(list).startsWith("花间集保湿面霜\n2560\n128\n"));
        Host.item(list, "花间集修护精华").performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
    }
}
