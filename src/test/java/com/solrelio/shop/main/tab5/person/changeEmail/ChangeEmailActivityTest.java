/*
 * Drives an email change from start to finish. The test files a signed-in user under a newly made
 * email in the backend store and opens the change screen by tapping the email row of the profile.
 * It then runs the same three-step helper the phone change uses, because the email screen answers
 * to the same view ids. Afterwards it checks that the user's email field holds the new address and
 * that the store no longer keys anything by the old one.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.field;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.openPerson;
import static com.solrelio.shop.main.tab5.person.changePhone.ChangePhoneActivityTest.changeInThreeSteps;
import static com.solrelio.shop.main.user.Accounts.fresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the email in three steps (ChangeEmailActivity from the profile). */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

    @Test
    public void theEmailIsChangedAfterTheOldOnesCodeAndAWrongCodeIsRefused() {
        JsonObject user = Host.signIn();
        String old = fresh("mail.example");
        String fresh = fresh("mail.example");
        Store store = Host.backend().store;
        // The user gets the old email in its field and is also filed under that email in the users
        // map, which is keyed by account; the final check expects that key to be gone after the
        // change.
        synchronized (store) {
            user.addProperty("email", old);
            store.users.put(old, user);
        }
        Intent intent = tap(openPerson(openMine(), user).findViewById(R.id.mTvEmail));
        assertEquals(old, intent.getStringExtra("email"));
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();

        changeInThreeSteps(screen, old, fresh);
        assertEquals(fresh, field(user, "email"));
        synchronized (store) {
            assertFalse(store.users.containsKey(old));
        }
    }
}
