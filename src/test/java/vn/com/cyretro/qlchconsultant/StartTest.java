/*
 * Checks where the splash screen routes. On first launch it goes to the introduction and through
 * it to login. Once the introduction has been seen it goes straight to login. If the splash is
 * left before its delay, it goes nowhere. Each test first calls TestBackend.resetApp, so cached
 * singletons read this test's fresh preferences.
 */
package vn.com.cyretro.qlchconsultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.IntroduceActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestBackend.resetApp();
    }

    private Intent launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1500 ms of looper time lets the splash's delayed routing finish the splash and start the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsIntroductionThenLogin() {
        Intent next = launchSplash();
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());

        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        View done = intro.findViewById(R.id.tvDone);
        // Done stays gone until the last page. The loop runs for pages 1 and 2, so two Next
        // presses reach page 3.
        assertEquals(View.GONE, done.getVisibility());
        for (int page = 1; page < 3; page++) {
            intro.findViewById(R.id.ivNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Building LoginActivity checks only that the screen reached through Done can be created
        // and shown.
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void laterLaunchWithoutStoredLoginGoesToLogin() {
        // Marks the introduction as already shown, so the splash skips it. commit writes the value
        // at once, before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREF_INTRODUCTION_SCREEN_SHOWN", true).commit();
        Intent next = launchSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries which screen opened it.
        assertEquals("KEY_SPLASH_SCREEN", next.getStringExtra("KEY_CHECK_FROM_SCREEN"));
    }

    @Test
    public void leavingTheSplashBeforeItRoutesOpensNothing() {
        // not setup(): making it visible already lets the 1500 ms route run
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        // Destroyed before the delay has run. 1600 ms of idling is past the 1500 ms delay, yet no
        // activity may be started.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(1600, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
