/*
 * Robolectric tests for the splash-to-main handoff, the side menu, its notification badge, logout
 * and the version-check dialogs, plus static helpers that the other test classes in this package
 * import. The helpers advance the main looper by fixed amounts of simulated time so that posted
 * and delayed UI work runs, find the newest message dialog or any showing dialog of a given type,
 * and read which activity was started. Each test runs against its own TestBackend with an account
 * signed in before any screen is built.
 */
package vn.com.cyretro.qlchconsultant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ForceVersionDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.WhatNewUpdateDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.feedback.FeedbackActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.NotificationActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.setting.SettingActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void idle() {
        // Advances the main looper clock by 600 ms, running every message due in that window; work
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row of the side menu. */
    static void tapMenu(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.lvMenu);
        // The clicked view is a fresh row built by the adapter, and position doubles as the row
        // id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle();
        // Every menu row is expected to close the drawer, so this check covers all callers.
        assertFalse(drawerOpened(main));
    }

    /** Lets the drawer finish its slide (Robolectric does not draw, which drives the slide). */
    static boolean drawerOpened(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // 50 steps of 20 ms advance 1000 ms of simulated time; computeScroll on each step moves
        // the drawer's slide forward.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so repeated calls report
        // successive starts. When nothing was started it returns null, and this line then throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the next short message (MessageDialog) shown after {@code before} dialogs. */
    static String awaitMessage(int before) {
        // Both conditions are needed: the count must grow past `before`, and the newest dialog
        // must be a MessageDialog, so a progress dialog shown in between does not end the wait.
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().size() > before
                && ShadowDialog.getLatestDialog() instanceof MessageDialog);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String text(View v) {
        // Depth-first search: it returns the first TextView found (EditText and Button included),
        // even when its text is empty, and returns null only when the tree holds no TextView.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog also keeps dismissed dialogs, so isShowing filters them out; among
            // several matches the first one shown wins.
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    @Test
    public void splashWithStoredLoginOpensMainItsMenuAndLogout() {
        // These preferences stand for a stored login with the introduction already seen, so the
        // splash goes straight to the main screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREF_INTRODUCTION_SCREEN_SHOWN", true).putString("PREF_DOMAIN", "demo")
                .putString("PREF_USERNAME", "lan").putString("PREF_PASSWORD", "Lan@1234").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1.5 s of looper time lets the splash's delayed work run; the login result may arrive
        // later, hence the wait that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the splash's own intent, so any extras it carries are
        // kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SaleConsultantFragment"));
        JsonObject data = backend.server.data();
        // Device registration is asynchronous; exactly one device row must appear.
        TestBackend.waitFor(() -> data.has("devices") && data.getAsJsonArray("devices").size() == 1);
        JsonObject device = data.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.get("DeviceToken").getAsString());
        assertEquals("u-lan", device.get("UserID").getAsString());
        assertEquals("en-US", device.get("Language").getAsString());
        // The stored total is set to 3 and the count broadcast is raised, which the main screen
        // must show on menu row 2.
        ISMAC.SetTotalNotification(main, 3);
        MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(main);
        idle();
        ListView menu = main.findViewById(R.id.lvMenu);
        // The row is rebuilt from the adapter, so it shows the count the adapter holds after the
        // broadcast.
        TextView badge = menu.getAdapter().getView(2, null, menu).findViewById(R.id.tvNumOfNewNotification);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        tapMenu(main, 4);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ProductInfoFragment"));
        // ivHome reopens the drawer that tapMenu left closed.
        main.findViewById(R.id.ivHome).performClick();
        assertTrue(drawerOpened(main));

        // Row 1 replaces the sale consultant fragment. Back then restores that fragment instead of
        // finishing the activity.
        tapMenu(main, 1);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ListOrderHistoryFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SaleConsultantFragment"));
        main.findViewById(R.id.btnBack).performClick();
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SaleConsultantFragment"));
        assertFalse(main.isFinishing());
        // Rows 2, 3 and 5 start separate activities; row 0 brings back the sale consultant
        // fragment.
        tapMenu(main, 2);
        assertEquals(NotificationActivity.class.getName(), started(main));
        tapMenu(main, 3);
        assertEquals(SettingActivity.class.getName(), started(main));
        tapMenu(main, 5);
        assertEquals(FeedbackActivity.class.getName(), started(main));
        tapMenu(main, 0);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SaleConsultantFragment"));

        // Row 6 logs out: it starts the login screen with a logout marker, clears the cached login
        // response, finishes the main screen and unregisters the device, which empties the
        // backend's devices array.
        tapMenu(main, 6);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("KEY_LOGOUT_SCREEN", login.getStringExtra("KEY_CHECK_FROM_SCREEN"));
        assertFalse(PreferencesCache.getInstance().containsKey("PREF_LOGIN_RESPONSE"));
        assertTrue(main.isFinishing());
        TestBackend.waitFor(() -> data.getAsJsonArray("devices").size() == 0);
        // Building the login screen from the logout intent checks that it starts with that marker.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
    }

    @Test
    public void versionCheckShowsWhatIsNewOnceAnUpdateWithCloseAndAForcedOneWithout() {
        openMain();
        // The first main screen shows the what's-new dialog from the backend's version data.
        TestBackend.waitFor(() -> shown(WhatNewUpdateDialog.class) != null);
        View content = shown(WhatNewUpdateDialog.class).findViewById(R.id.tvContent);
        assertTrue(((TextView) content).getText().toString().startsWith("Sửa lỗi"));
        shown(WhatNewUpdateDialog.class).findViewById(R.id.tvUnderstood).performClick();

        // A second main screen shows neither dialog, so the what's-new dialog appears only once.
        openMain();
        idle();
        assertNull(shown(WhatNewUpdateDialog.class));
        assertNull(shown(ForceVersionDialog.class));

        // Setting LongForceVersion on the backend's version object makes the next main screen
        // offer an update that can still be cancelled.
        backend.server.data().getAsJsonObject("version").addProperty("LongForceVersion", 202112011);
        openMain();
        TestBackend.waitFor(() -> shown(ForceVersionDialog.class) != null);
        ForceVersionDialog update = shown(ForceVersionDialog.class);
        assertEquals(View.VISIBLE, update.findViewById(R.id.btnCancel).getVisibility());
        update.findViewById(R.id.btnCancel).performClick();
        assertNull(shown(ForceVersionDialog.class));

        // With ForceUpdate also set, the update dialog hides Cancel and cannot be dismissed.
        backend.server.data().getAsJsonObject("version").addProperty("ForceUpdate", true);
        openMain();
        TestBackend.waitFor(() -> shown(ForceVersionDialog.class) != null);
        ForceVersionDialog force = shown(ForceVersionDialog.class);
        assertEquals(View.GONE, force.findViewById(R.id.btnCancel).getVisibility());
        assertFalse(shadowOf(force).isCancelable());
    }
}
