/*
 * Carries a branch's id, name, role codes and virtual flag; the flag is stored as an int and read
 * only through a boolean getter.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.List;

public class BranchInfo {
    private String BranchID;
    private String BranchName;
    private int IsVirtualBranch;
    private List<Integer> Roles;

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public List<Integer> getRoles() {
        return Roles;
    }

    /**
     * Any non-zero value counts as true, so 1 or 2 gives true and 0 gives false; no setter exists
     * for it.
     */
    public boolean isVirtualBranch() {
        return IsVirtualBranch != 0;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setRoles(List<Integer> roles) {
        Roles = roles;
    }
}
