/*
 * Drives the goods review screen end to end. It signs in, opens the details of goods "1", follows
 * its more-reviews link into EvaluateActivity with the intent that link started, and checks the
 * chips and reviews listed. It then picks the pictures chip, checks that only one review is left,
 * and taps that review's picture to reach the picture preview.
 */
package com.solrelio.shop.main.tab2.shop.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void reviewsOfAGoodsFilterByChipAndPreviewTheirPictures() {
        Host.signIn();
        ShopDetailsActivity details = ShopDetailsActivityTest.open("1");
        details.findViewById(R.id.mLayCommentMore).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);

        Host.idleUntil(() -> Host.findText(list, "味道有点重") != null);
        String shown = Host.shownText(list);
        // The filter chips come first: the all chip counts 3 reviews and each other chip counts 1.
        // The first review's fields follow, one a line.
        assertTrue(shown, shown.startsWith("全部(3)\n有图(1)\n很滋润(1)\n物流快(1)\n性价比高(1)\n阿青\n2026-11-09\n2分好评\n味道有点重\n购入规格 100ml\n"));
        assertTrue(shown, shown.contains("默认昵称\n2026-11-05\n"));

        Host.findText(list, "有图(1)").performClick();
        Host.idleUntil(() -> Host.findText(list, "味道有点重") == null);
        // Each review's rating line ends with the same word and a line break, so splitting on it
        // gives one piece more than there are reviews: 2 pieces means 1 review.
        assertEquals(1, Host.shownText(list).split("好评\n").length - 1);
        ((View) Host.findText(list, "很滋润，用了一个月皮肤变好了").getParent()).findViewById(R.id.mIvCover).performClick();
        assertEquals(PictureExternalPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
