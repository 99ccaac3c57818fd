package com.solrelio.shop.main.tab5.person.changeEmail;

import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.field;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.openPerson;
import static com.solrelio.shop.main.tab5.person.changePhone.ChangePhoneActivityTest.next;
import static com.solrelio.shop.main.user.Accounts.fresh;
import static com.solrelio.shop.main.user.Accounts.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the email in three steps (ChangeEmailActivity from the profile). */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

    @Test
    public void theEmailIsChangedAfterTheOldOnesCodeAndAWrongCodeIsRefused() {
        JsonObject user = Host.signIn();
        String old = fresh("mail.example");
        String fresh = fresh("mail.example");
        Store store = Host.backend().store;
        synchronized (store) {
            user.addProperty("email", old);
            store.users.put(old, user);
        }
        Intent intent = tap(openPerson(openMine(), user).findViewById(R.id.mTvEmail));
        assertEquals(old, intent.getStringExtra("email"));
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();

        screen.findViewById(R.id.mTvSendCode).performClick();
        String code = sentCode(old);
        next(screen, code.equals("000000") ? "111111" : "000000");
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(screen.findViewById(R.id.mLayEditPhone).isShown());
        next(screen, code);
        Host.idleUntil(() -> screen.findViewById(R.id.mLayEditPhone).isShown());
        ((TextView) screen.findViewById(R.id.mEtPhone)).setText(fresh);
        screen.findViewById(R.id.mTvSendCode).performClick();
        next(screen, sentCode(fresh));
        Host.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.mTvNewPhone).equals(fresh));
        screen.findViewById(R.id.mTvNext).performClick();

        assertEquals(1026, shadowOf(screen).getResultCode());
        assertEquals(fresh, field(user, "email"));
        synchronized (store) {
            assertFalse(store.users.containsKey(old));
        }
    }
}
