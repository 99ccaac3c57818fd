package com.solrelio.shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric hosts the app, the backend stand-in answers it, and
 * MainActivity is launched; what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Host.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> true);
        System.out.println("---- MainActivity shows ----");
        System.out.print(Host.shownText(activity.getWindow().getDecorView()));
        System.out.println("----------------------------");
    }
}
