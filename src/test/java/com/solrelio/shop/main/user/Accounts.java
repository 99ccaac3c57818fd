package com.solrelio.shop.main.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The account tests' part: fresh accounts, the login screen reached from the start, sent codes. */
public final class Accounts {

    private Accounts() {
    }

    /** a phone number (or, with a domain, an email) that no user has yet */
    public static String fresh(String domain) {
        Store store = Host.backend().store;
        synchronized (store) {
            String id = store.nextId();
            return domain.isEmpty() ? String.format("137%08d", Integer.parseInt(id)) : "u" + id + "@" + domain;
        }
    }

    /** a registered user (password "secret1") who is signed out */
    public static JsonObject signedOutUser() {
        JsonObject user = Host.signIn();
        PreferencesManager.getInstance().setAppUserId("");
        PreferencesManager.getInstance().setUserId("");
        return user;
    }

    /** starts MainActivity signed out and taps the home tab's sign-in icon: the login screen it opens */
    public static LoginActivity openLogin() {
        PreferencesManager.getInstance().setAppUserId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIvSign).performClick();
        return Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
    }

    /** the next screen the app starts (once it has), which must be of the class */
    public static Intent started(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Host.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** types the account and password, ticks the agreement and taps log in */
    public static void logIn(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.mEtPhone)).setText(account);
        ((TextView) login.findViewById(R.id.mEtPassWord)).setText(password);
        login.findViewById(R.id.mIvAgree).performClick();
        login.findViewById(R.id.mTvLogin).performClick();
    }

    /** the code the stand-in "sent" to the phone or email, once it has */
    public static String sentCode(String account) {
        Store store = Host.backend().store;
        Host.idleUntil(() -> {
            synchronized (store) {
                return store.smsCodes.containsKey(account);
            }
        });
        synchronized (store) {
            return store.smsCodes.get(account);
        }
    }

    /** opens the screen's dial-code list, searches it for the keyword and taps the row at the position */
    public static void pickArea(Activity screen, String keyword, int rows, int position) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.mLayPhone).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popupwindow).getVisibility());
        ((TextView) screen.findViewById(R.id.mEtAreaName)).setText(keyword);
        screen.findViewById(R.id.mTvSearch).performClick();
        Host.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** a WeChat account for the sign-in stand-in */
    public static Map<String, String> weChat(String unionid) {
        Map<String, String> account = new HashMap<>();
        account.put("unionid", unionid);
        account.put("name", "微信用户");
        account.put("iconurl", "");
        return account;
    }
}
