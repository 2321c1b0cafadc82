/*
 * Robolectric tests for the feedback form, the product-info menu page, the about screen and the
 * info web page, each run against a fresh TestBackend that setUp creates and tearDown stops. setUp
 * signs an account in and writes its user name to default shared preferences, the same name the
 * feedback history link is later checked to carry. The shared helpers from MainScreenTest advance
 * the main looper and find dialogs. Feedback is sent through the form's button, and its result is
 * checked both on screen and in the backend's stored JSON.
 */
package vn.com.cyretro.qlchconsultant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.qlchconsultant.main.MainScreenTest.awaitMessage;
import static vn.com.cyretro.qlchconsultant.main.MainScreenTest.idle;
import static vn.com.cyretro.qlchconsultant.main.MainScreenTest.shown;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.Info.InfoActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ConfirmDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.feedback.FeedbackActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.productinfo.AboutActivity;
import vn.com.cyretro.ui_common.control.MISAEditText;
import vn.com.cyretro.util_common.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
        // Sign-in happens before any activity is built, so screens created later start with this
        // account's data, such as the prefilled name and email checked in the first test.
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        // commit() writes synchronously, so the user name is already stored when the first
        // activity reads preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_USERNAME", "lan").commit();
    }

    @After
    public void tearDown() {
        // Stopping the backend after every test lets the next test start its own with fresh data.
        backend.stop();
    }

    private static MISAEditText field(FeedbackActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * The click's effects may be posted to the main looper, so idle() runs them before the caller
     * asserts on dialogs or stored data.
     */
    private static void send(FeedbackActivity screen) {
        screen.findViewById(R.id.btnSendFeedback).performClick();
        idle();
    }

    @Test
    public void feedbackIsSentAndItsHistoryOpens() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Nguyễn Thị Lan", field(screen, R.id.etFullName).getText());
        assertEquals("lan@demo.example", field(screen, R.id.etEmail).getText());
        field(screen, R.id.edContentFeedback).setText("Tìm hàng theo mã vạch nhanh hơn");
        send(screen);
        // The send reply comes back asynchronously, so the test waits for the confirm dialog
        // instead of checking it right after the click.
        TestBackend.waitFor(() -> shown(ConfirmDialog.class) != null);
        assertEquals(screen.getString(R.string.msg_send_feedback_successfully),
                ((TextView) shown(ConfirmDialog.class).findViewById(R.id.tvDes)).getText().toString());
        boolean stored = false;
        // The backend may hold other feedback rows, so each entry is scanned and |= keeps the
        // result true once any FeedbackDetail matches the text sent.
        for (JsonElement f : backend.server.data().getAsJsonArray("feedbacks")) {
            stored |= f.getAsJsonObject().get("FeedbackDetail").getAsString().equals("Tìm hàng theo mã vạch nhanh hơn");
        }
        assertTrue(stored);
        shown(ConfirmDialog.class).findViewById(R.id.btnAccept).performClick();
        // Accepting the success dialog must close the form.
        assertTrue(screen.isFinishing());

        // A second form is built because the first one is finishing.
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.findViewById(R.id.ibViewHistory).performClick();
        // `screen` is reassigned above, so the lambdas below cannot capture it; this effectively
        // final copy is what they read.
        FeedbackActivity history = screen;
        // Opening the history starts an activity only after asynchronous work, so the test waits
        // until a started intent is queued.
        TestBackend.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the path and query are checked, so the backend's base URL does not matter.
        assertTrue(page.getDataString().contains("/Feedback/HistoryPage?UserName=lan"));
        idle();
    }

    @Test
    public void feedbackNeedsEachFieldAndAValidEmail() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Counting dialogs first lets awaitMessage accept only a message shown after this send.
        int before = ShadowDialog.getShownDialogs().size();
        // With every field empty, the content check fires first; the later sends fill one field at
        // a time to reach the email check and then the sender check, in that order.
        send(screen);
        assertEquals(screen.getString(R.string.feedback_msg_content_is_not_allowed_empty), awaitMessage(before));
        field(screen, R.id.edContentFeedback).setText("Góp ý");
        // An address with no dot in its domain, like this one, is rejected as invalid.
        field(screen, R.id.etEmail).setText("lan@demo");
        before = ShadowDialog.getShownDialogs().size();
        send(screen);
        assertEquals(screen.getString(R.string.feedback_msg_email_is_not_valid), awaitMessage(before));
        field(screen, R.id.etEmail).setText("lan@demo.example");
        // The name is cleared through the inner EditText that MISAEditText wraps.
        field(screen, R.id.etFullName).getEditText().setText("");
        before = ShadowDialog.getShownDialogs().size();
        send(screen);
        assertEquals(screen.getString(R.string.feedback_msg_sender_is_not_allowed_empty), awaitMessage(before));
        // None of the three rejected sends may reach the backend, so the feedbacks array must
        // still hold a single entry.
        assertEquals(1, backend.server.data().getAsJsonArray("feedbacks").size());
    }

    @Test
    public void productInfoAboutAndHelp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu row 4 opens the product-info page (MainScreenTest checks that this row shows
        // ProductInfoFragment).
        MainScreenTest.tapMenu(main, 4);
        assertEquals(main.getString(R.string.product_info_label_version, "R45.1"),
                ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        main.findViewById(R.id.lnHelp).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.product_info_link_help), help.getDataString());
        idle();

        // The website link follows the saved language code. Changing the code after AboutActivity
        // already exists still changes the URL on the next click, which shows that the link is
        // chosen at click time.
        LanguageManager.getInstance().saveLanguageCode("vi");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rlWebsite).performClick();
        assertEquals("http://www.retail-app.example", shadowOf(about).getNextStartedActivity().getDataString());
        LanguageManager.getInstance().saveLanguageCode("en");
        about.findViewById(R.id.rlWebsite).performClick();
        assertEquals("http://global.retail-app.example", shadowOf(about).getNextStartedActivity().getDataString());
        assertFalse(((TextView) about.findViewById(R.id.tvNumberVersion)).getText().toString().isEmpty());

        // The info screen loads a bundled asset page, so no backend call is involved.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("file:///android_asset/about-quanly.html",
                shadowOf((WebView) info.findViewById(R.id.web_help)).getLastLoadedUrl());
        assertNotNull(info.getAssets());
    }
}
