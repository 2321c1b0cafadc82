/*
 * Ties microphone capture to a bound speech recognition service. Builder supplies the activity,
 * listener and recognition callback; bind attaches SpeechAPIService through the application
 * context and, once connected, initializes it and installs the callback. start creates a
 * VoiceRecorder whose events pass through recorderCallback: speech start opens recognition at the
 * recorder's sample rate, each audio frame goes to recognize, and speech end finishes it. Audio
 * arriving before the service connects is dropped, because every forward checks service for null.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import vn.com.cyretro.assistantmanager.assistantservice.speech.google.SpeechAPIService;
import vn.com.cyretro.assistantmanager.assistantservice.speech.google.VoiceRecorder;
import vn.com.cyretro.assistantmanager.common.AppUtils;

public class SpeechController {
    private Activity activity;
    private SpeechListener listener;
    private SpeechAPIService.SpeechCallback callback;
    private VoiceRecorder recorder;
    private SpeechAPIService service;
    private ServiceConnection connection;
    /**
     * Unbinds any earlier connection first so only one ServiceConnection stays registered; the new
     * connection is assigned to the field before bindService runs.
     */
    public void bind() {
        if (connection != null) {
            activity.getApplicationContext().unbindService(connection);
        }
        activity.getApplicationContext().bindService(new Intent(activity, SpeechAPIService.class),
                connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        try {
                            // from, initialize and setCallback all run inside the try, so a
                            // failure in any of them clears service and reports onDisconnected
                            // instead of onConnected.
                            service = SpeechAPIService.from(iBinder);
                            service.initialize();
                            service.setCallback(callback);
                            if(listener != null) {
                                listener.onConnected();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            service = null;
                            if(listener != null) {
                                listener.onDisconnected();
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        try {
                            // Clearing service stops recorder events from being forwarded until a
                            // new connection arrives.
                            service = null;
                            if(listener != null) {
                                listener.onDisconnected();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, Context.BIND_AUTO_CREATE);
    }
    /**
     * Returns true whenever service is null, including while an earlier bind is still pending,
     * since service is set only in onServiceConnected; that pending bind is then replaced.
     */
    public boolean bindIfNeeded() {
        if(service == null) {
            bind();
            return true;
        }
        return false;
    }
    /**
     * Unbinding alone can leave the service running, so it is also stopped explicitly; stopService
     * runs even when nothing was bound.
     */
    public void stopSpeechService() {
        if (connection != null) {
            activity.getApplicationContext().unbindService(connection);
            connection = null;
            service = null;
        }
        activity.getApplicationContext().stopService(new Intent(activity, SpeechAPIService.class));
    }
    public static class Builder {
        private Activity activity;
        private SpeechListener listener;
        private SpeechAPIService.SpeechCallback callback;
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
        public Builder setListener(SpeechListener listener) {
            this.listener = listener;
            return this;
        }
        public Builder setCallback(SpeechAPIService.SpeechCallback callback) {
            this.callback = callback;
            return this;
        }
        /**
         * Unset fields stay null; bind and stopSpeechService dereference activity, so it must be
         * set, while a null listener is tolerated.
         */
        public SpeechController build() {
            SpeechController speechController = new SpeechController();
            speechController.activity = activity;
            speechController.callback = callback;
            speechController.listener = listener;
            return speechController;
        }
    }
    private final VoiceRecorder.VoiceRecorderListener recorderCallback = new VoiceRecorder.VoiceRecorderListener() {
        @Override
        public void onSpeechStart() {
            if (service != null) {
                // recorder is read at call time, so the rate is that of the recorder currently
                // capturing.
                service.startRecognizing(recorder.getSampleRate());
            }
        }

        @Override
        public void onAudio(byte[] data, int length) {
            try {
                if (service != null) {
                    service.recognize(data, length);
                }
            } catch (Exception e) {
                // A recognition failure restarts capture: stop closes the open utterance, which
                // finishes recognition, and releases the microphone, then start opens a fresh
                // AudioRecord.
                recorder.stop();
                recorder.start();
                e.printStackTrace();
            }
        }

        @Override
        public void onSpeechEnd() {
            if (service != null) {
                service.finishRecognizing();
            }
        }
    };

    /**
     * Ends and releases any previous recorder before opening a new one; a failure such as no
     * usable sample rate is logged rather than thrown.
     */
    public void start() {
        try {
            if (recorder != null) {
                recorder.endUtterance();
                recorder.stop();
            }
            // Start listening to the microphone

            recorder = new VoiceRecorder(recorderCallback);
            recorder.start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    /**
     * Closes any open utterance and releases the microphone; the recorder reference is kept, so a
     * later start stops it again before replacing it.
     */
    public void stop() {
        try {
            if (recorder != null) {
                recorder.endUtterance();
                recorder.stop();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    /**
     * Reports the binding outcome; onDisconnected also follows a failed initialization.
     */
    public interface SpeechListener {
        void onConnected();
        void onDisconnected();
    }
}
