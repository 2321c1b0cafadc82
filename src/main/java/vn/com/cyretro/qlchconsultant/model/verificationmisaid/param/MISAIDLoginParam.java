/*
 * Holds a user name and password pair for a MISA ID login; the setters store the values as given,
 * with no trimming or checks.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.param;

public class MISAIDLoginParam {
    String UserName;
    String Password;

    public String getPassword() {
        return Password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
