/*
 * Runs the whole app under Robolectric as a demo walk. start runs a local BackendServer and points
 * ApiManager at it through a system property. It then goes through up to six activities, each time
 * idling the main looper, printing and drawing the screen, and following the activity it started
 * next. When a screen starts nothing on its own, advance tries the introduction's buttons. show
 * prints the visible texts that collectTexts gathers and writes a PNG of the decor view.
 */
package vn.com.cyretro.qlchconsultant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;
import vn.com.cyretro.stub.BackendServer;

/**
 * The program's start (not a test: `mvn -q test -Dtest=StartApp`). Robolectric is the host: the
 * stand-in back end starts, the launcher activity opens, and each screen that the app opens in
 * turn is printed (its visible texts) and drawn to target/screens/N-Name.png. On the introduction
 * the Next buttons and Done are pressed, as a new user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // Must be set before the splash activity is built, so the app's first requests reach this
        // server.
        System.setProperty(ApiManager.SERVER_URL_SETTING, server.getBaseUrl());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Stops after six screens, or sooner once a screen neither starts an activity nor can
            // be advanced, which leaves activity null.
            for (int screen = 1; activity != null && screen <= 6; screen++) {
                // Two seconds of looper time lets timed steps, such as the splash's delayed
                // routing, and pending replies run before the screen is captured.
                shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
                show(activity, screen);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = advance(activity);
                }
                // The next activity is built from the started intent's class name, and the intent
                // itself is passed so the activity sees its extras.
                activity = next == null ? null
                        : Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Presses the introduction's Next until Done shows, then Done. */
    private Intent advance(Activity activity) {
        View next = activity.findViewById(R.id.ivNext);
        View done = activity.findViewById(R.id.tvDone);
        // A screen without both buttons is not the introduction, so null ends the walk.
        if (next == null || done == null) {
            return null;
        }
        // There is no page limit: the loop relies on Done turning visible after the last page.
        while (done.getVisibility() != View.VISIBLE) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        done.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + texts);
        // The decor view must already be laid out, because its width and height size the bitmap,
        // and Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, screen 2 showing IntroduceActivity is written as
        // target/screens/2-IntroduceActivity.png.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children, so only texts a user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Each kept text goes on its own "  | " line under the screen's
        // header line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
