/*
 * Extends BaseRespone with the environment and error message of a service reply. It also defines
 * ErrorType, which links each known numeric error code to a named constant, both for Gson and for
 * code that holds the raw int.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import com.google.gson.annotations.SerializedName;

import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;

/**
 * getErrorType(), from BaseRespone, is the raw numeric code. ErrorType.getErrorType turns it into
 * the enum constant of the same name.
 */
public class ServiceActionResult extends BaseRespone {
    /**
     * There are no setters, so these fields are filled only by reflective deserialization.
     */
    private String Environment;
    private String ErrorMessage;

    public String getEnvironment() {
        return Environment;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public enum ErrorType {
        /**
         * Each code appears three times: in the serialized name, in the constructor argument and
         * in the switch below. All three must change together.
         */
        @SerializedName("8") WRONG_ACCOUNT(8),
        @SerializedName("9") NO_EMAIL_EXIST(9),
        @SerializedName("200") PASSWORD_NOT_FOLLOW_STANDARD(200),
        @SerializedName("201") OLD_PASSWORD_NOT_MATCH(201),
        @SerializedName("300") INTERNAL_SERVER_ERROR(300);

        int value;

        ErrorType(int value) {
            this.value = value;
        }

        /**
         * Any code outside the five cases, such as 500 or 0, falls through the switch and comes
         * back as WRONG_ACCOUNT, never null.
         */
        public static ErrorType getErrorType(int errorCode) {
            switch (errorCode) {
                case 8:
                    return WRONG_ACCOUNT;
                case 9:
                    return NO_EMAIL_EXIST;
                case 200:
                    return PASSWORD_NOT_FOLLOW_STANDARD;
                case 201:
                    return OLD_PASSWORD_NOT_MATCH;
                case 300:
                    return INTERNAL_SERVER_ERROR;
            }
            return WRONG_ACCOUNT;
        }

        public int getValue() {
            return value;
        }
    }
}
