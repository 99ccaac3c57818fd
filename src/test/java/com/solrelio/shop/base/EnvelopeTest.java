/*
 * Checks how BasePresenter reads response envelopes by driving LoginActivity against the Backend.
 * A success code of numeric zero yields parsed AreaCodeEntity list items. A nonzero code shows the
 * server's message as a toast, without surrounding quotes.
 */
package com.solrelio.shop.base;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.main.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** BasePresenter's envelope rules, through LoginPresenter's calls against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Test
    public void numericCodeZeroGivesTypedListItems() {
        Host.backend();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Area codes load asynchronously when the screen starts, so the test waits until the list
        // has items before counting them.
        Host.idleUntil(() -> adapter.getItemCount() > 0);

        // Six is the number of area codes the Backend serves. The first row's Chinese name and +86
        // code prove the fields were mapped into the typed entity.
        assertEquals(6, adapter.getItemCount());
        AreaCodeEntity first = (AreaCodeEntity) adapter.getData().get(0);
        assertEquals("中国", first.getName_zh());
        assertEquals("+86", first.getPhone_code_plus());
    }

    @Test
    public void nonZeroCodeShowsTheUnquotedMessage() {
        Backend backend = Host.backend();
        JsonObject user = new JsonObject();
        user.addProperty("id", "1");
        user.addProperty("app_user_id", "u1");
        user.addProperty("phone", "13800000001");
        user.addProperty("password", "secret1");
        // The user is stored under its phone number, so logging in with that phone and a different
        // password reaches the wrong-password reply.
        backend.store.users.put("13800000001", user);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((TextView) activity.findViewById(R.id.mEtPhone)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.mEtPassWord)).setText("wrong-password");
        activity.findViewById(R.id.mIvAgree).performClick();
        // Reset after setup, so the wait below only ends on a toast raised by the login reply.
        ShadowToast.reset();
        activity.findViewById(R.id.mTvLogin).performClick();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // The expected text has no quote marks, which Gson's toString of a JSON string would add.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
