/*
 * Maps integer codes to the three MISA ID account-verification steps.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid;

public enum EVerifyAccountFlow {
    REGISTER_MISAID(1),
    VERIFY_CODE_MISAID(2),
    PASSWORD_MISAID(3);

    int value;
    EVerifyAccountFlow(int value){
        this.value = value;
    }

    /**
     * Only 1 and 2 are matched; every other value, for example 3, 0 or 42, falls through to
     * PASSWORD_MISAID.
     */
    public static EVerifyAccountFlow getType(int value)
    {
        switch (value)
        {

            case 1: return REGISTER_MISAID;
            case 2: return VERIFY_CODE_MISAID;

        }
        return PASSWORD_MISAID;
    }

    public int getValue() {
        return value;
    }
}
