/*
 * Immutable value object holding a user's age, gender code and language, all set once by the
 * constructor; the language is kept as given, including null.
 */
package vn.com.cyretro.ismaclibrary;

/**
 * The user facts sent to the notification server with each request.
 */
public class UserISMAC {
    private final int userAge;
    private final int userGender;
    private final String userLanguage;

    public UserISMAC(int userAge, int userGender, String userLanguage) {
        this.userAge = userAge;
        this.userGender = userGender;
        this.userLanguage = userLanguage;
    }

    public int getUserAge() {
        return userAge;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserLanguage() {
        return userLanguage;
    }
}
