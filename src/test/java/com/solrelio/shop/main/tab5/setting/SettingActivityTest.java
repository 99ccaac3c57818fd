/*
 * Tests the settings screen reached from the mine tab: the update check and download, cache
 * clearing, the about, agreement and privacy pages, log-out, account deletion and the two password
 * flows. openSettings is the shared entry point, and the feedback test uses it too. Each test
 * signs in and opens settings, then either taps rows and confirms their dialogs through confirm,
 * or opens a follow-on screen from the intent a tap started. Tests that change backend data lock
 * the store while they do so, and the no-update test restores the seeded version code in a finally
 * block.
 */
package com.solrelio.shop.main.tab5.setting;

import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.setting.changePass.ChangePassActivity;
import com.solrelio.shop.main.tab5.setting.setPass.SetPasswordActivity;
import com.solrelio.shop.main.user.Accounts;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.service.UpdateService;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.web.MyWebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** signs in, opens the mine tab and, once it shows the user, its settings icon */
    public static SettingActivity openSettings(JsonObject user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLayTabs)).getChildAt(4).performClick();
        // The settings icon is tapped only once the nickname matches the user, that is, after the
        // mine tab has loaded the profile.
        TextView nickname = main.findViewById(R.id.mTvNickname);
        Host.idleUntil(() -> nickname.getText().toString().equals(user.get("nickname").getAsString()));
        main.findViewById(R.id.mIvSetting).performClick();
        // Builds the settings screen from the intent that Accounts.started returns for it.
        return Robolectric.buildActivity(SettingActivity.class, Accounts.started(SettingActivity.class)).setup().get();
    }

    private static boolean updateOffered() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // There may be no alert dialog at all, or the latest one may be some other dialog, so both
        // the null case and the title are checked.
        return dialog != null && "更新提示".equals(shadowOf(dialog).getTitle().toString());
    }

    /** taps the row and the confirm button of the dialog it shows */
    private static void confirm(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        // Takes the most recent dialog, so the row tap must be what shows it.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_tv_info_confirm).performClick();
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        SettingActivity settings = openSettings(Host.signIn());
        assertEquals("修改密码", ((TextView) settings.findViewById(R.id.mTvPassword)).getText().toString());
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.mTvVersionName)).getText().toString());

        settings.findViewById(R.id.mLayCheck).performClick();
        Host.idleUntil(() -> updateOffered());
        // Accepting the offer should start the download service; its FileSrc extra must be the
        // backend host plus files/shop-1.1.apk.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Host.idleUntil(() -> app.peekNextStartedService() != null);
        Intent start = app.getNextStartedService();
        Store store = Host.backend().store;
        assertEquals(Host.backend().host() + "files/shop-1.1.apk", start.getStringExtra("FileSrc"));

        // Creates the service and runs its start command by hand with flags 0 and start id 1; it
        // should then save the file under the external files directory and start an install
        // activity.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Host.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shop-1.1.apk");
        synchronized (store) {
            // The saved bytes must match the stored file byte for byte.
            assertArrayEquals(store.files.get("shop-1.1.apk"), Files.readAllBytes(file.toPath()));
        }
        // The install intent must be a view of the file with the Android package archive MIME
        // type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void cacheIsClearedAndTheAboutAgreementAndPrivacyPagesOpen() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = openSettings(Host.signIn());
        // The 2048 bytes written to the cache directory show as 2048 / 1024 = 2.00KB.
        assertEquals("2.00KB", ((TextView) settings.findViewById(R.id.mTvCache)).getText().toString());

        settings.findViewById(R.id.mLayCache).performClick();
        // Clearing runs without idling, so the removed file and the 0KB label are checked at once.
        assertFalse(cached.exists());
        assertEquals("0KB", ((TextView) settings.findViewById(R.id.mTvCache)).getText().toString());

        int[] rows = {R.id.mLayAbout, R.id.mLayAgreement, R.id.mLayPrivacy};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // The rows open the web page with ids 21, 22 and 23 in order: about gets 21, agreement
            // 22 and privacy 23.
            assertTrue(Accounts.started(MyWebViewActivity.class).getStringExtra("url")
                    .endsWith("/h5/index/get_category_data?id=" + (21 + i)));
        }
    }

    @Test
    public void logOutClearsTheIdsAndOpensLogIn() {
        SettingActivity settings = openSettings(Host.signIn());

        // Confirming the dialog of the mTvEdit row should blank both stored ids, start the login
        // screen and finish settings.
        confirm(settings, R.id.mTvEdit);

        assertEquals("", PreferencesManager.getInstance().getAppUserId());
        assertEquals("", PreferencesManager.getInstance().getUserId());
        // Looks up the started login screen; the returned intent is not kept.
        Accounts.started(LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deletingTheAccountLogsOutAndItCanNoLongerLogIn() {
        JsonObject user = Host.signIn();
        SettingActivity settings = openSettings(user);

        // Confirming the mLayLogout row deletes the account, after which settings finishes and the
        // store has no user under that app user id.
        confirm(settings, R.id.mLayLogout);
        Host.idleUntil(settings::isFinishing);

        assertEquals("", PreferencesManager.getInstance().getAppUserId());
        Store store = Host.backend().store;
        synchronized (store) {
            assertNull(store.user(user.get("app_user_id").getAsString()));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Accounts.started(LoginActivity.class)).setup().get();
        // Logging in with the deleted user's phone and sign-in password must end in the
        // user-not-found toast.
        Accounts.logIn(login, user.get("phone").getAsString(), "secret1");
        Host.idleUntil(() -> ShadowToast.showedToast("用户不存在"));
    }

    @Test
    public void noNewerVersionSaysTheAppIsUpToDate() {
        SettingActivity settings = openSettings(Host.signIn());
        JsonObject version = Host.backend().store.seed.getAsJsonObject("version");
        synchronized (Host.backend().store) {
            // Lowered to 1 so the check finds no newer version; the finally block puts 2 back so
            // the shared seed still offers an update to the other tests.
            version.addProperty("ver_code", "1");
        }
        try {
            settings.findViewById(R.id.mLayCheck).performClick();
            Host.idleUntil(() -> ShadowToast.showedToast("已是最新版本"));
            // No update dialog may appear alongside the up-to-date toast.
            assertFalse(updateOffered());
        } finally {
            synchronized (Host.backend().store) {
                version.addProperty("ver_code", "2");
            }
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** fills the change-password form, submits and confirms the dialog when one shows */
    static void changePassword(ChangePassActivity screen, String old, String password) {
        type(screen, R.id.mEtOldPassWord, old);
        type(screen, R.id.mEtPassWord, password);
        type(screen, R.id.mEtRePassWord, password);
        // Resetting the dialog record means the next check sees only a dialog shown by this
        // submit. A submit refused by a toast shows no dialog, so nothing is confirmed.
        ShadowDialog.reset();
        screen.findViewById(R.id.mTvSubmit).performClick();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.widget_tv_info_confirm).performClick();
        }
    }

    @Test
    public void aSetPasswordIsChangedGivenTheOldOneAndAShortOrWrongOneIsRefused() {
        JsonObject user = Host.signIn();
        SettingActivity settings = openSettings(user);
        assertEquals("修改密码", text(settings.getWindow().getDecorView(), R.id.mTvPassword));
        Intent intent = tap(settings.findViewById(R.id.mLayPassword));
        ChangePassActivity screen = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();

        changePassword(screen, "secret1", "short");
        // The password short has 5 characters, fewer than the 8 the screen requires, so it is
        // refused at once without a request.
        assertEquals("密码不能小于8位", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "not-my-password", "longer-pass");
        // A wrong old password passes the local checks and is refused by the backend, so the toast
        // is awaited.
        Host.idleUntil(() -> ShadowToast.showedToast("原密码错误"));
        changePassword(screen, "secret1", "longer-pass");
        Host.idleUntil(() -> screen.isFinishing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("longer-pass", field(user, "password"));
    }

    @Test
    public void anAccountWithoutAPasswordSetsOneWithAPhoneCode() {
        JsonObject user = Host.signIn();
        synchronized (Host.backend().store) {
            // A blank password with is_password set to 0 makes settings label the row for setting
            // a password rather than changing one.
            user.addProperty("password", "");
            user.addProperty("is_password", "0");
        }
        SettingActivity settings = openSettings(user);
        assertEquals("登录密码", text(settings.getWindow().getDecorView(), R.id.mTvPassword));
        Intent intent = tap(settings.findViewById(R.id.mLayPassword));
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();

        screen.findViewById(R.id.mTvSendCode).performClick();
        type(screen, R.id.mEtCode, Accounts.sentCode(user.get("phone").getAsString()));
        type(screen, R.id.mEtPassWord, "first-pass");
        type(screen, R.id.mEtRePassWord, "first-pass");
        screen.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> screen.isFinishing());
        // The result is fed back by hand; settings should then switch the row back to the change
        // label.
        shadowOf(settings).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("修改密码", text(settings.getWindow().getDecorView(), R.id.mTvPassword));
        assertEquals("first-pass", field(user, "password"));
    }
}
