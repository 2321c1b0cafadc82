package vn.com.cyretro.qlchconsultant.enums;

/**
 * Kind of a back-end order notification (NotificationType of Mobiles/ListNoti, ReportType of a
 * push). getType never answers null: an unknown number is UNKNOW.
 */
public enum MshopNotifyType {
    UNKNOW(0),
    PROCESS_ORDER(1),
    REJECT_ORDER(2);

    private final int value;

    MshopNotifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MshopNotifyType getType(int value) {
        for (MshopNotifyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOW;
    }
}
