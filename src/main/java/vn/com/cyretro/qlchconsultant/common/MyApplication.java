/*
 * Keeps the application object in a static field for getInstance, then sets up language handling
 * and gives the HTTP request manager this context when the process starts.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.app.Application;

import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.util_common.LanguageManager;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LanguageManager.init(this);
        RequestManager.getInstance().setContext(this);
    }
}
