/*
 * Base for app screens: wraps the base context with the app locale, and applies the locale again
 * on each resume. onCreate inflates the subclass layout from getLayoutId, binds ButterKnife
 * fields, calls initViews, and reports the class's simple name to Firebase Analytics as the
 * current screen. The ButterKnife binding is released in onDestroy.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CommonUtils.applyLocale(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Order matters: the layout must be inflated before ButterKnife.bind, and fields bound
            // before initViews uses them. Any exception here is only printed, so later steps,
            // including the analytics call, are skipped.
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);

            initViews();


            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());
            Log.i("screen_current", this.getClass().getSimpleName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreate failed before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.applyLocale(this);

    }

}
