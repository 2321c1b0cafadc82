/*
 * Shows a fingerprint prompt as a DialogFragment, backed by an AES/CBC key in the Android keystore
 * that can only be used after user authentication. When the view is created, initViews reads the
 * screen type from the arguments to label the secondary button, builds the CryptoObject through
 * initCryptoObject, createKey and initCipher, and makes a FingerprintAuthHelper with this dialog
 * as both state callback and result listener. onResume starts authentication with that
 * CryptoObject and onPause cancels it. Helper events update the status and description texts,
 * while success, failed attempts, cancellation and lockout are forwarded to the callback from
 * setCallback, which has to be set before the view is created.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.FingerprintAuthHelper;
import vn.com.cyretro.qlchconsultant.enums.ScreenType;

/**
 * Dialog that runs fingerprint authentication through FingerprintAuthHelper and forwards the outcomes
 * to the callback given in setCallback. It closes itself when fingerprint authentication is not
 * available.
 */
public class FingerprintAuthDialog extends DialogFragment implements FingerprintAuthHelper.FingerprintStateCallback, FingerprintAuthHelper.FingerprintResultListener {

    //DEFINE
    private KeyStore keyStore;
    /**
     * Created in initCryptoObject; createKey relies on it and on keyStore being set there first.
     */
    private KeyGenerator keyGenerator;
    private TextView statusText;
    private TextView descriptionText;
    /**
     * Stays null when the cipher could not be initialized, and is passed to authenticate in that
     * state.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintAuthHelper helper;
    private TextView usePasswordText;
    private TextView warningText;
    /**
     * ScreenType value read from the "KEY_SCREEN" argument.
     */
    private int screen;
    private FingerprintAuthHelper.FingerprintStateCallback callback;
    /**
     * Taken in onAttach and used for the system service and for resources in helper callbacks.
     */
    private Activity activity;

    /**
     * Keeping the screen type in the arguments Bundle lets it survive when the framework recreates
     * the fragment.
     */
    public static FingerprintAuthDialog newInstance(int screen) {
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", screen);
        FingerprintAuthDialog fragment = new FingerprintAuthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        try {
            statusText = view.findViewById(R.id.fingerprint_status);
            usePasswordText = view.findViewById(R.id.tvUsePassword);
            warningText = view.findViewById(R.id.tvWarning);
            descriptionText = view.findViewById(R.id.fingerprint_description);
            Bundle bundle = getArguments();
            if (bundle != null) {
                screen = bundle.getInt("KEY_SCREEN");
                // On the login screen the secondary button reads as cancel, elsewhere as using a
                // password; either way a tap ends in onCancelled on the callback.
                if (screen == ScreenType.LOGIN.getType()) {
                    usePasswordText.setText(getString(R.string.common_btn_cancel_v2));
                } else {
                    usePasswordText.setText(getString(R.string.btn_using_password));
                }
            }

            boolean result = false;
            // The fingerprint and keystore calls here need API 23; below it result stays false and
            // the dialog closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                initCryptoObject();
                // The helper is only built when a callback has been set through setCallback.
                if (callback != null) {
                    helper = new FingerprintAuthHelper(activity, activity.getSystemService(FingerprintManager.class), this, this);
                }
                result = helper.isFingerprintAvailable();
            }
            // When the helper reports that fingerprint authentication cannot be used, the dialog
            // closes itself.
            if (!result) {
                dismissDialog();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            dismissDialog();
        }
    }

    // Returns false when the key was invalidated or could not be loaded
    private boolean initCipher(Cipher cipher, String keyName) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // The Android keystore is loaded with no stream, and its keys are read with a
                    // null password.
                    keyStore.load(null);
                    cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(keyName, null));
                    result = true;
                } catch (KeyPermanentlyInvalidatedException e) {
                    result = false;
                } catch (Exception e) {
                    CommonUtils.logException(e);
                    result = false;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;
    }


    private void dismissDialog() {
        try {
            if (helper != null) {
                helper.cancelAuthentication();
            }
            dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void initCryptoObject() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // AES with CBC and PKCS7 padding must match the block mode and padding allowed in
                // createKey, otherwise cipher.init rejects the key.
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                String keyName = "default_key";
                // A key named "default_key" is generated on every setup, so initCipher works with
                // a key made during this setup.
                createKey(keyName);
                if (cipher != null && initCipher(cipher, keyName)) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void shakeDescription() {
        try {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
            descriptionText.startAnimation(shake);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showError(CharSequence errString) {
        try {
            statusText.setTextColor(activity.getResources().getColor(R.color.red));
            statusText.setText(errString);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Needs keyStore and keyGenerator from initCryptoObject; if they are missing the exception is
     * logged and no key is made.
     */
    public void createKey(String keyName) {
        try {
            keyStore.load(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // From API 24 a new fingerprint enrollment invalidates the key, which initCipher
                // then sees as KeyPermanentlyInvalidatedException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                keyGenerator.init(builder.build());
                keyGenerator.generateKey();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void setCallback(FingerprintAuthHelper.FingerprintStateCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback is told first, then the retry text is shown and shaken to draw attention.
     */
    @Override
    public void onAttemptFailed() {
        try {
            callback.onAttemptFailed();
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(activity.getString(R.string.enter_passcode_try_again));
            shakeDescription();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showHelp(CharSequence helpString) {
        try {
            statusText.setTextColor(activity.getResources().getColor(R.color.black));
            statusText.setText(helpString);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * The callback hears of success before the dialog closes.
     */
    @Override
    public void onSuccess() {
        try {
            callback.onSuccess();
            statusText.setTextColor(activity.getResources().getColor(R.color.black));
            dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void onUsePasswordSelected() {
    }

    protected void setupClickListeners() {
        try {
            // Only acts when a callback is set: it closes the dialog, then reports onCancelled.
            usePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (callback != null) {
                            dismiss();
                            callback.onCancelled();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation from the helper is forwarded without closing the dialog here.
        callback.onCancelled();
    }

    @Override
    public void onLockout() {
        // Lockout closes through dismissDialog, which also cancels any running authentication.
        callback.onLockout();
        dismissDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = getActivity();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fingerprint_authentication, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops the crypto object and helper once the fragment is destroyed.
            cryptoObject = null;
            helper = null;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling when the dialog leaves the foreground stops the sensor listening; onResume
        // starts a fresh attempt on return.
        if (helper != null) {
            helper.cancelAuthentication();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            helper.authenticate(cryptoObject);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Without a window there is nothing to size or lock, so the rest is skipped.
            if (getDialog().getWindow() == null) {
                return;
            }
            Window window = getDialog().getWindow();
            double width = AppConstants.screenWidth;
            int realWidth = (int) (width * 0.8);
            window.setLayout(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With back press and outside taps disabled, the dialog closes only through its
            // button, success, lockout or unavailability.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before setupClickListeners, because it finds usePasswordText that the
        // listener is attached to.
        initViews(view);
        setupClickListeners();
        // A transparent window background lets the layout's own background shape show.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
    }
}
