/*
 * Plain data holder for one saved login: user id, domain, avatar id, user name and password. Each
 * is a String with a bare getter and setter and no checks, so every field is null until set and
 * any value, empty included, is accepted.
 */
package vn.com.cyretro.qlchconsultant.model;

/**
 * An account saved on the device, offered for quick login.
 */
public class AccountInformation {
    private String UserID;
    private String Domain;
    private String AvatarID;
    private String UserName;
    private String Password;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public String getAvatarID() {
        return AvatarID;
    }

    public void setAvatarID(String avatarID) {
        AvatarID = avatarID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
