package vn.com.cyretro.qlchconsultant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.model.DBOption;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.DBOptionApi;
import vn.com.cyretro.qlchconsultant.networking.model.DBOptionResponse;
import vn.com.cyretro.stub.BackendServer;

/**
 * Test support: the stand-in back end with the app pointed at it, a wait that lets the main
 * looper deliver Volley's answers, and a login that begins behind the licence check (the stand-in's
 * licence is expired): the app's own login call, then what LoginPresenter stores once a branch is
 * chosen.
 */
public class TestBackend {
    public final BackendServer server;

    public TestBackend() {
        resetApp();
        server = BackendServer.start(0);
        System.setProperty(ApiManager.SERVER_URL_SETTING, server.getBaseUrl());
    }

    public void stop() {
        server.stop();
        System.clearProperty(ApiManager.SERVER_URL_SETTING);
    }

    /**
     * Robolectric keeps static fields from test to test: the app's singletons are dropped, so that
     * each test reads the preferences of its own fresh application.
     */
    public static void resetApp() {
        try {
            for (Class<?> type : new Class<?>[]{PreferencesCache.class, AppConfig.class, ApiManager.class,
                    RequestManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            RequestManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A stored login of the user in the branch, as the splash and main screen read it. */
    public static void signIn(String user, String password, String branchId) {
        final String[] reply = new String[2];
        ApiManager.getInstance().login("demo", user, password, new Callback(reply));
        waitFor(() -> reply[0] != null || reply[1] != null);
        PreferencesCache.getInstance().putString("PREF_LOGIN_RESPONSE", reply[0]);
        PreferencesCache.getInstance().putBoolean("KEY_IS_LOGIN", true);
        BranchInfo branch = new BranchInfo();
        branch.setBranchID(branchId);
        ApiManager.getInstance().setBranch(branch);
        final String[] options = new String[2];
        DBOptionApi.getDbOption(branchId, new Callback(options));
        waitFor(() -> options[0] != null || options[1] != null);
        List<DBOption> list = GsonHelper.getGson().fromJson(options[0], DBOptionResponse.class).getDbOptionList();
        PreferencesCache.getInstance().putString("PREF_DB_OPTION", GsonHelper.getGson().toJson(list,
                new TypeToken<List<DBOption>>() {
                }.getType()));
        AppConfig.getInstance().setDbOptionList(list);
    }

    /** Keeps an ApiCallback's answer: [0] the body on success, [1] "status message" on error. */
    public static class Callback extends ApiCallback {
        private final String[] reply;

        public Callback(String[] reply) {
            this.reply = reply;
        }

        @Override
        public void onSuccess(String response) {
            reply[0] = response;
        }

        @Override
        public void onError(ErrorType error, int httpStatus, String message) {
            reply[1] = httpStatus + " " + message;
        }
    }
}
