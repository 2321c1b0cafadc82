/*
 * Pairs a branch id with one boolean value; BranchID has package access while Value is private and
 * defaults to false.
 */
package vn.com.cyretro.qlchconsultant.model;

public class BranchUseLotOrSerialObj {
    String BranchID;
    private boolean Value;

    public String getBranchID() {
        return BranchID;
    }

    public boolean getValue() {
        return Value;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setValue(boolean value) {
        Value = value;
    }
}
