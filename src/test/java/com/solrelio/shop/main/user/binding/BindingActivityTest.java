/*
 * Tests the phone-binding screen that WeChat login opens for a unionid no user has. In the main
 * path, the login screen is opened, a fresh WeChat account is set in UMShareAPI.ACCOUNT and the
 * WeChat button is tapped; the BindingActivity intent is taken from Accounts.started and built by
 * hand. Binding a fresh phone with the sent code stores the unionid and nickname on that phone's
 * record, signs in and ends with result code 1026, which the login or register caller must act on.
 * The static account is cleared after every test.
 */
package com.solrelio.shop.main.user.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.person.PersonActivity;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.main.user.register.RegisterActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @After
    public void noWeChatAccount() {
        UMShareAPI.ACCOUNT = null;
    }

    @Test
    public void bindingAPhoneAfterWeChatLogInSignsInAndOpensTheProfile() {
        // Each fresh call draws a new id from the store, so neither the unionid nor the phone
        // belongs to an existing user.
        String unionid = "wx-" + Accounts.fresh("");
        String phone = Accounts.fresh("");
        LoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.mIvAgree).performClick();
        UMShareAPI.ACCOUNT = Accounts.weChat(unionid);
        login.findViewById(R.id.mLayWeChat).performClick();
        Intent intent = Accounts.started(BindingActivity.class);
        // started only reports the intent the app sent, so the test builds the screen from it to
        // receive the same extras.
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        assertEquals("微信用户", ((TextView) binding.findViewById(R.id.mTvNickname)).getText().toString());

        ((TextView) binding.findViewById(R.id.mEtPhone)).setText(phone);
        binding.findViewById(R.id.mTvSendCode).performClick();
        ((TextView) binding.findViewById(R.id.mEtCode)).setText(Accounts.sentCode(phone));
        binding.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(binding::isFinishing);

        // 1026 is the result code binding sets on success; the callers below react to that same
        // code.
        assertEquals(1026, shadowOf(binding).getResultCode());
        Store store = Host.backend().store;
        // The store is read under its own lock, as every store access in these tests is.
        synchronized (store) {
            JsonObject user = store.users.get(phone);
            assertEquals(unionid, user.get("unionid").getAsString());
            assertEquals("微信用户", user.get("nickname").getAsString());
            assertEquals(user.get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());
        }
        // The result is handed back to login by hand; on 1026 login finishes and starts
        // PersonActivity.
        shadowOf(login).receiveResult(intent, 1026, null);
        assertTrue(login.isFinishing());
        Accounts.started(PersonActivity.class);
    }

    @Test
    public void bindingFromRegisterHandsTheResultOnToRegistersCaller() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        UMShareAPI.ACCOUNT = Accounts.weChat("wx-" + Accounts.fresh(""));
        register.findViewById(R.id.mLayWeChat).performClick();
        Intent intent = Accounts.started(BindingActivity.class);

        // On 1026 the register screen finishes and passes the same code on as its own result, for
        // whoever started it.
        shadowOf(register).receiveResult(intent, 1026, null);

        assertTrue(register.isFinishing());
        assertEquals(1026, shadowOf(register).getResultCode());
    }

    @Test
    public void bindingIsRefusedWithoutAPhoneOrWithAWrongCode() {
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();

        // An empty phone is refused before anything is sent, so the toast can be checked at once.
        binding.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) binding.findViewById(R.id.mEtPhone)).setText(Accounts.fresh(""));
        ((TextView) binding.findViewById(R.id.mEtCode)).setText("000000x");
        // A code that was never sent is rejected by the backend asynchronously, hence the wait;
        // the screen must stay open.
        binding.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(binding.isFinishing());
    }
}
