/*
 * User role codes with a lookup; the codes are not contiguous (0, 1, 3, 10, 13, 14 and 16 to 19).
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum UserType {
    NONE(0),
    ADMIN_SYSTEM(1),
    ADMIN_CHAIN(3),
    ADMIN_BRANCH(10),
    CASHIER(13),//thu ngan
    SALE(14),//NV Bán hang
    ONLINE_SALE_MANAGER(16),
    ONLINE_SALE_EMPLOYEE(17),
    MARKETING_EMPLOYEE(18),
    CUSTOMER_CARE_EMPLOYEE(19);

    private int value;

    UserType(int value) {
        this.value = value;
    }

    /**
     * Cases are matched by value, so their order here does not matter.
     */
    public static UserType getUserType(int value) {
        switch (value) {

            case 1:
                return ADMIN_SYSTEM;
            case 3:
                return ADMIN_CHAIN;
            case 13:
                return CASHIER;
            case 14:
                return SALE;
            case 16:
                return ONLINE_SALE_MANAGER;
            case 17:
                return ONLINE_SALE_EMPLOYEE;
            case 18:
                return MARKETING_EMPLOYEE;
            case 19:
                return CUSTOMER_CARE_EMPLOYEE;
            case 10:
                return ADMIN_BRANCH;
            // Unlisted codes such as 2 or 15, and 0, give NONE.
            default:
                return NONE;
        }
    }

    public int getValue() {
        return this.value;
    }
}
