package com.solrelio.shop.main.tab5.myCommunity;

import static com.solrelio.shop.main.tab5.MineFragmentTest.mine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab1.community.lookUser.attentionTa.AttentionTaActivity;
import com.solrelio.shop.main.tab1.community.lookUser.fansTa.FansTaActivity;
import com.solrelio.shop.main.tab5.person.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My community page from the mine page: its three lists, fans and following (type "2"), profile and share. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityActivityTest {

    @Test
    public void myCommunityPageShowsItsListsAndOpensFansFollowingProfileAndShare() {
        JsonObject user = Host.signIn();
        String userId = user.get("id").getAsString();
        MyCommunityActivity screen = Robolectric.buildActivity(MyCommunityActivity.class,
                tap(mine(openMine()).findViewById(R.id.mLayCommunity))).setup().get();

        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        assertEquals("帖子 收藏 赞过", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        for (Object[] entry : new Object[][]{{R.id.mLayFans, FansTaActivity.class}, {R.id.mLayAttention, AttentionTaActivity.class}}) {
            Intent intent = tap(screen.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(userId, intent.getStringExtra("user_id"));
            assertEquals("2", intent.getStringExtra("type"));
        }
        assertEquals(PersonActivity.class.getName(), tap(screen.findViewById(R.id.mTvButton)).getComponent().getClassName());

        screen.findViewById(R.id.mIvShare).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvWxFriend).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
