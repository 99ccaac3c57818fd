/*
 * Tests password reset, by phone and by email, and its refusals. Each reset round opens the login
 * screen, taps its find-password link, builds FindPassActivity from the intent that was started,
 * requests a code, and submits it with the new password twice through fill. The same login screen
 * is then used to log in with the new password, proving that the reset reached the backend.
 */
package com.solrelio.shop.main.user.findPass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.main.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPassActivityTest {

    @Test
    public void resetByPhoneOrByEmailLetsTheNewPasswordLogIn() {
        String email = Accounts.fresh("mail.example");
        Store store = Host.backend().store;
        synchronized (store) {
            // An email user is put straight into the store, with password secret1; the phone user
            // comes from signedOutUser in the loop header.
            store.addUser(email, "secret1");
        }
        for (String account : new String[]{Accounts.signedOutUser().get("phone").getAsString(), email}) {
            LoginActivity login = Accounts.openLogin();
            login.findViewById(R.id.mTvFindPass).performClick();
            FindPassActivity reset = Robolectric.buildActivity(FindPassActivity.class,
                    Accounts.started(FindPassActivity.class)).setup().get();
            // Email accounts need the email mode switched on before the account is typed.
            if (account.contains("@")) {
                reset.findViewById(R.id.mLayEmail).performClick();
            }
            ((TextView) reset.findViewById(R.id.mEtPhone)).setText(account);
            reset.findViewById(R.id.mTvSendCode).performClick();
            // sentCode waits for the code the tap above requested, so that it can be submitted.
            fill(reset, Accounts.sentCode(account), "newpass1", "newpass1");
            Host.idleUntil(reset::isFinishing);
            assertTrue(ShadowToast.showedToast("请重新登录"));

            // The login screen opened at the start of this round is still open and takes the new
            // password.
            Accounts.logIn(login, account, "newpass1");
            Host.idleUntil(login::isFinishing);
        }
    }

    @Test
    public void resetIsRefusedForUnequalPasswordsAnUnknownAccountOrABadEmail() {
        FindPassActivity reset = Robolectric.buildActivity(FindPassActivity.class).setup().get();
        ((TextView) reset.findViewById(R.id.mEtPhone)).setText(Accounts.fresh(""));

        // Unequal passwords are refused on the device, so the toast is read at once.
        fill(reset, "123456", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        // With equal passwords the request reaches the backend, which answers that the fresh phone
        // belongs to no user; the code 123456 is never checked before that.
        fill(reset, "123456", "newpass1", "newpass1");
        Host.idleUntil(() -> ShadowToast.showedToast("用户不存在"));

        reset.findViewById(R.id.mLayEmail).performClick();
        ((TextView) reset.findViewById(R.id.mEtPhone)).setText("no-at-sign");
        // In email mode, asking for a code checks the address, and "no-at-sign" is refused with a
        // toast.
        reset.findViewById(R.id.mTvSendCode).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("请输入正确的邮箱"));
        assertFalse(reset.isFinishing());
    }

    private static void fill(FindPassActivity reset, String code, String password, String again) {
        ((TextView) reset.findViewById(R.id.mEtCode)).setText(code);
        ((TextView) reset.findViewById(R.id.mEtPassWord)).setText(password);
        ((TextView) reset.findViewById(R.id.mEtRePassWord)).setText(again);
        reset.findViewById(R.id.mTvSubmit).performClick();
    }
}
