/*
 * Holds the old password, the new password and a version string for a password change, as plain
 * fields with no checks between them.
 */
package vn.com.cyretro.qlchconsultant.model;

/**
 * Lop tham so cho viec doi mat khau
 */
public class ChangePasswordParam {
    private String FEVersion;
    private String NewPassword;
    private String OldPassword;

    public String getFEVersion() {
        return FEVersion;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    /**
     * Needs this. because the parameter has the same name as the field.
     */
    public void setFEVersion(String FEVersion) {
        this.FEVersion = FEVersion;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }
}
