/*
 * Robolectric tests for the settings screen: the fingerprint-login switch, opening the language
 * and change-password screens, a confirmed language restarting the app in that language, and the
 * change-password checks and submission against TestBackend. Helpers build screens on demand.
 * openedByPasswordScreen refreshes the cached account status through MainActivity and reports what
 * the password screen starts. chooseLanguage confirms a language and returns the restart intent.
 * submitPasswords fills the three fields and taps submit. Every test signs an account in before
 * any screen is built.
 */
package vn.com.cyretro.qlchconsultant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.qlchconsultant.main.MainScreenTest.awaitMessage;
import static vn.com.cyretro.qlchconsultant.main.MainScreenTest.idle;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.viewcontroller.changepassword.ChangePasswordActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.language.LanguageActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.setting.SettingActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;
import vn.com.cyretro.util_common.LanguageManager;
import vn.com.cyretro.util_common.language.LanguageItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void settingsSwitchFingerprintLoginAndOpenLanguageAndPassword() {
        // Hardware present with one enrolled fingerprint is the case in which settings shows the
        // fingerprint-login row.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lnLoginWithFingerPrint).getVisibility());
        ((Switch) settings.findViewById(R.id.swLoginWithFingerPrint)).setChecked(true);
        assertTrue(PreferencesCache.isLoginWithFingerprint());
        ((Switch) settings.findViewById(R.id.swLoginWithFingerPrint)).setChecked(false);
        assertFalse(PreferencesCache.isLoginWithFingerprint());

        settings.findViewById(R.id.tvLanguageSetting).performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tvChangePassword).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        // For the first account the password screen first sends the user to account verification.
        assertEquals(VerifyAccountActivity.class.getName(), openedByPasswordScreen(change));
        // After a second account on the same branch signs in, the password screen starts nothing.
        TestBackend.signIn("minh", "Minh@1234", "br-hk");
        assertNull(openedByPasswordScreen(change));
    }

    /** What the password screen opens once the main screen has kept the account's status. */
    private static String openedByPasswordScreen(Intent change) {
        // Removing the key first makes the wait below end only when this MainActivity writes a
        // fresh status, not on a stale one.
        PreferencesCache.getInstance().remove("CACHE_ACCOUNT_STATUS");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> PreferencesCache.getInstance().containsKey("CACHE_ACCOUNT_STATUS"));
        // A null next intent means the password screen stayed put, which the helper reports as
        // null.
        Intent next = shadowOf(Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Confirms a language on Settings > Language; returns the app's restart. */
    private static Intent chooseLanguage(String key) {
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        LanguageActivity language = controller.get();
        ListView list = language.findViewById(R.id.lvLanguage);
        int position = 0;
        while (!((LanguageItem) list.getItemAtPosition(position)).getKey().equals(key)) position++;
        list.performItemClick(null, position, position);
        // Picking a row opens a confirm dialog; the language is saved only after its accept button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        idle();
        assertEquals(key, LanguageManager.getInstance().getSavedLanguageCode());
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK; the mask keeps other flags from
        // affecting the check.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(language.isFinishing());
        // Destroying the language screen keeps it from lingering into the next chooseLanguage
        // call.
        controller.destroy();
        return restart;
    }

    private static String saleConsultantMenuRow() {
        // A new MainActivity is built on each call so row 0's label is read in the current
        // language; it is destroyed before returning.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView menu = main.get().findViewById(R.id.lvMenu);
        String row = ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.tvMenu)).getText().toString();
        main.destroy();
        return row;
    }

    @Test
    public void confirmedLanguageRestartsTheAppInIt() {
        // A main screen stays open across both language changes and is destroyed only at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, chooseLanguage("vi")).setup().get();
        assertEquals("vi", splash.getResources().getConfiguration().locale.getLanguage());
        // Row 0's label follows the confirmed language each time: first Vietnamese, then English.
        assertEquals("Tư vấn bán hàng", saleConsultantMenuRow());
        Robolectric.buildActivity(SplashActivity.class, chooseLanguage("en")).setup();
        assertEquals("Sales consultant", saleConsultantMenuRow());
        main.destroy();
    }

    private static ChangePasswordActivity submitPasswords(String current, String fresh, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.edNewPassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.edConfirmPassword)).setText(confirm);
        // idle() after filling the fields and again after the click runs posted work from each
        // step before the next one.
        idle();
        screen.findViewById(R.id.tvSubmitChange).performClick();
        idle();
        return screen;
    }

    private static String error(ChangePasswordActivity screen, int id) {
        TextView view = screen.findViewById(id);
        // Returns null when the error view is hidden, so null means no error is shown for that
        // field.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void changePasswordAgainstTheStandIn() {
        int before = ShadowDialog.getShownDialogs().size();
        // A wrong current password passes the local checks and is rejected by the backend, and the
        // screen stays open.
        ChangePasswordActivity screen = submitPasswords("Wrong@123", "Lan@56789", "Lan@56789");
        assertEquals(screen.getString(R.string.old_password_not_match), awaitMessage(before));
        assertFalse(screen.isFinishing());
        // a hardware Enter on the confirm field (key down and up) asks once
        before = ShadowDialog.getShownDialogs().size();
        EditText confirm = screen.findViewById(R.id.edConfirmPassword);
        confirm.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        confirm.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Counted right after the key events and before any reply, this is the progress dialog
        // alone; a second request would have made it before + 2.
        assertEquals("one progress dialog", before + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(screen.getString(R.string.old_password_not_match), awaitMessage(before));

        before = ShadowDialog.getShownDialogs().size();
        screen = submitPasswords("Lan@1234", "Lan@56789", "Lan@56789");
        // With the right current password the change succeeds, and the screen closes.
        assertEquals(screen.getString(R.string.msg_change_pass_success_changed), awaitMessage(before));
        assertTrue(screen.isFinishing());
        // Two slots let the callback hand back a result; the wait ends when either slot is set,
        // and the first must then hold a body with an access token, proving the new password
        // works.
        String[] reply = new String[2];
        ApiManager.getInstance().login("demo", "lan", "Lan@56789", new TestBackend.Callback(reply));
        TestBackend.waitFor(() -> reply[0] != null || reply[1] != null);
        assertTrue(reply[0].contains("access_token"));
    }

    @Test
    public void changePasswordChecksEachFieldBeforeAsking() {
        int before = ShadowDialog.getShownDialogs().size();
        // With all three fields empty, each field shows its own error at once.
        ChangePasswordActivity screen = submitPasswords("", "", "");
        assertEquals(screen.getString(R.string.msg_change_pass_current_pass_null), error(screen, R.id.tvCurrentPasswordError));
        assertEquals(screen.getString(R.string.msg_change_pass_new_pass_null), error(screen, R.id.tvNewPasswordError));
        assertEquals(screen.getString(R.string.msg_change_pass_confirm_pass_null), error(screen, R.id.tvConfirmPasswordError));

        screen = submitPasswords("Lan@1234", "Lan 56789", "Lan 56789");
        assertEquals(screen.getString(R.string.password_not_including_space), error(screen, R.id.tvNewPasswordError));
        // This differs from the accepted "Lan@56789" only in the case of its first letter, so a
        // new password with no capital letter fails the password standard.
        screen = submitPasswords("Lan@1234", "lan@56789", "lan@56789");
        assertEquals(screen.getString(R.string.msg_standard_password), error(screen, R.id.tvNewPasswordError));
        screen = submitPasswords("Lan@1234", "Lan@56789", "Lan@5678");
        // Only the confirmation is wrong here, so the new-password error must be hidden.
        assertEquals(screen.getString(R.string.msg_change_pass_confirm_pass_wrong), error(screen, R.id.tvConfirmPasswordError));
        assertEquals(null, error(screen, R.id.tvNewPasswordError));
        // No dialog appears in any of these cases, so every check runs on the device before any
        // request is sent.
        assertEquals(before, ShadowDialog.getShownDialogs().size());
    }
}
