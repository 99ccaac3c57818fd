/*
 * Tests registration by phone under a chosen area code, registration by email, and the refusals. A
 * successful path fills the form through fill, which requests a code, reads it with
 * Accounts.sentCode, types the password, ticks the agreement and submits. The screen finishes with
 * result code 1026, and the new record in the backend store is checked for its area code, password
 * and app user id. When registration was started from the login screen, handing 1026 back to login
 * finishes it and opens PersonActivity.
 */
package com.solrelio.shop.main.user.register;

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
import com.solrelio.shop.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void phoneRegistrationUnderAnAreaCodeSignsInAndOpensTheProfile() {
        LoginActivity login = Accounts.openLogin();
        // mTvConfirm on the login screen opens the register screen, and its intent is kept to
        // return the result below.
        login.findViewById(R.id.mTvConfirm).performClick();
        Intent intent = Accounts.started(RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        String phone = Accounts.fresh("");

        // Searching this keyword must leave exactly one row, and tapping row 0 sets the area code
        // that the record must then carry as 852, without a plus sign.
        Accounts.pickArea(register, "香港", 1, 0);
        fill(register, phone, "secret9");
        Host.idleUntil(register::isFinishing);

        // 1026 is the success result, which login receives by hand next and answers by finishing
        // and opening the profile.
        assertEquals(1026, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(intent, 1026, null);
        assertTrue(login.isFinishing());
        Accounts.started(PersonActivity.class);
        Store store = Host.backend().store;
        synchronized (store) {
            JsonObject user = store.users.get(phone);
            assertEquals("852", user.get("area_code").getAsString());
            // The password is stored as typed, which the assertion below relies on.
            assertEquals("secret9", user.get("password").getAsString());
            assertEquals(user.get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());
        }
    }

    @Test
    public void emailRegistrationSignsInWithTheEmailAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String email = Accounts.fresh("mail.example");

        // Email mode is switched on before fill types the address into the same field.
        register.findViewById(R.id.mLayEmail).performClick();
        fill(register, email, "secret9");
        Host.idleUntil(register::isFinishing);

        assertEquals(1026, shadowOf(register).getResultCode());
        Store store = Host.backend().store;
        synchronized (store) {
            // An email registration is stored under the address as its key, with an email field
            // holding the same address.
            assertEquals(email, store.users.get(email).get("email").getAsString());
            assertEquals(store.users.get(email).get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());
        }
    }

    @Test
    public void registrationIsRefusedWithoutAgreementForAWrongCodeOrATakenAccount() {
        String taken = Accounts.signedOutUser().get("phone").getAsString();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        // Asking for a code with an empty phone is refused at once.
        register.findViewById(R.id.mTvSendCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Submitting without the agreement is refused before the empty phone or code are looked
        // at.
        register.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.mIvAgree).performClick();
        ((TextView) register.findViewById(R.id.mEtPhone)).setText(Accounts.fresh(""));
        ((TextView) register.findViewById(R.id.mEtCode)).setText("000000x");
        ((TextView) register.findViewById(R.id.mEtPassWord)).setText("secret9");
        // The code was never sent, so the backend refuses it asynchronously.
        register.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));

        ((TextView) register.findViewById(R.id.mEtPhone)).setText(taken);
        register.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("该账号已注册"));
        assertFalse(register.isFinishing());
    }

    /** asks for a code for the account, types it and the password, agrees and submits */
    private static void fill(RegisterActivity register, String account, String password) {
        ((TextView) register.findViewById(R.id.mEtPhone)).setText(account);
        // The code is requested before sentCode, which waits until the store holds that code.
        register.findViewById(R.id.mTvSendCode).performClick();
        ((TextView) register.findViewById(R.id.mEtCode)).setText(Accounts.sentCode(account));
        ((TextView) register.findViewById(R.id.mEtPassWord)).setText(password);
        register.findViewById(R.id.mIvAgree).performClick();
        register.findViewById(R.id.mTvSubmit).performClick();
    }
}
