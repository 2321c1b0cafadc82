/*
 * Turns speech recognition results into bot requests and shows the replies on an AssistantView.
 * SpeechController delivers recognized text to onSpeechResult and failures to onSpeechError. On a
 * final result, or on an error, the presenter only registers an ErrorCallback on the view, and the
 * actual follow-up runs when the view invokes it. That follow-up is either a BotClient request or
 * a rebind of the recognizer. The enabled flag is shared by destroy and initialize, and the view
 * must be set with setCallback before any result arrives.
 */
package vn.com.cyretro.assistantmanager.assitantview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import vn.com.cyretro.assistantmanager.assistantservice.ConnectionStatus;
import vn.com.cyretro.assistantmanager.assistantservice.speech.BotClient;
import vn.com.cyretro.assistantmanager.assistantservice.speech.SpeechController;
import vn.com.cyretro.assistantmanager.assistantservice.speech.BotAnswer;
import vn.com.cyretro.assistantmanager.assistantservice.speech.BotResponse;
import vn.com.cyretro.assistantmanager.assistantservice.speech.google.SpeechAPIService;
import vn.com.cyretro.assistantmanager.common.AppUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;

public class SpeechPresenter implements SpeechAPIService.SpeechCallback {

    //region DECLARE
    private boolean enabled;
    private BotClient apiClient;
    /**
     * The last bot request; reset and destroy cancel it only while its status is RUNNING.
     */
    private AsyncTask<Void, Void, String> recognitionTask;
    /**
     * Read only by the callback built in onSpeechResult; startListening sends the session id it is
     * given instead.
     */
    private int sessionId;
    /**
     * Sent with every bot request as the first argument of fetchAnswer.
     */
    private int gender;
    AssistantView view;
    SpeechController recognizer;
    //endregion

    //region CONSTRUCTOR

    public SpeechPresenter(Context context,  SpeechController.SpeechListener listener) {
        this.enabled = true;
        this.apiClient = new BotClient();
        // The cast requires context to be an Activity, otherwise it throws ClassCastException.
        // Registering this presenter as callback routes recognition results into onSpeechResult
        // and onSpeechError.
        recognizer = new SpeechController.Builder()
                .setListener(listener)
                .setCallback(this)
                .setActivity((Activity) context)
                .build();
    }
    //endregion

    //region METHOD

    /**
     * Shows the bot's answer and its suggested links.
     *
     * @param botAnswer
     */
    private void handleResult(BotAnswer botAnswer) {
        try {
            // After destroy, an answer that arrives late is dropped instead of shown.
            if (!enabled) {
                return;
            }
            final String text = botAnswer.getText();
            // A null or empty answer text shows nothing, not even the suggestions.
            if (!TextUtils.isEmpty(text)) {
                getView().showFinalText(text);
                getView().showSuggestions(botAnswer.getSpeakLinks());
            }
        } catch (Exception e) {
            // Any failure while showing, such as a null answer, stops the recognizer and reports
            // HAS_ERROR.
            e.printStackTrace();
            stopRecognizing();
            getView().showError(ConnectionStatus.HAS_ERROR);
        }
    }

    /**
     * Sets the session id used for bot requests.
     *
     * @param sessionId
     */
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Sends the text to the bot and shows its answer.
     *
     * @param text
     * @param sessionId
     */
    public void startListening(final String text, int sessionId) {
        Log.i("AssistantLog", text);
        if (!enabled) {
            return;
        }
        // The request runs on an AsyncTask and its result comes back through onResult; the task is
        // kept so reset or destroy can cancel it.
        recognitionTask = apiClient.fetchAnswer(gender, text, sessionId, new BotClient.ResponseCallback() {
            @Override
            public void onResult(String json) {
                try {
                    // A null body is reported as HAS_ERROR without parsing.
                    if (json == null) {
                        getView().showError(ConnectionStatus.HAS_ERROR);
                        return;
                    }
                    // The body is read as a BotResponse whose data holds the answer; a parse error
                    // lands in the catch below.
                    BotAnswer ansewer = GsonHelper.getGson().fromJson(json, BotResponse.class).getData();
                    handleResult(ansewer);
                } catch (Exception e) {
                    AppUtils.logException(e);
                    getView().showError(ConnectionStatus.HAS_ERROR);
                }
            }
        });
        // An AsyncTask can be executed only once, so each call builds and runs a new task.
        recognitionTask.execute();
    }

    /**
     * Called by SpeechAPIService with recognized text.
     *
     * @param text
     * @param isFinal
     */
    @Override
    public void onSpeechResult(final String text, boolean isFinal) {
        Log.i("AssistantLog", text);
        // Every result, final or not, is first shown as interim text.
        getView().showInterimText(text);
        if (isFinal) {
            // A final result stops the recognizer but is not sent yet. When the view invokes the
            // callback set here, it cancels a running request, shows the text and sends it with
            // the stored sessionId.
            stopRecognizing();
            getView().setErrorCallback(new AssistantView.ErrorCallback() {
                @Override
                public void onError(ViewState state) {
                    reset();
                    getView().showText(text);
                    startListening(text, sessionId);
                }
            });
        }
    }

    /**
     * Called by SpeechAPIService when the API call fails.
     */
    @Override
    public void onSpeechError() {
        Log.i("AssistantLog", "onErrorCallAPI");
        // Recovery also waits for the view: its callback shows UNEXPECTED_ERROR, cancels a running
        // request, stops the recognizer and its speech service, then binds again.
        getView().setErrorCallback(new AssistantView.ErrorCallback() {
            @Override
            public void onError(ViewState state) {
                getView().showError(ConnectionStatus.UNEXPECTED_ERROR);
                reset();
                // restart.
                stopRecognizing();
                recognizer.stopSpeechService();
                recognizer.bind();
            }
        });
    }

    /**
     * Resumes presenting.
     */
    public void initialize() {
        // Undoes destroy, so answers are shown again, and binds the recognizer.
        enabled = true;
        recognizer.bind();
    }

    /**
     * stop speech
     */
    public void stopRecognizing() {
        recognizer.stop();
    }

    public void reset() {
        // A task that is still pending or already finished is left as it is.
        if (recognitionTask != null && recognitionTask.getStatus() == AsyncTask.Status.RUNNING) {
            // If the last task is still running, cancel it:
            recognitionTask.cancel(true);
        }
    }

    //endregion

    //region SETTER + GETTER

    public void setCallback(AssistantView view) {
        this.view = view;
    }

    public AssistantView getView() {
        return view;
    }

    //endregion
    /**
     * pause speech
     */
    public void destroy() {
        if (recognitionTask != null && recognitionTask.getStatus() == AsyncTask.Status.RUNNING) {
            recognitionTask.cancel(true);
        }
        // Later calls to startListening and handleResult return early until initialize sets this
        // back.
        enabled = false;
        recognizer.stopSpeechService();
    }

    /**
     * Starts the recognizer unless {@link SpeechController#bindIfNeeded()} returns true.
     */
    public void startRecognizing() {
        // When bindIfNeeded returns true, start is not called here.
        if (!recognizer.bindIfNeeded()) {
            recognizer.start();
        }
    }
}
