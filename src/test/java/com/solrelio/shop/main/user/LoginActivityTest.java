/*
 * Drives the login screen through Robolectric: password login, code login with its countdown, the
 * dial-code picker on four account screens, WeChat login for a bound and an unbound account, and
 * the refusals. Most tests take a signed-out user from Accounts, open the login screen from
 * MainActivity, act on views by id, and then wait with Host.idleUntil for the asynchronous backend
 * reply before checking toasts, the ids in PreferencesManager or the next started intent.
 * UMShareAPI.ACCOUNT is static state that every test in the class shares, so it is cleared after
 * each one.
 */
package com.solrelio.shop.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.main.user.binding.BindingActivity;
import com.solrelio.shop.main.user.findPass.FindPassActivity;
import com.solrelio.shop.main.user.register.RegisterActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Clears the static WeChat account after every test, so a later test cannot inherit it; the
     * refusal test expects a WeChat tap with no account set.
     */
    @After
    public void noWeChatAccount() {
        UMShareAPI.ACCOUNT = null;
    }

    @Test
    public void passwordLogInStoresTheUserClosesAndShowsTheHomeTab() {
        JsonObject user = Accounts.signedOutUser();
        LoginActivity login = Accounts.openLogin();
        // MainActivity.instence is the screen that openLogin started. Selecting the fifth tab
        // (index 4) first means the final check that tab 0 is selected proves the login moved the
        // user back home.
        ViewGroup tabs = MainActivity.instence.findViewById(R.id.mLayTabs);
        tabs.getChildAt(4).performClick();

        Accounts.logIn(login, user.get("phone").getAsString(), "secret1");
        // The login reply is asynchronous, so the screen finishing is what shows that the login
        // succeeded.
        Host.idleUntil(login::isFinishing);

        assertTrue(ShadowToast.showedToast("登录成功"));
        // Both ids kept in preferences must match the backend's record of the user: app_user_id as
        // the app user id, and id as the user id.
        assertEquals(user.get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());
        assertEquals(user.get("id").getAsString(), PreferencesManager.getInstance().getUserId());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void smsCodeLogInCountsDownSixtySeconds() {
        JsonObject user = Accounts.signedOutUser();
        String phone = user.get("phone").getAsString();
        LoginActivity login = Accounts.openLogin();
        // mLayOther switches the form to code login; logIn then types the code into the password
        // field.
        login.findViewById(R.id.mLayOther).performClick();
        TextView send = login.findViewById(R.id.mTvSendCode);

        ((TextView) login.findViewById(R.id.mEtPhone)).setText(phone);
        send.performClick();
        // sentCode blocks until the backend store holds a code for this phone, so the code is
        // known before the countdown is checked.
        String code = Accounts.sentCode(phone);
        Host.idleUntil(() -> send.getText().toString().equals("60 s"));
        assertFalse(send.isClickable());
        // Advancing the main looper by exactly 60 seconds runs the whole countdown, which began at
        // 60 s, and the button becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("再次发送", send.getText().toString());
        assertTrue(send.isClickable());

        Accounts.logIn(login, phone, code);
        Host.idleUntil(login::isFinishing);
        assertEquals(user.get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());
    }

    @Test
    public void dialCodeListIsSearchedAndATappedRowSetsTheCodeOnEachScreen() {
        // The backend is created before any screen is built, so each screen's dial-code request
        // has a backend to answer it.
        Host.backend();
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegisterActivity.class,
                FindPassActivity.class, BindingActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Only the login screen gets this extra tap on mTvPhoneText before picking; the other
            // three screens go straight to the picker.
            if (activity instanceof LoginActivity) {
                activity.findViewById(R.id.mTvPhoneText).performClick();
            }
            // The search must leave 4 rows, and row 1 is tapped; the checks below expect its code,
            // +852, in mTvPhone and the popup hidden again.
            Accounts.pickArea(activity, "中国", 4, 1);

            assertEquals("+852", ((TextView) activity.findViewById(R.id.mTvPhone)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.popupwindow).getVisibility());
        }
    }

    @Test
    public void weChatLogInSignsInABoundAccountAndSendsANewOneToBinding() {
        JsonObject user = Accounts.signedOutUser();
        // The first WeChat account below carries this same unionid, and the test expects it to
        // sign in as this user.
        user.addProperty("unionid", "wx-" + user.get("id").getAsString());
        LoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.mIvAgree).performClick();
        // UMShareAPI.ACCOUNT is the account that answers the WeChat tap; it is set after the
        // agreement is ticked and before the tap.
        UMShareAPI.ACCOUNT = Accounts.weChat("wx-" + user.get("id").getAsString());

        login.findViewById(R.id.mLayWeChat).performClick();
        Host.idleUntil(login::isFinishing);
        assertEquals(user.get("app_user_id").getAsString(), PreferencesManager.getInstance().getAppUserId());

        login = Accounts.openLogin();
        login.findViewById(R.id.mIvAgree).performClick();
        // No user has this unionid, so instead of signing in the screen starts BindingActivity
        // with the unionid and the nickname as extras, and stays open.
        UMShareAPI.ACCOUNT = Accounts.weChat("wx-new-" + user.get("id").getAsString());
        login.findViewById(R.id.mLayWeChat).performClick();
        Intent binding = Accounts.started(BindingActivity.class);
        assertEquals("wx-new-" + user.get("id").getAsString(), binding.getStringExtra("unionid"));
        assertEquals("微信用户", binding.getStringExtra("nickname"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInIsRefusedWithoutAgreementShortPasswordWrongCodeOrWeChatAccount() {
        JsonObject user = Accounts.signedOutUser();
        String phone = user.get("phone").getAsString();
        LoginActivity login = Accounts.openLogin();

        ((TextView) login.findViewById(R.id.mEtPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.mEtPassWord)).setText("secret1");
        // The agreement is not ticked yet, so the tap is refused at once with a toast and nothing
        // needs to be awaited.
        login.findViewById(R.id.mTvLogin).performClick();
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());

        // logIn ticks the agreement, so this time the only fault is the five-character password,
        // which is also refused without a backend call.
        Accounts.logIn(login, phone, "short");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.mLayOther).performClick();
        ((TextView) login.findViewById(R.id.mEtPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.mEtPassWord)).setText("000000x");
        // No code was ever sent to this phone, so the backend rejects "000000x"; that reply is
        // asynchronous, which is why the toast is awaited.
        login.findViewById(R.id.mTvLogin).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));

        // ACCOUNT is still null here, so the WeChat tap only shows a toast, the screen stays open,
        // and the app user id stays as signedOutUser left it.
        login.findViewById(R.id.mLayWeChat).performClick();
        assertEquals("您的手机没有安装该应用", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesManager.getInstance().getAppUserId());
    }
}
