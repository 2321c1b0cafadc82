// Stand-in for the cloud speech recogniser (Google Cloud Speech streaming recognition, reached over
// gRPC with the maker's credentials) that SpeechAPIService streams the microphone's PCM to; it can't
// be had. It takes the audio of an utterance and, when the utterance ends, answers with the text the
// run handed it with hear() (as a camera's scan result is handed in); no audio or no text: an error.
package vn.com.cyretro.stub.speech;

public class CloudSpeechRecognizer {
    private static String heard;
    private final Listener listener;
    private long audioBytes = -1;

    public CloudSpeechRecognizer(Listener listener) {
        this.listener = listener;
    }

    /** What the user says next: the answer to the next utterance (taken once). */
    public static synchronized void hear(String text) {
        heard = text;
    }

    private static synchronized String take() {
        String text = heard;
        heard = null;
        return text;
    }

    public void start(int sampleRate) {
        audioBytes = sampleRate > 0 ? 0 : -1;
    }

    public void send(byte[] data, int size) {
        if (audioBytes >= 0 && data != null && size > 0) {
            audioBytes += size;
        }
    }

    public void finish() {
        String text = audioBytes > 0 ? take() : null;
        audioBytes = -1;
        if (text == null) {
            listener.onError();
        } else {
            listener.onResult(text, true);
        }
    }

    public interface Listener {
        void onResult(String text, boolean isFinal);

        void onError();
    }
}
