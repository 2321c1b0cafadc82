/*
 * Captures 16-bit mono PCM from the microphone on a background thread and splits it into
 * utterances with a simple amplitude threshold. start picks the first sample rate the device
 * accepts and runs AudioLoop, which reads one buffer at a time under lock and drives the listener:
 * onSpeechStart on the first loud frame, onAudio for each frame while the utterance is open, and
 * onSpeechEnd after 2 seconds of quiet or 30 seconds of speech. stop, endUtterance and the loop
 * share lastVoiceTime, where Long.MAX_VALUE means no utterance is open.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech.google;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class VoiceRecorder {
    /**
     * Tried in this order, so 16000 is used whenever the device accepts it.
     */
    private static final int[] SAMPLE_RATES = {16000, 11025, 22050, 44100};
    private AudioRecord recorder;
    private Thread thread;
    private byte[] buffer;

    private final Object lock = new Object();

    private final VoiceRecorderListener listener;

    /**
     * Long.MAX_VALUE marks the idle state; otherwise it holds the time in milliseconds of the
     * latest loud frame.
     */
    private long lastVoiceTime = Long.MAX_VALUE;
    private long speechStartTime;
    public VoiceRecorder(VoiceRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * The buffer gets the minimum buffer size of the chosen rate, so each read returns at most
     * that many bytes; rates rejected with ERROR_BAD_VALUE or failing to initialize are skipped,
     * and the failed instance is released.
     */
    private AudioRecord createAudioRecord() {
        for (int sampleRate : SAMPLE_RATES) {
            int sizeInBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (sizeInBytes == AudioRecord.ERROR_BAD_VALUE) {
                continue;
            }
            final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, sizeInBytes);
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                buffer = new byte[sizeInBytes];
                return audioRecord;
            } else {
                audioRecord.release();
            }
        }
        return null;
    }

    public void start() {
        // Stopping first releases any previous AudioRecord and interrupts its loop before a new
        // one is created.
        stop();

        recorder = createAudioRecord();
        if (recorder == null) {
            // Thrown when no rate in SAMPLE_RATES works; SpeechController.start logs it.
            throw new RuntimeException("Cannot instantiate VoiceRecorder");
        }

        // Start capturing from the microphone.
        recorder.startRecording();

        thread = new Thread(new AudioLoop());
        thread.start();
    }

    public void stop() {
        // Taking lock waits for the loop to finish its current frame, so the recorder is not
        // released in the middle of a read.
        synchronized (lock) {
            try {
                endUtterance();
                if (thread != null) {
                    // The loop sees the interrupt at the top of its next pass and exits.
                    thread.interrupt();
                    thread = null;
                }
                if (recorder != null) {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                }
                buffer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class AudioLoop implements Runnable {
        @Override
        public void run() {
            while (true) {
                // The lock is held across the read and the listener calls, so a stop from another
                // thread blocks until the frame is handled.
                synchronized (lock) {

                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    try {
                        int size = recorder.read(buffer, 0, buffer.length);

                        final long now = System.currentTimeMillis();
                        if (containsVoice(buffer, size)) {
                            if (lastVoiceTime == Long.MAX_VALUE) {
                                speechStartTime = now;
                                listener.onSpeechStart();
                            }
                            listener.onAudio(buffer, size);
                            lastVoiceTime = now;

                            // Caps an utterance at 30 seconds: speech that starts at 0 s and is
                            // still loud at 30.5 s closes on that frame, and the next loud frame
                            // opens a new utterance.
                            if (now - speechStartTime > 30 * 1000) {
                                closeUtterance();
                            }
                        } else if (lastVoiceTime != Long.MAX_VALUE) {
                            listener.onAudio(buffer, size);

                            // Closes once more than 2 seconds pass after the last loud frame; with
                            // last voice at 10.0 s, the first quiet frame after 12.0 s ends it.
                            if (now - lastVoiceTime > 2 * 1000) {
                                closeUtterance();
                            }
                        }
                    } catch (Exception e) {
                        // Any read or listener failure releases the recorder; stop also interrupts
                        // this thread, so the loop ends on its next pass.
                        stop();
                        e.printStackTrace();
                    }
                }
            }
        }

        private void closeUtterance() {
            lastVoiceTime = Long.MAX_VALUE;
            listener.onSpeechEnd();
        }

        private boolean containsVoice(byte[] audioData, int size) {
            // Each sample is a little-endian byte pair: the high byte's magnitude is shifted up
            // and the low byte's magnitude added. A low byte of 16 and a high byte of 6 give
            // 6*256+16 = 1552, above 1500, so the frame counts as voice; with an odd size the
            // trailing byte is skipped.
            for (int i = 0; i < size - 1; i += 2) {
                int v2 = audioData[i + 1];
                if (v2 < 0) v2 *= -1;
                int amplitudeAbsolute = (v2 << 8) + Math.abs(audioData[i]);
                if (amplitudeAbsolute > 1500) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Returns 0 when no recorder is open, for example before start or after stop.
     */
    public int getSampleRate() {
        if (recorder != null) {
            return recorder.getSampleRate();
        }
        return 0;
    }


    /**
     * Closes an open utterance and calls onSpeechEnd; while idle it does nothing, so repeated
     * calls report the end only once.
     */
    public void endUtterance() {
        if (lastVoiceTime != Long.MAX_VALUE) {
            lastVoiceTime = Long.MAX_VALUE;
            listener.onSpeechEnd();
        }
    }

    /**
     * Callback methods for {@link VoiceRecorder} to notify about changes in the utterance state
     * and to receive recorded audio data.
     */
    public static abstract class VoiceRecorderListener {
        /**
         * Starts a new utterance and the beginning of new audio stream.
         */
        public void onSpeechStart() {
        }

        /**
         * Notifies about data recording. This is data from a single frame. This method will be
         * repeatedly called while a single utterance is going on.
         *
         * @param data The captured audio data
         * @param size The number of valid bytes in {@code data}.
         */
        public void onAudio(byte[] data, int size) {
        }

        /**
         * Notifies about the end of an utterance.
         */
        public void onSpeechEnd() {
        }
    }


}
