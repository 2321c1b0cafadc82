/*
 * Exercises the forgot-password screen, the two-step account verification screen and device
 * registration under Robolectric, against a TestBackend that each test creates and then stops. The
 * helpers type into a screen's fields and tap its submit control. They then poll with
 * TestBackend.waitFor until a dialog or the step-2 fragment appears, and return the text shown.
 * The test instance registers on the default EventBus in setUp, so onEvent collects
 * AccountVerifiedEvents into a list that awaitCompletedAndFinish expects to hold exactly one. The
 * idle and awaitMessage helpers come from LoginTest, and its resetClicks runs in tearDown.
 */
package vn.com.cyretro.qlchconsultant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.qlchconsultant.login.LoginTest.awaitMessage;
import static vn.com.cyretro.qlchconsultant.login.LoginTest.idle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.enums.DeviceType;
import vn.com.cyretro.qlchconsultant.event.AccountVerifiedEvent;
import vn.com.cyretro.qlchconsultant.model.RegisterDevice;
import vn.com.cyretro.qlchconsultant.networking.api.ApiClient;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ConfirmDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.forgotpassword.ForgotPasswordActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep2.VerifyAccountStep2Fragment;
import vn.com.cyretro.stub.BackendServer;

/** Forgot password, account verification and device registration against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Used to build intents and to resolve the expected string resources, so assertions follow the
     * current locale.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every setUp. Tests change its server's data() to shape the answers and read it
     * back to check what the app sent.
     */
    private TestBackend backend;
    /**
     * JUnit 4 makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        backend = new TestBackend();
        // Without this registration onEvent is never called. The matching unregister in tearDown
        // stops this instance from receiving events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // A click in this test can leave ButterKnife's static debounce flag off, which would
        // swallow the first click of the next test.
        LoginTest.resetClicks();
        backend.stop();
    }

    @Subscribe
    public void onEvent(AccountVerifiedEvent event) {
        events.add(event);
    }

    // ---------------------------------------------------------------- forgot password

    private static String forgot(ForgotPasswordActivity a, String store, String user) {
        ((TextView) a.findViewById(R.id.etStoreName)).setText(store);
        ((TextView) a.findViewById(R.id.etUserName)).setText(user);
        // Lets 1.1 s of main-looper time pass, as LoginTest.login does, so the work posted by
        // typing and by any earlier tap has run before the next tap.
        idle(1100);
        // ShadowDialog keeps every dialog shown so far, so the count before the tap lets reply
        // look only at dialogs this submission opened.
        int before = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.tvSubmit).performClick();
        TestBackend.waitFor(() -> reply(before) != null);
        return reply(before);
    }

    /**
     * Walks from the newest dialog down to index before and returns the first confirm or message
     * text it finds. Example: with before = 2 and four dialogs shown, it checks index 3, then
     * index 2. It returns null if neither type is there, which keeps waitFor polling.
     */
    private static String reply(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= before; i--) {
            // A ConfirmDialog carries its text in tvDes. A MessageDialog is read as the first
            // TextView of its window.
            if (shown.get(i) instanceof ConfirmDialog) return ((TextView) shown.get(i).findViewById(R.id.tvDes)).getText().toString();
            if (shown.get(i) instanceof MessageDialog) return LoginTest.text(shown.get(i).getWindow().getDecorView());
        }
        return null;
    }

    @Test
    public void forgotPasswordSendsTheNewPasswordToTheEmail() {
        // the address as the login screen holds it
        Intent intent = new Intent(app, ForgotPasswordActivity.class).putExtra("companyCode", "demo.shopapp-vn.example");
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // On success the confirm text names the user's e-mail address, which the server data
        // supplies.
        assertEquals(app.getString(R.string.forgot_password_password_has_been_sent_to_email, "lan@demo.example"),
                forgot(a, "demo.shopapp-vn.example", "lan"));
        assertEquals("g1", PreferencesCache.getInstance().getStringOrNull("PREF_GROUP_ID"));
        // Accepting the confirmation must start the next screen with the user name passed as the
        // "username" extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        assertEquals("lan", shadowOf(a).getNextStartedActivity().getStringExtra("username"));

        // a '+' in the name reaches the server as such
        JsonObject shop = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        shop.addProperty("UserName", "lan+shop");
        shop.addProperty("Email", "shop@demo.example");
        backend.server.data().getAsJsonArray("users").add(shop);
        // A fresh activity, so nothing from the first submission carries over.
        a = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.forgot_password_password_has_been_sent_to_email, "shop@demo.example"),
                forgot(a, "demo.shopapp-vn.example", "lan+shop"));
    }

    @Test
    public void forgotPasswordErrors() {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        String store = "demo.shopapp.example";
        // The order of checks shows up here. Empty fields are refused first, then a store name
        // outside the accepted domain, then the server's answers for a user without an e-mail, an
        // unknown user and an unknown store.
        assertEquals(app.getString(R.string.msg_store_name_not_empty), forgot(a, "", "lan"));
        assertEquals(app.getString(R.string.msg_username_not_empty), forgot(a, store, ""));
        assertEquals(app.getString(R.string.not_valid_domain), forgot(a, "demo.example.com", "lan"));
        assertEquals(app.getString(R.string.forgot_password_account_has_not_email), forgot(a, store, "minh"));
        assertEquals(app.getString(R.string.forgot_password_wrong_username), forgot(a, store, "nobody"));
        assertEquals(app.getString(R.string.forgot_password_store_name_does_not_exist), forgot(a, "nope.shopapp.example", "lan"));
        // an answer the app cannot read ends the wait with a message
        backend.server.addRoute("/Common/CheckExistsCompanyCode", false, r -> new BackendServer.Reply(200, "application/json", new byte[0]));
        assertEquals(app.getString(R.string.common_msg_unexpected_error), forgot(a, store, "lan"));
    }

    // ---------------------------------------------------------------- verification

    private static VerifyAccountActivity openVerification() {
        // Opened with no extras; the screen takes its data from the user signed in through
        // TestBackend.signIn.
        return Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
    }

    /**
     * Returns "step 2" when the second fragment's view exists. Otherwise it returns the text of
     * the new MessageDialog.
     */
    private static String step1(VerifyAccountActivity a, String phone, String email) {
        ((MISAEditText) a.findViewById(R.id.edtPhoneNumber)).getEditText().setText(phone);
        ((MISAEditText) a.findViewById(R.id.edtEmail)).getEditText().setText(email);
        int before = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.tvContinune).performClick();
        // The wait also ends on a dialog of any other type. awaitMessage then keeps polling for a
        // MessageDialog.
        TestBackend.waitFor(() -> step2(a) != null || ShadowDialog.getShownDialogs().size() > before);
        return step2(a) != null ? "step 2" : awaitMessage(before);
    }

    private static View step2(VerifyAccountActivity a) {
        // The fragment must be added under its class name as the tag. With any other tag, step1
        // would always fall through to awaitMessage.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(VerifyAccountStep2Fragment.class.getName());
        // Null while the fragment is not added or its view is not yet created.
        return f == null ? null : f.getView();
    }

    /**
     * Exactly one event shows the verification was reported once, including after an activity
     * recreation. The activity must also finish with RESULT_OK.
     */
    private void awaitCompletedAndFinish(VerifyAccountActivity a) {
        TestBackend.waitFor(() -> a.findViewById(R.id.tvFinish) != null);
        a.findViewById(R.id.tvFinish).performClick();
        assertEquals(1, events.size());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void verificationWithTheCodeSentToTheNewPhone() {
        // The arguments are user name, password and branch id.
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        VerifyAccountActivity a = openVerification();
        // The phone field is pre-filled from the signed-in user's data.
        assertEquals("0912345678", ((MISAEditText) a.findViewById(R.id.edtPhoneNumber)).getText());
        assertEquals("step 2", step1(a, "0912345678", "lan@demo.example"));
        View step2 = step2(a);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.verifyCodeView).getVisibility());
        assertFalse("resend waits 60 s", step2.findViewById(R.id.tvResend).isClickable());
        ((MISAEditText) step2.findViewById(R.id.edtPassword)).setText("Lan@1234");
        EditText code = step2.findViewById(R.id.etVerificationView);
        // The code is submitted on entry, with no tap. A wrong code clears the field and shows the
        // invalid-code label.
        code.setText("111111");
        TestBackend.waitFor(() -> step2.findViewById(R.id.tvInvalidVerifyCode).getVisibility() == View.VISIBLE);
        assertEquals("", code.getText().toString());
        code.setText("246810");
        awaitCompletedAndFinish(a);
        JsonObject lan = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // After a successful verification, the server record's MISAID is "misa-" plus the phone,
        // e.g. "misa-0912345678".
        assertEquals("misa-0912345678", lan.get("MISAID").getAsString());
    }

    @Test
    public void verificationStepOneRefusesWhatTheServerFlags() {
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        VerifyAccountActivity a = openVerification();
        // An empty phone is refused on the device, before any server call.
        assertEquals(app.getString(R.string.verify_information_msg_validate_phone_number), step1(a, "", ""));
        // The same activity is reused for each case. step1 counts dialogs afresh each time, so
        // each message must come from its own submission.
        assertEquals(app.getString(R.string.verify_information_validate_duplicate_phone_number, "0987000111", "Trần Văn Minh"),
                step1(a, "0987000111", ""));                                                          // 1
        assertEquals(app.getString(R.string.verify_information_validate_duplicate_email),
                step1(a, "0912345678", "hoa@demo.example"));                                          // 2
        assertEquals(app.getString(R.string.verify_information_validate_duplicate_email),
                step1(a, "0912345678", "minh@misaid.example"));                                       // 4
        assertEquals(app.getString(R.string.verify_information_validate_phone_number), step1(a, "12345", "")); // 5
        assertEquals(app.getString(R.string.verify_information_msg_validate_email), step1(a, "0912345678", "bad@")); // 6
    }

    @Test
    public void aPhoneWithAMisaIdLogsInWithItsPassword() {
        TestBackend.signIn("minh", "Minh@1234", "br-hk");
        VerifyAccountActivity a = openVerification();
        assertEquals("step 2", step1(a, "0987000111", ""));                                         // 3
        View step2 = step2(a);
        // For this phone the code view stays hidden and the password is checked instead.
        assertEquals(View.GONE, step2.findViewById(R.id.verifyCodeView).getVisibility());
        ((MISAEditText) step2.findViewById(R.id.edtPassword)).setText("Wrong@123");
        int before = ShadowDialog.getShownDialogs().size();
        step2.findViewById(R.id.tvContinue).performClick();
        // The wrong password leaves step 2 open, so the same view is used for the retry.
        assertEquals(app.getString(R.string.incorrect_password), awaitMessage(before));
        ((MISAEditText) step2.findViewById(R.id.edtPassword)).setText("Minh@1234");
        step2.findViewById(R.id.tvContinue).performClick();
        awaitCompletedAndFinish(a);
    }

    @Test
    public void verificationStillFinishesAfterTheActivityIsRecreated() {
        TestBackend.signIn("minh", "Minh@1234", "br-hk");
        // The controller is kept so the same activity can be recreated.
        ActivityController<VerifyAccountActivity> controller = Robolectric.buildActivity(VerifyAccountActivity.class).setup();
        assertEquals("step 2", step1(controller.get(), "0987000111", ""));
        // After recreation the fragment manager restores step 2 under the same tag, so step2(a)
        // finds it in the new activity.
        VerifyAccountActivity a = controller.recreate().get();   // e.g. rotated on step 2
        ((MISAEditText) step2(a).findViewById(R.id.edtPassword)).setText("Minh@1234");
        step2(a).findViewById(R.id.tvContinue).performClick();
        awaitCompletedAndFinish(a);
    }

    // ---------------------------------------------------------------- device registration

    @Test
    public void deviceIsRegisteredWithItsTokenAndUnregistered() {
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        // The token sent to the server is compared with the stored DeviceToken below.
        String token = FirebaseInstanceId.getInstance().getToken();
        RegisterDevice device = new RegisterDevice();
        device.setDeviceToken(token);
        device.setDeviceType(DeviceType.ANDROID.getValue());
        // A one-element array lets the anonymous callback write a result, since captured locals
        // must be effectively final.
        final String[] reply = new String[1];
        // Each callback fills reply, so the wait ends on success and on failure alike. The device
        // list checks below tell the two apart.
        ApiClient.registerDevice(device, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                reply[0] = "error " + error;
            }

            @Override
            public void onException(Exception exp) {
                reply[0] = "error " + exp;
            }
        });
        TestBackend.waitFor(() -> reply[0] != null);
        // This is the server's live array, so the wait after unregisterDevice sees the entry
        // vanish without reading it again.
        JsonArray devices = backend.server.data().getAsJsonArray("devices");
        assertEquals(1, devices.size());
        assertEquals(token, devices.get(0).getAsJsonObject().get("DeviceToken").getAsString());
        // The device is stored under the signed-in user's id.
        assertEquals("u-lan", devices.get(0).getAsJsonObject().get("UserID").getAsString());

        ApiClient.getInstance().unregisterDevice();
        TestBackend.waitFor(() -> devices.size() == 0);
    }
}
