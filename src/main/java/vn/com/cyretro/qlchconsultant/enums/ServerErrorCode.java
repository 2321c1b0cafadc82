/*
 * Server error codes and a lookup from the numeric code returned by the server. The codes are not
 * contiguous: 0 to 13, 22 to 24, 200, 201, 300 and 405. Declaration order therefore differs from
 * numeric order, so ordinal() must not be used as a code.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum ServerErrorCode {
    None(0),
    APIParameterNullOrInvalid(1),//sai tham so truyen vao
    SystemIsMaintain(2),
    TokenInvalid(3),
    PushDataToQueueFail(4),
    Duplicate(5),
    Contraint(6),
    OutOfRange(7),
    UsernameInvalid(8),
    EmailNotFound(9),
    Deadlock(10),
    RecordNotExist(11),
    DuplicateSKUCode(12),
    DuplicateBarCode(13),

    /**
     * These codes sit above the small range; their declaration position has no effect on
     * getServerErrorType.
     */
    PASSWORD_NOT_FOLLOW_STANDARD(200),
    OLD_PASSWORD_NOT_MATCH(201),
    INTERNAL_SERVER_ERROR(300),

    ARISEN(22),
    OUTWARDNOTEXIST(23),
    CONTRAINTSERIAL(24),
    WARNING_INWARD(405);


    private int value;

    ServerErrorCode(int value) {
        this.value = value;
    }

    /**
     * Each listed code is matched explicitly, so a new constant also needs a case here, or its
     * code will map to None.
     */
    public static ServerErrorCode getServerErrorType(int value) {
        switch (value) {
            case 1:
                return APIParameterNullOrInvalid;
            case 2:
                return SystemIsMaintain;
            case 3:
                return TokenInvalid;
            case 4:
                return PushDataToQueueFail;
            case 5:
                return Duplicate;
            case 6:
                return Contraint;
            case 7:
                return OutOfRange;
            case 8:
                return UsernameInvalid;
            case 9:
                return EmailNotFound;
            case 10:
                return Deadlock;
            case 11:
                return RecordNotExist;
            case 12:
                return DuplicateSKUCode;
            case 13:
                return DuplicateBarCode;
            case 22:
                return ARISEN;
            case 23:
                return OUTWARDNOTEXIST;
            case 24:
                return CONTRAINTSERIAL;
            case 200:
                return PASSWORD_NOT_FOLLOW_STANDARD;
            case 201:
                return OLD_PASSWORD_NOT_MATCH;
            case 300:
                return INTERNAL_SERVER_ERROR;
            case 405:
                return WARNING_INWARD;
            // Code 0 and any unlisted code, such as 14 or 500, give None.
            default:
                return None;
        }
    }

    public int getValue() {
        return this.value;
    }
}
