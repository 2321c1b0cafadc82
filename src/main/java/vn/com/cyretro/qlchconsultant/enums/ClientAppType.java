/*
 * Numeric codes for client app types, read through getValue; nothing maps a code back to a
 * constant.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum ClientAppType {
    PC_Sale(1),
    iOS_Sale(2),
    Android_Sale(3),
    iOS_Manage(4),
    Android_Manage(5),
    iOS_POC(6),
    Android_POC(7),
   ;

    private int value;

    ClientAppType(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
