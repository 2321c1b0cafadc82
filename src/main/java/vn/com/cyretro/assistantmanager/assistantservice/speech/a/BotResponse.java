package vn.com.cyretro.assistantmanager.assistantservice.speech.a;

public class BotResponse {
    private BotAnswer data;
    public BotAnswer getData() {
        return data;
    }
}
