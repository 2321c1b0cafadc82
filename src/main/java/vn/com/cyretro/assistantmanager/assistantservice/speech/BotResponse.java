/*
 * Wraps one BotAnswer payload, exposed read-only through getData.
 */
package vn.com.cyretro.assistantmanager.assistantservice.speech;

public class BotResponse {
    private BotAnswer data;
    /**
     * Yields null when the field was never assigned.
     */
    public BotAnswer getData() {
        return data;
    }
}
