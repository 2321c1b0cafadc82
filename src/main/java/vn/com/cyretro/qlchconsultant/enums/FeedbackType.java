package vn.com.cyretro.qlchconsultant.enums;

/**
 * Kind of feedback, sent as Feedback.FeedbackType.
 */
public enum FeedbackType {
    IMPROVEMENT(1), ADD_FEATURES(2);

    private final int value;

    FeedbackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
