/*
 * Gender codes with lookup; getType maps 0 and 1 to MALE and FEMALE.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum Gender {
    MALE(0), FEMALE(1), OTHER(2);

    int value;

    Gender(int value) {
        this.value = value;
    }

    public static Gender getType(int value) {
        if (value == 0) {
            return Gender.MALE;
        }
        if (value == 1) {
            return Gender.FEMALE;
        }

        // Every other code, not only 2, gives OTHER: -1 and 9 both do.
        return Gender.OTHER;
    }

    public int getValue() {
        return value;
    }

}
