/*
 * Contract the presenter drives to display recognized speech, bot replies, suggestion links and
 * connection errors; the presenter hands it an ErrorCallback that runs its follow-up steps.
 */
package vn.com.cyretro.assistantmanager.assitantview;

import java.util.List;

import vn.com.cyretro.assistantmanager.assistantservice.ConnectionStatus;

public interface AssistantView {

    void showText(String text);

    void showSuggestions(List<String> links);

    void showError(ConnectionStatus status);

    void setErrorCallback(ErrorCallback errorCallback);

    void showInterimText(String text);

    void showFinalText(final String text);

    interface ErrorCallback {
        void onError(ViewState state);
    }
}
