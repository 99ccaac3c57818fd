/*
 * Tests binding a phone and then an email to an account that has neither, starting from the
 * profile screen. userWithoutPhone strips the phone from a signed-in user and re-files the user
 * under its app user id. open taps a profile row, checks the type extra and builds the bind screen
 * from the intent the tap started. submit fills the account and code fields and taps submit. One
 * test binds both accounts and feeds the bind result back to the profile; the other checks
 * refusals for a missing code, a wrong code and a phone another user already holds.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.field;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.openPerson;
import static com.solrelio.shop.main.user.Accounts.fresh;
import static com.solrelio.shop.main.user.Accounts.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.person.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone, then an email, to an account that has neither (SetPhoneActivity from the profile). */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest {

    /** a signed-in account with no phone and no email (as a WeChat sign-up has) */
    static JsonObject userWithoutPhone() {
        JsonObject user = Host.signIn();
        Store store = Host.backend().store;
        synchronized (store) {
            // Removes the entry keyed by the old phone first; with the phone blank, the store
            // keeps the user findable under its app user id.
            store.users.remove(user.get("phone").getAsString());
            user.addProperty("phone", "");
            store.users.put(user.get("app_user_id").getAsString(), user);
        }
        return user;
    }

    static SetPhoneActivity open(PersonActivity person, int field, String type) {
        Intent intent = tap(person.findViewById(field));
        // The tests expect type 1 from the phone row and type 2 from the email row.
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(SetPhoneActivity.class, intent).setup().get();
    }

    static void submit(SetPhoneActivity screen, String account, String code) {
        ((TextView) screen.findViewById(R.id.mEtPhone)).setText(account);
        ((TextView) screen.findViewById(R.id.mEtCode)).setText(code);
        screen.findViewById(R.id.mTvSubmit).performClick();
    }

    @Test
    public void aPhoneAndThenAnEmailAreBound() {
        JsonObject user = userWithoutPhone();
        PersonActivity person = openPerson(openMine(), user);
        String phone = fresh("");
        String email = fresh("mail.example");

        SetPhoneActivity setPhone = open(person, R.id.mTvPhone, "1");
        ((TextView) setPhone.findViewById(R.id.mEtPhone)).setText(phone);
        setPhone.findViewById(R.id.mTvSendCode).performClick();
        submit(setPhone, phone, sentCode(phone));
        Host.idleUntil(() -> setPhone.isFinishing());
        assertEquals(1026, shadowOf(setPhone).getResultCode());
        assertSame(user, Host.backend().store.users.get(phone));
        // The two activities are built separately, so the bind result is handed to the profile by
        // hand before the profile is expected to show the new phone.
        shadowOf(person).receiveResult(setPhone.getIntent(), 1026, shadowOf(setPhone).getResultIntent());
        Host.idleUntil(() -> text(person.getWindow().getDecorView(), R.id.mTvPhone).equals(phone));

        // The email row opens the same screen with type 2, and the email is typed into the same
        // field id the phone used.
        SetPhoneActivity setEmail = open(person, R.id.mTvEmail, "2");
        ((TextView) setEmail.findViewById(R.id.mEtPhone)).setText(email);
        setEmail.findViewById(R.id.mTvSendCode).performClick();
        submit(setEmail, email, sentCode(email));
        Host.idleUntil(() -> setEmail.isFinishing());
        assertEquals(email, field(user, "email"));
    }

    @Test
    public void aMissingOrWrongCodeAndATakenPhoneAreRefused() {
        // Signed in first so that a second user holds a phone, which the bind screen must refuse
        // as taken.
        JsonObject other = Host.signIn();
        JsonObject user = userWithoutPhone();
        SetPhoneActivity setPhone = open(openPerson(openMine(), user), R.id.mTvPhone, "1");
        String phone = fresh("");

        submit(setPhone, phone, "");
        // The empty code is refused at once, before any code was sent, so the toast is read
        // without idling.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        setPhone.findViewById(R.id.mTvSendCode).performClick();
        String code = sentCode(phone);
        submit(setPhone, phone, code.equals("000000") ? "111111" : "000000");
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        submit(setPhone, other.get("phone").getAsString(), code);
        Host.idleUntil(() -> ShadowToast.showedToast("该手机号已被使用"));
        // After all three refusals the user's phone is still blank.
        assertEquals("", field(user, "phone"));
    }
}
