package vn.com.cyretro.qlchconsultant.viewcontroller.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.util_common.LanguageManager;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.txtAboutYear)
    TextView txtAboutYear;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    /**
     * Read from the default SharedPreferences inside the routing task; each stays null when its
     * key is absent.
     */
    String savedDomain;
    String savedUsername;
    String savedPassword;
    private final Handler mRouteHandler = new Handler();
    private Runnable mRouteRunnable;

    private void goToMain() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    private void goToLogin() {
        try {
            Intent startIntent = new Intent(new Intent(getBaseContext(), LoginActivity.class));
            // Marks the intent as coming from the splash screen.
            startIntent.putExtra("KEY_CHECK_FROM_SCREEN", "KEY_SPLASH_SCREEN");
            startActivity(startIntent);
            finish();
        } catch (Exception e) {
            DateUtils.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Runs before onCreate, so LanguageManager is set up and its restore step runs before
            // any view is inflated.
            super.attachBaseContext(newBase);
            LanguageManager.getInstance().init(this);
            LanguageManager.getInstance().restoreLanguage();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        try {
            // Rotates from 360 to 0 degrees around the view's centre, so the spinner turns
            // counter-clockwise, one turn every 2000 ms, at constant speed, without end.
            RotateAnimation rotate = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(2000);
            rotate.setInterpolator(new LinearInterpolator());
            ivLoading.setAnimation(rotate);

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // When the current year equals the starting year in the code, only that year is shown;
            // in any later year a range from the starting year to the current one is shown.
            String aboutString = currentYear == 2017 ? String.valueOf(currentYear) : "2017-" + currentYear;
            txtAboutYear.setText(getString(R.string.about_year, aboutString));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Stores the screen size in static fields on AppConstants before routing runs.
            AppConstants.screenWidth = CommonUtils.getScreenWidth(this);
            AppConstants.screenHeight = CommonUtils.getScreenHeight(this);

            mRouteRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                        if (sharedPref.contains("PREF_DOMAIN")) {
                            savedDomain = sharedPref.getString("PREF_DOMAIN", "");
                        }

                        if (sharedPref.contains("PREF_PASSWORD")) {
                            savedPassword = sharedPref.getString("PREF_PASSWORD", "");
                        }

                        if (sharedPref.contains("PREF_USERNAME")) {
                            savedUsername = sharedPref.getString("PREF_USERNAME", "");
                        }

                        String apiDomain = ApiManager.getInstance().getBranchId();

                        // The walkthrough counts as seen only when this flag is present and true;
                        // otherwise the else branch shows it.
                        if (sharedPref.contains("PREF_INTRODUCTION_SCREEN_SHOWN") &&
                                sharedPref.getBoolean("PREF_INTRODUCTION_SCREEN_SHOWN", false)) {
                            // True when PreferencesCache holds a cached login response.
                            boolean loginRequired = PreferencesCache.getInstance().containsKey("PREF_LOGIN_RESPONSE");
                            // Offline with a cached response, the task opens the main screen
                            // without attempting a login.
                            if(loginRequired && !CommonUtils.isConnectedToNetwork(SplashActivity.this)) {
                                goToMain();
                                return;
                            }

                            // Auto-login requires the cached response, all three saved credentials
                            // non-empty, and a non-empty branch id. If any one is missing, the
                            // user goes to LoginActivity.
                            if (loginRequired && !TextUtils.isEmpty(savedDomain) && !TextUtils.isEmpty(savedUsername)
                                    && !TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(apiDomain)) {
                                ApiManager.getInstance().login(savedDomain, savedUsername, savedPassword,
                                        new ApiCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                try {
                                                    goToMain();
                                                } catch (Exception e) {
                                                    goToLogin();
                                                    CommonUtils.logException(e);
                                                }
                                            }

                                            @Override
                                            public void onError(ErrorType error, int networkCode, String message) {
                                                // Any login error sends the user to the login
                                                // screen. The catch calls goToLogin again, so the
                                                // screen still leaves if the first call throws.
                                                try {
                                                    goToLogin();
                                                } catch (Exception e) {
                                                    goToLogin();
                                                    CommonUtils.logException(e);
                                                }
                                            }
                                        });
                            } else {
                                goToLogin();
                            }
                        } else {
                            startActivity(new Intent(getBaseContext(), IntroduceActivity.class));
                            finish();
                            // apply saves the flag asynchronously, so the next launch takes the
                            // login path instead of the walkthrough.
                            sharedPref.edit().putBoolean("PREF_INTRODUCTION_SCREEN_SHOWN", true).apply();
                        }
                    } catch (Exception e) {
                        goToLogin();
                        CommonUtils.logException(e);
                    }
                }
            };
            // Routing starts 1500 ms after onCreate, which keeps the splash visible for that long.
            mRouteHandler.postDelayed(mRouteRunnable, 1500L);
        } catch (Exception e) {
            // If setup fails before the task is posted, the user goes straight to the login
            // screen.
            goToLogin();
            DateUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending task stops it from starting another activity after this one is
        // destroyed, for example when the user leaves during the delay.
        if (mRouteRunnable != null) {
            mRouteHandler.removeCallbacks(mRouteRunnable);
        }
        super.onDestroy();
    }
}
