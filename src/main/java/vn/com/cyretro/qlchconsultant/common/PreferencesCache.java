/*
 * Keeps app settings in one private SharedPreferences file through a lazily created singleton,
 * plus helpers that read and write whole files in the app's private storage. Per-user flags are
 * stored under a fixed prefix joined to the user ID taken from the JSON saved under
 * PREF_LOGIN_RESPONSE, so they only work after a login response has been stored. Every write goes
 * through one shared editor and commits synchronously.
 */
package vn.com.cyretro.qlchconsultant.common;

import vn.com.cyretro.assistantmanager.common.GsonHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;

/**
 * Class
 *
 * Usage
 * PreferencesCache _pres = PreferencesCache.getInstance();
 * _pres.putString("key", "val");
 * String val = _pres.getStringOrNull("key");
 */
public class PreferencesCache {

    /**
     * File name, read once through getPrefsName when the singleton is built.
     */
    protected String prefsName = "SharedPreferences_Cached";
    private static PreferencesCache instance;
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    /**
     * Depends on MyApplication's instance, so the first getInstance call must come after the
     * application object exists.
     */
    protected PreferencesCache() {
        preferences = MyApplication.getInstance().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PreferencesCache getInstance() {

        if (instance == null) {
            instance = new PreferencesCache();
        }


        return instance;
    }

    /**
     * Retrieve whether user has installed first app
     */
    public static boolean isInstallFirstApp() {
        try {
            LoginResponse loginResponse;
            // With nothing stored, Gson returns null for the null string, so the method falls
            // through to false.
            String str = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson gson = GsonHelper.getGson();
            loginResponse = gson.fromJson(str, LoginResponse.class);
            if (loginResponse != null && loginResponse.getUserId() != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
                // For user ID "42" this reads INSTALL_FIRST_APP42; an absent key reads as false.
                return getInstance().getBooleanOrFalse("INSTALL_FIRST_APP" + loginResponse.getUserId());
            } else
                return false;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }

    /**
     * Save setting whether user install app or not
     *
     * @param installed
     */
    public static void setInstallFirstApp(boolean installed) {
        try {
            LoginResponse loginResponse;
            String str = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson gson = GsonHelper.getGson();
            loginResponse = gson.fromJson(str, LoginResponse.class);
            if (loginResponse != null && loginResponse.getUserId() != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
                // Without a stored login that has a user ID, nothing is written and no error is
                // raised.
                getInstance().putBoolean("INSTALL_FIRST_APP" + loginResponse.getUserId(), installed);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Retrieve whether user has enabled login with fingerprint feature
     */
    public static boolean isLoginWithFingerprint() {
        try {
            LoginResponse loginResponse;
            String str = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson gson = GsonHelper.getGson();
            loginResponse = gson.fromJson(str, LoginResponse.class);
            if (loginResponse != null && loginResponse.getUserId() != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
                // The key is loginWithFingerprintKey plus the user ID, for example
                // LOGIN_WITH_FINGER_PRINT_KEY42, so each account on the device keeps its own
                // choice.
                return getInstance().getBooleanOrFalse(PreferenceKeys.loginWithFingerprintKey + loginResponse.getUserId());
            } else
                return false;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }

    /**
     * Save setting whether enable login with fingerprint
     *
     * @param enabled
     */
    public static void setLoginWithFingerprint(boolean enabled) {
        try {
            LoginResponse loginResponse;
            String str = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson gson = GsonHelper.getGson();
            loginResponse = gson.fromJson(str, LoginResponse.class);
            if (loginResponse != null && loginResponse.getUserId() != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
                getInstance().putBoolean(PreferenceKeys.loginWithFingerprintKey + loginResponse.getUserId(), enabled);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Clear all setting login with fingerprint information
     */
    public static void clearLoginWithFingerprint() {
        try {
            LoginResponse loginResponse;
            String str = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson gson = GsonHelper.getGson();
            loginResponse = gson.fromJson(str, LoginResponse.class);
            if (loginResponse != null && loginResponse.getUserId() != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
                // Only the current user's key is removed; other users' keys stay.
                getInstance().remove(PreferenceKeys.loginWithFingerprintKey + loginResponse.getUserId());
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    protected String getPrefsName() {
        return this.prefsName;
    }

    public String getString(String key, String defVal) {
        return preferences.getString(key, defVal);
    }

    public String getStringOrNull(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        if (key == null) return;
        // A null value removes the key, and the editor also treats putString with null as a
        // removal.
        if (value == null) editor.remove(key);
        editor.putString(key, value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    public int getInt(String key) {
        // -1 also serves as the not-found value, so a stored -1 cannot be told apart from a
        // missing key; containsKey can.
        return preferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        if (key == null) return;
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    public boolean getBooleanOrFalse(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        if (key == null) return;
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    /**
     * Text of a file in the app's private files, "" when it is missing.
     */
    public String readFileContent(String fileName) {
        try (java.io.FileInputStream in = MyApplication.getInstance().openFileInput(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, which ends the loop; each chunk of up to 4096 bytes
            // is appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded as UTF-8 only after the whole file is read, so multi-byte
            // characters split across chunks decode correctly.
            return out.toString("UTF-8");
        } catch (Exception e) {
            CommonUtils.logException(e);
            // A missing file, reported as FileNotFoundException, lands here.
            return "";
        }
    }

    public void writeFileContent(String fileName, String content) {
        // MODE_PRIVATE replaces any existing content; a null content throws inside the block and
        // is only logged.
        try (java.io.FileOutputStream out = MyApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


}
