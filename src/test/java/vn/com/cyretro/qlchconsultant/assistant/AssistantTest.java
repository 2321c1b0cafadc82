/*
 * Runs the voice assistant fragment in a bare AppCompatActivity against the test back end. setUp
 * signs in, grants the microphone permission and binds SpeechAPIService in-process. It also feeds
 * AudioRecord 20 ms frames that are loud while voiceFrames is positive, and records every
 * MediaPlayer created. A test sets the text CloudSpeechRecognizer will report, then sets
 * voiceFrames to start "speaking", and waits for conversation rows and played clips. tearDown
 * destroys the activity, clears the audio source and stops the server.
 */
package vn.com.cyretro.qlchconsultant.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import vn.com.cyretro.assistantmanager.R;
import vn.com.cyretro.assistantmanager.assistantservice.Reply;
import vn.com.cyretro.assistantmanager.assistantservice.model.ModuleConfig;
import vn.com.cyretro.assistantmanager.assistantservice.speech.google.SpeechAPIService;
import vn.com.cyretro.assistantmanager.assitantview.AssistantFragment;
import vn.com.cyretro.assistantmanager.assitantview.ConversationAdapter;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.stub.speech.CloudSpeechRecognizer;

/**
 * The voice assistant against the stand-ins: the microphone is Robolectric's AudioRecord fed with
 * loud frames then silence, the cloud recogniser "hears" the text handed to it, the bot is the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    /**
     * Number of frames still to be read as voice. Each read decrements it, so a value of 10 gives
     * about 200 ms of voice followed by silence.
     */
    private final AtomicInteger voiceFrames = new AtomicInteger();
    /**
     * Shadows of every MediaPlayer the app creates, in creation order, so the last entry is the
     * newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private TestBackend backend;
    private ActivityController<AppCompatActivity> controller;
    private View root;

    @Before
    public void setUp() {
        // Constructing TestBackend resets the app's singletons and points ApiManager at a fresh
        // server, so it must come before signIn.
        backend = new TestBackend();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        // The assistant records audio, so RECORD_AUDIO is granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechAPIService service = Robolectric.setupService(SpeechAPIService.class);
        // When the app binds SpeechAPIService, Robolectric connects it to this in-process
        // instance's binder instead of a separate service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechAPIService.class),
                service.onBind(null));
        // 20 ms frames, as a microphone gives them; loud (voice) while voiceFrames lasts.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping 20 ms on each read paces the reads the way a real microphone
                    // delivers its frames.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // getAndDecrement keeps going below zero. Any value above zero fills the frame
                // with 0x40 bytes, and zero or less fills it with zeros.
                Arrays.fill(data, offset, offset + size, voiceFrames.getAndDecrement() > 0 ? (byte) 0x40 : 0);
                return size;
            }
        });
        // Every clip reports a 50 ms duration and no preparation delay, so a spoken answer
        // completes within 50 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is torn down first, while the audio source and the server still exist.
            controller.pause().stop().destroy();
        }
        ShadowAudioRecord.clearSource();
        backend.stop();
    }

    /**
     * Fills the module config from the signed-in ApiManager: token, company code and branch. The
     * fragment is added with commitNow and the looper is idled, so its view exists before root is
     * read.
     */
    private AssistantFragment open() {
        ModuleConfig config = new ModuleConfig();
        config.token = ApiManager.getInstance().getAccessToken();
        config.companyCode = ApiManager.getInstance().getCompanyCode();
        config.branchId = ApiManager.getInstance().getBranchId();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AssistantFragment fragment = AssistantFragment.newInstance(config);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        root = fragment.getView();
        return fragment;
    }

    private List<Reply> rows() {
        return ((ConversationAdapter) ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.rcvAssistantConversion))
                .getAdapter()).getItems();
    }

    private boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAssistant() {
        open();
        // Company code and branch come from the earlier signIn, passed through the config.
        assertEquals("demo", AssistantFragment.getModuleConfig().companyCode);
        assertEquals("br-hk", AssistantFragment.getModuleConfig().branchId);
        assertTrue(shown(R.id.viewGreeting));
        // Exactly one bound connection: opening the fragment bound SpeechAPIService once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void restoredAfterTheProcessWasKilledKeepsItsAccount() throws Exception {
        open();
        Bundle saved = new Bundle();
        // saveInstanceState runs before destroy, so saved holds the fragment's state that
        // setup(saved) later restores.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // A killed process loses the static config; the restored fragment must not.
        Field config = AssistantFragment.class.getDeclaredField("moduleConfig");
        config.setAccessible(true);
        // Clearing the private static field by reflection imitates the process losing its statics,
        // so the next assertion can pass only if the config is read back from the saved state.
        config.set(null, null);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup(saved);
        assertEquals("br-hk", AssistantFragment.getModuleConfig().branchId);
    }

    @Test
    public void asksAndHearsTheAnswer() {
        AssistantFragment fragment = open();
        CloudSpeechRecognizer.hear("có bao nhiêu khách hàng?");
        // The recogniser's text is set first; then 10 loud frames, about 200 ms, reach the
        // microphone.
        voiceFrames.set(10);
        // The answer row appears; its audio may already have played within the same looper turn.
        TestBackend.waitFor(() -> rows().size() >= 2 && rows().get(1).getStatus() == 3);
        // The user's row shows the heard text with its first letter capitalised.
        assertEquals("Có bao nhiêu khách hàng?", rows().get(0).getMessage());
        // The expected count is read from the server's own data, so the check follows whatever
        // customers the server holds.
        int customers = backend.server.data().getAsJsonArray("customers").size();
        assertEquals("Cửa hàng có " + customers + " khách hàng.", rows().get(1).getMessage());
        // 100 ms is longer than the 50 ms clip set in setUp, so the answer's clip has run to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.getSourceUri().toString().contains("/bot/audio?tone="));
        // The answer spoken (player released on completion), the assistant listens again.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(3, rows().size());
        assertEquals(0, rows().get(2).getStatus());

        // a late answer leaves the user's waiting row alone
        fragment.showFinalText("Trả lời");
        assertEquals(0, rows().get(2).getStatus());
        // a clip that cannot be opened is skipped; the others play one after another
        String clip = backend.server.getBaseUrl() + "/bot/audio?tone=";
        // addException makes giving the "bad" clip to a MediaPlayer throw IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip + "bad"), new IOException("unreadable"));
        fragment.showSuggestions(Arrays.asList(clip + "bad", clip + "one", clip + "two"));
        // 60 ms is past one 50 ms clip, and by then the newest player is expected to be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void noNetworkAndErrors() {
        open();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both signals of going offline are given: no active network for direct queries, and the
        // connectivity broadcast for receivers.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.viewNoNetwork));
        assertTrue(!shown(R.id.voiceView));
        // Retry while still offline leaves the no-network view in place.
        root.findViewById(R.id.frRetryButton).performClick();
        assertTrue(shown(R.id.viewNoNetwork));
        // Once a connected Wi-Fi network is reported, Retry brings back both the conversation and
        // the voice view.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        root.findViewById(R.id.frRetryButton).performClick();
        assertTrue(shown(R.id.rcvAssistantConversion) && shown(R.id.voiceView));
        // The bot cannot be reached: the assistant says say_error.
        System.setProperty(ApiManager.SERVER_URL_SETTING, "http://127.0.0.1:1");
        CloudSpeechRecognizer.hear("còn hàng không");
        voiceFrames.set(10);
        // The newest player must be playing the say_error raw resource rather than a URL clip.
        TestBackend.waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).getSourceResId() == R.raw.say_error);
    }
}
