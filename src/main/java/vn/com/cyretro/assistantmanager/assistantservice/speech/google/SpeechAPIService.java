/*
 * Wraps one CloudSpeechRecognizer in a bound service: a client binds, gets the instance through
 * from, then calls initialize and setCallback, then startRecognizing, recognize for each audio
 * buffer, and finishRecognizing. The listener made in initialize passes each partial or final
 * text, and each error, to whichever callback is set when it fires. Every public method except
 * from and onBind is synchronized on the service, so calls from the recorder's thread and from the
 * UI thread run one at a time.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech.google;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import vn.com.cyretro.stub.speech.CloudSpeechRecognizer;

/**
 * Bound service that streams the recorder's audio to the cloud recogniser and hands what it recognised
 * to the callback. The recorder calls it from its own thread.
 */
public class SpeechAPIService extends Service {
    private final IBinder binder = new SpeechBinder();
    private SpeechCallback callback;
    private CloudSpeechRecognizer recognizer;

    /**
     * Works only with the binder that this service's onBind returns; any other IBinder type fails
     * the cast with a ClassCastException.
     */
    public static SpeechAPIService from(IBinder binder) {
        return ((SpeechBinder) binder).getService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Calling it again replaces the recognizer, so later start, send and finish calls go to the
     * new one.
     */
    public synchronized void initialize() {
        recognizer = new CloudSpeechRecognizer(new CloudSpeechRecognizer.Listener() {
            @Override
            public void onResult(String text, boolean isFinal) {
                if (callback != null) {
                    callback.onSpeechResult(text, isFinal);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onSpeechError();
                }
            }
        });
    }

    public synchronized void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }

    /**
     * Until initialize has run, the recognizer is null and this method and the next two do
     * nothing.
     */
    public synchronized void startRecognizing(int sampleRate) {
        if (recognizer != null) {
            recognizer.start(sampleRate);
        }
    }

    public synchronized void recognize(byte[] data, int size) {
        if (recognizer != null) {
            recognizer.send(data, size);
        }
    }

    public synchronized void finishRecognizing() {
        if (recognizer != null) {
            recognizer.finish();
        }
    }

    private class SpeechBinder extends Binder {
        SpeechAPIService getService() {
            return SpeechAPIService.this;
        }
    }

    public interface SpeechCallback {
        void onSpeechResult(String text, boolean isFinal);

        void onSpeechError();
    }
}
