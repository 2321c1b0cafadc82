/*
 * Enumerates four conversation states, each paired with a fixed integer code so a state can be
 * stored as a number and restored.
 */
package vn.com.cyretro.assistantmanager;

public enum ConversationType {
    USER_WAITING_ANSWER(0),
    USER_ANSWER(1),
    ASSISTANT_WAITING_ANSWER(2),
    ASSISTANT_ANSWER(3);

    private int value;

    ConversationType(int value) {
        this.value = value;
    }
    /**
     * Inverse of getValue; any code outside 0 to 3, such as -1 or 7, falls back to
     * USER_WAITING_ANSWER.
     */
    public static ConversationType getAssistantConversionType(int value) {
        switch (value) {
            case 0:
                return USER_WAITING_ANSWER;
            case 1:
                return USER_ANSWER;
            case 2:
                return ASSISTANT_WAITING_ANSWER;
            case 3:
                return ASSISTANT_ANSWER;
        }
        return USER_WAITING_ANSWER; //Default
    }

    public int getValue() {
        return value;
    }

}
