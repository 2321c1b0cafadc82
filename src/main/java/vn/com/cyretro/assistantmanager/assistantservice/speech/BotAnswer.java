/*
 * Answer payload filled by Gson: the reply text plus a list of audio links read from the JSON key
 * speak_link.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BotAnswer {
    private String text;
    @SerializedName("speak_link")
    private List<String> speakLinks;

    public List<String> getSpeakLinks() {
        return speakLinks;
    }
    public String getText() { return text; }
}
