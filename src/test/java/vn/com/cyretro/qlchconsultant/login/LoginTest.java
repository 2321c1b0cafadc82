/*
 * Drives the login screen under Robolectric against a TestBackend that each test creates and
 * stops. Helpers type the store, user and password, tap Log in, and wait for the dialog or started
 * activity that answers. With the seeded licence, a login stops at LicenseDialog.
 * loginBehindLicence dismisses that dialog and calls the presenter's proceedWithLicense through
 * reflection, to test branch choice, the saved login response and the start of MainActivity.
 * Further tests cover error messages, the OCM, phone-change and branch-limit dialogs, quick login,
 * the authenticator declaration, fingerprint login and language switching. AccountTest reuses the
 * static helpers.
 */
package vn.com.cyretro.qlchconsultant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ChangePhoneNumberInfoDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.LicenseDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.OCMDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.SelectBranchDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.UpgradeAccountDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginContract;
import vn.com.cyretro.ui_common.control.MISAEditText;
import vn.com.cyretro.util_common.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The store name the seeded server knows; tests use other names to get the domain and
     * not-found answers.
     */
    private static final String STORE = "demo.shopapp-vn.example";
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Runs before backend.stop, so the next test's first click is not swallowed.
        resetClicks();
        backend.stop();
    }

    /** ButterKnife re-enables clicks by a post on the main looper, which may outlive the test. */
    static void resetClicks() throws Exception {
        // "enabled" is a static field, so it is set with a null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // use.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the three fields and taps Log in, as a user does. */
    static void login(LoginActivity a, String store, String user, String password) {
        ((MISAEditText) a.findViewById(R.id.etStoreName)).setText(store);
        ((MISAEditText) a.findViewById(R.id.etUserName)).setText(user);
        ((MISAEditText) a.findViewById(R.id.etPassword)).setText(password);
        // Lets 1.1 s of main-looper time pass before the tap, so posted work from typing and any
        // earlier tap has run. The 600 ms after the tap runs what the click posts.
        idle(1100);
        a.findViewById(R.id.btnLogin).performClick();
        idle(600);
    }

    /** Text of the next message the screen shows after {@code before} dialogs had been shown. */
    public static String awaitMessage(int before) {
        // Only MessageDialogs count here, unlike AccountTest's reply, which also reads
        // ConfirmDialog.
        TestBackend.waitFor(() -> lastMessage(before) != null);
        return lastMessage(before);
    }

    private static String lastMessage(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= before; i--) {
            if (shown.get(i) instanceof MessageDialog) {
                return text(shown.get(i).getWindow().getDecorView());
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView's text, even if that text is empty, or
     * null when there is none. Example: [ImageView, LinearLayout[TextView "A"], TextView "B"]
     * gives "A".
     */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    static void awaitLicenceDialog() {
        // Besides waiting for a showing LicenseDialog, this checks that every ProgressDialog shown
        // so far has been hidden by then.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LicenseDialog
                && ShadowDialog.getLatestDialog().isShowing());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) assertFalse("loading hidden", d.isShowing());
        }
    }

    static LoginContract.LoginView presenter(LoginActivity a) throws Exception {
        // The presenter field is read by reflection so tests can call the presenter's later steps
        // directly. The object is cast to LoginContract.LoginView, which is where
        // proceedWithLicense and selectBranch are called.
        Field f = LoginActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (LoginContract.LoginView) f.get(a);
    }

    /** Logs in through the screen, then begins behind the (expired) licence: the presenter's own next step. */
    static LoginActivity loginBehindLicence(String user, String password) throws Exception {
        LoginActivity a = open();
        login(a, STORE, user, password);
        awaitLicenceDialog();
        // Dismissed without pressing a button, unlike the logout path in
        // loginStopsAtTheExpiredLicence.
        ShadowDialog.getLatestDialog().dismiss();
        LoginResponse response = ApiManager.getInstance().getLoginInfo();
        // ApiManager keeps the login response, whose licence field is a JSON string parsed to
        // LicenseInfo with the shared Gson.
        presenter(a).proceedWithLicense(response, GsonHelper.getGson().fromJson(response.getLicenseInfo(), LicenseInfo.class));
        return a;
    }

    static void assertOpensMain(LoginActivity a) {
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStopsAtTheExpiredLicence() {
        LoginActivity a = open();
        login(a, STORE, "lan", "Lan@1234");
        awaitLicenceDialog();
        Dialog licence = ShadowDialog.getLatestDialog();
        // For the expired licence both pass and close are hidden, leaving logout as the only way
        // out.
        assertEquals(View.GONE, licence.findViewById(R.id.btnPass).getVisibility());
        assertEquals(View.GONE, licence.findViewById(R.id.btnClose).getVisibility());
        licence.findViewById(R.id.btnLogout).performClick();
        idle(100);
        assertFalse(licence.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Logging out here starts nothing and leaves no saved login response.
        assertNull(PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE"));
    }

    @Test
    public void loginErrorsShowTheirMessages() throws Exception {
        LoginActivity a = open();
        // Each row holds the store, user and password, then the resource name of the expected
        // message.
        String[][] cases = {
                {"", "", "", "login_msg_not_enter_shop_name"},
                {STORE, "", "", "login_msg_not_enter_user_name"},
                {STORE, "lan", "", "login_msg_not_enter_password"},
                {"demo.example.com", "lan", "x", "not_valid_domain"},
                {STORE, "lan", "wrong", "act_login_msg_wrong_info"},
                {STORE, "hoa", "Hoa@1234", "login_msg_not_permission"},
        };
        for (String[] c : cases) {
            int before = ShadowDialog.getShownDialogs().size();
            login(a, c[0], c[1], c[2]);
            // The name is resolved to its id at run time and also serves as the assertion message,
            // so a failure shows which row broke.
            int id = app.getResources().getIdentifier(c[3], "string", app.getPackageName());
            assertEquals(c[3], app.getString(id), awaitMessage(before));
        }
        // a branch without a sales or admin role is refused before any DB option is read
        BranchInfo branch = new BranchInfo();
        branch.setBranchID("br-cg");
        branch.setRoles(Collections.singletonList(18));
        int before = ShadowDialog.getShownDialogs().size();
        // Calls the presenter directly with a branch whose only role is 18. The refusal must leave
        // ApiManager's branch id as "".
        presenter(a).selectBranch(branch);
        assertEquals(app.getString(R.string.common_msg_not_permission), awaitMessage(before));
        assertEquals("", ApiManager.getInstance().getBranchId());

        // With the server stopped the next login must end in the no-internet message and start
        // nothing. tearDown calls stop a second time.
        backend.stop();
        before = ShadowDialog.getShownDialogs().size();
        login(a, STORE, "lan", "Lan@1234");
        assertEquals(app.getString(R.string.common_msg_no_internet_error), awaitMessage(before));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void behindTheLicenceTheOnlyBranchIsTakenAndMainOpens() throws Exception {
        LoginActivity a = loginBehindLicence("lan", "Lan@1234");
        assertOpensMain(a);
        // The single branch is taken without a dialog, and the DB option and login response are
        // saved.
        assertEquals("br-hk", ApiManager.getInstance().getBranchId());
        assertNotNull(PreferencesCache.getInstance().getStringOrNull("PREF_DB_OPTION"));
        LoginResponse saved = GsonHelper.getGson().fromJson(
                PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE"), LoginResponse.class);
        assertEquals("u-lan", saved.getUserId());
    }

    @Test
    public void behindTheLicenceSeveralBranchesAreOffered() throws Exception {
        LoginActivity a = loginBehindLicence("minh", "Minh@1234");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectBranchDialog);
        Dialog select = ShadowDialog.getLatestDialog();
        // Two branches are listed. Accepting without a pick ends on br-hk.
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.rcvBranch)).getAdapter().getItemCount());
        select.findViewById(R.id.btnAccept).performClick();
        assertOpensMain(a);
        assertEquals("br-hk", ApiManager.getInstance().getBranchId());
    }

    @Test
    public void ocmOldPhoneAndBranchLimitStopLogin() throws Exception {
        JsonObject data = backend.server.data();
        // Server data is changed in place, so each following login sees the new licence and phone
        // values.
        data.getAsJsonObject("license").addProperty("LicenseType", "2");
        LoginActivity a = open();
        login(a, STORE, "minh", "Minh@1234");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OCMDialog);

        data.getAsJsonObject("license").addProperty("LicenseType", "1");
        data.getAsJsonObject("telInfo").addProperty("IsOldTel", true);
        data.getAsJsonObject("telInfo").addProperty("NewTel", "0987999888");
        login(a, STORE, "minh", "Minh@1234");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangePhoneNumberInfoDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        awaitLicenceDialog();

        // A limit of one branch for a user with two branches ends in UpgradeAccountDialog instead
        // of MainActivity.
        data.getAsJsonObject("license").addProperty("NumberOfBranch", 1);
        ShadowDialog.getLatestDialog().dismiss();
        // Clears the shown-dialog record, so the waits below cannot match the
        // ChangePhoneNumberInfoDialog from the round before.
        ShadowDialog.reset();
        login(a, STORE, "minh", "Minh@1234");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangePhoneNumberInfoDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        awaitLicenceDialog();
        LoginResponse response = ApiManager.getInstance().getLoginInfo();
        presenter(a).proceedWithLicense(response, GsonHelper.getGson().fromJson(response.getLicenseInfo(), LicenseInfo.class));
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeAccountDialog);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void quickLoginFromTheSavedAccount() throws Exception {
        assertOpensMain(loginBehindLicence("lan", "Lan@1234"));
        // Logging in saves one account of the consultant type, named by the user id.
        Account[] saved = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_consultant_type));
        assertEquals(1, saved.length);
        assertEquals("u-lan", saved[0].name);
        PreferencesCache.getInstance().putBoolean("IS_SHOW_SELECTED_ACCOUNT", true); // as logout sets it

        LoginActivity a = open();
        // With the flag set, the screen shows the quick-login panel in place of the login form.
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewQuickLogin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llLogin).getVisibility());
        a.findViewById(R.id.tvQuickLoginAccept).performClick();
        idle(600);
        // Quick login reuses the saved account and ends at the licence, as a typed login does.
        awaitLicenceDialog();
    }

    @Test
    public void theAppDeclaresTheAuthenticatorOfItsAccountType() throws Exception {
        Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
        // Exactly one service in this package must answer the authenticator action. Its meta-data
        // XML is then read.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 128);
        assertEquals(1, services.size());
        XmlResourceParser xml = services.get(0).serviceInfo.loadXmlMetaData(app.getPackageManager(),
                "android.accounts.AccountAuthenticator");
        while (xml.next() != XmlResourceParser.START_TAG) ;
        assertEquals(app.getString(R.string.account_consultant_type),
                app.getString(xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0)));
    }

    /** Logs lan in once, then turns fingerprint login on with one enrolled finger. */
    private ShadowFingerprintManager fingerprintLoginAfterALogin() throws Exception {
        // The first login stores the credentials that fingerprint login reuses.
        assertOpensMain(loginBehindLicence("lan", "Lan@1234"));
        PreferencesCache.setLoginWithFingerprint(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Detected hardware and one enrolled fingerprint are both set, and the test below checks
        // that the screen then shows the fingerprint option.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    @Test
    public void fingerprintLogsInAgainWithTheStoredCredentials() throws Exception {
        ShadowFingerprintManager fingerprints = fingerprintLoginAfterALogin();
        LoginActivity a = open();
        View useFingerprint = a.findViewById(R.id.lnUsingFingerSprint);
        assertEquals(View.VISIBLE, useFingerprint.getVisibility());
        useFingerprint.performClick();
        idle(100);
        // Clears earlier dialogs so awaitLicenceDialog only sees those from this fingerprint
        // login.
        ShadowDialog.reset();
        fingerprints.authenticationSucceeds();
        idle(600);
        awaitLicenceDialog();
        // The stored store name is filled back into the form.
        assertEquals(STORE, ((MISAEditText) a.findViewById(R.id.etStoreName)).getText());
    }

    @Test
    public void fingerprintDialogRecreatedWithTheScreenStillLogsIn() throws Exception {
        ShadowFingerprintManager fingerprints = fingerprintLoginAfterALogin();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.lnUsingFingerSprint).performClick();
        idle(100);
        // Recreated while the fingerprint prompt is open. The success that follows must still
        // reach the licence.
        screen.recreate();
        idle(100);
        ShadowDialog.reset();
        fingerprints.authenticationSucceeds();
        idle(600);
        awaitLicenceDialog();
    }

    /** Picks a language in the login screen's popup; returns the screen reopened in it. */
    private LoginActivity switchLanguage(LoginActivity a, String label) {
        a.findViewById(R.id.llLang).performClick();
        idle(100);
        // The language list is taken from the latest popup. The second idle gives the RecyclerView
        // time to lay out its rows.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rcvContent);
        idle(100);
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched by its first text. If several rows match, the last one wins.
            if (label.equals(text(list.getChildAt(i)))) item = list.getChildAt(i);
        }
        assertNotNull(label, item);
        item.performClick();
        idle(100);
        // Choosing a language finishes this screen and starts LoginActivity again. That intent
        // builds the returned screen.
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
    }

    @Test
    public void switchingTheLanguageReloadsTheScreen() {
        // The default locale is saved so it can be restored at the end.
        Locale locale = Locale.getDefault();
        LoginActivity vi = switchLanguage(open(), "Vietnamese");
        assertEquals("vi", LanguageManager.getInstance().detectLanguageCode());
        // The button text shows the screen reloaded in the chosen language.
        assertEquals("Đăng nhập", text(vi.findViewById(R.id.btnLogin)));
        LoginActivity en = switchLanguage(vi, "English");
        assertEquals("en", LanguageManager.getInstance().detectLanguageCode());
        assertEquals("Log in", text(en.findViewById(R.id.btnLogin)));
        Locale.setDefault(locale); // the switch sets the JVM's default locale, which outlives the test
    }
}
