package vn.com.cyretro.assistantmanager.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaPlayerHelper {

    /**
     * Prepares a player for the given uri; it releases itself when playback completes.
     */
    public static MediaPlayer playAudio(final Context context, final String url, final int callbackMessage, final CompletionListener listener) {
        // The player is returned with only its data source set. Preparing and starting it are left
        // to the caller.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, Uri.parse(url));
            player.setVolume(1f, 1f);
            player.setLooping(false);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                /*
                 * (non-Javadoc)
                 *
                 * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android
                 * .media.MediaPlayer)
                 */
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After release, the returned player must not be used again. The listener is
                    // called only after the release.
                    mp.stop();
                    mp.reset();
                    mp.release();
                    if (listener != null) {
                        listener.onComplete(callbackMessage);
                    }
                }
            });
        } catch (IOException e) {
            // If the data source fails, the error is printed, the player is released and null is
            // returned.
            e.printStackTrace();
            player.release();
            player = null;
        }
        return player;
    }

    public interface CompletionListener {
        void onComplete(int callbackMessage);
    }
}
