package vn.com.cyretro.qlchconsultant.model.verificationmisaid;

public enum EMISAIDVerifyUserType {
    /*
     * Loai account reg/e duoc nhap
     *
     * 0: kong co(kong hop le)
     * 1: reg bang sdt MShop
     * 2: reg bang email MShop.
     * 3: reg bang sdt MisaID, uspn
     * 4: reg bang email MisaID, uspn
     * 5: sdt kong hop le
     * 6: email kong hop le
     * */


    NONE(0),
    MSHOP_PHONE(1),
    MSHOP_EMAIL(2),
    MISA_ID_PHONE(3),
    MISA_ID_EMAIL(4),
    INVALID_PHONE(5),
    INVALID_EMAIL(6),
    MSHOP_WRONG_PASSWORD(7),
    /**
     * The server-error codes jump to 500 and 501. getValue returns these numbers, not the ordinal.
     */
    MSHOP_INTERNAL_SERVER_ERROR(500),
    MISAID_SERVER_ERROR(501);

    int value;
    EMISAIDVerifyUserType(int value){
        this.value = value;
    }

    /**
     * Maps a numeric code back to its constant. Any code without a case, such as 8 or -1, falls
     * through to NONE, the same result as 0. A new constant also needs a case here, or its code
     * comes back as NONE.
     */
    public static EMISAIDVerifyUserType getEMISAIDVerifyUserType(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return MSHOP_PHONE;
            case 2:
                return MSHOP_EMAIL;
            case 3:
                return MISA_ID_PHONE;
            case 4:
                return MISA_ID_EMAIL;
            case 5:
                return INVALID_PHONE;
            case 6:
                return INVALID_EMAIL;
            case 7:
                return MSHOP_WRONG_PASSWORD;
            case 500:
                return MSHOP_INTERNAL_SERVER_ERROR;
            case 501:
                return MISAID_SERVER_ERROR;

        }
        return NONE;
    }

    public int getValue() {
        return value;
    }
}
