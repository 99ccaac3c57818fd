/*
 * Holds the three-step change flow shared by the phone and email change tests, plus the phone test
 * itself. next types a code and taps the next button. changeInThreeSteps first sends a code to the
 * old account and shows that a wrong code is refused and leaves the edit layout hidden. It then
 * passes the real code, enters the new account, sends and passes its code, waits for the
 * confirmation text and confirms. The test then checks that the backend re-keyed the same user
 * object from the old phone to the new one.
 */
package com.solrelio.shop.main.tab5.person.changePhone;

import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static com.solrelio.shop.main.tab5.person.PersonActivityTest.openPerson;
import static com.solrelio.shop.main.user.Accounts.fresh;
import static com.solrelio.shop.main.user.Accounts.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the phone in three steps (ChangePhoneActivity from the profile). */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    /** types the code and taps 下一步 */
    public static void next(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.mEtCode)).setText(code);
        screen.findViewById(R.id.mTvNext).performClick();
    }

    /** the three steps: the old one's code (a wrong one refused first), the new one and its code, then confirmed */
    public static void changeInThreeSteps(Activity screen, String old, String fresh) {
        screen.findViewById(R.id.mTvSendCode).performClick();
        String code = sentCode(old);
        // Picks a code that cannot match the real one: if the sent code is 000000 the wrong guess
        // is 111111, otherwise it is 000000.
        next(screen, code.equals("000000") ? "111111" : "000000");
        Host.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        // The edit layout staying hidden shows that the refused code did not move the screen on to
        // the second step.
        assertFalse(screen.findViewById(R.id.mLayEditPhone).isShown());
        next(screen, code);
        Host.idleUntil(() -> screen.findViewById(R.id.mLayEditPhone).isShown());
        // One second of main-looper time passes before the send button is expected to be clickable
        // again, and the second send depends on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.mTvSendCode).isClickable());
        ((TextView) screen.findViewById(R.id.mEtPhone)).setText(fresh);
        screen.findViewById(R.id.mTvSendCode).performClick();
        next(screen, sentCode(fresh));
        Host.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.mTvNewPhone).equals(fresh));
        screen.findViewById(R.id.mTvNext).performClick();
        assertEquals(1026, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePhoneIsChangedAfterTheOldOnesCodeAndAWrongCodeIsRefused() {
        JsonObject user = Host.signIn();
        String old = user.get("phone").getAsString();
        // Here fresh gets an empty argument for a phone number, while the email tests pass a
        // domain.
        String fresh = fresh("");
        Intent intent = tap(openPerson(openMine(), user).findViewById(R.id.mTvPhone));
        assertEquals(old, intent.getStringExtra("phone"));
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();

        changeInThreeSteps(screen, old, fresh);
        Store store = Host.backend().store;
        synchronized (store) {
            assertSame(user, store.users.get(fresh));
            assertNull(store.users.get(old));
        }
    }
}
