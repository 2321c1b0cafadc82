/*
 * Wraps one fingerprint scan on API 23 and later and turns the platform's callbacks into two app
 * interfaces: state changes go to FingerprintStateCallback, user-facing text to
 * FingerprintResultListener. authenticate starts a scan with a fresh CancellationSignal, and
 * cancelAuthentication or an unrecoverable error ends it. The cancelled flag, reset by each
 * authenticate and set by cancelAuthentication, silences error callbacks that follow a cancel this
 * class made itself.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import vn.com.cyretro.qlchconsultant.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Outcomes of a scan that change the owner's state, as opposed to messages shown to the user.
     */
    public interface FingerprintStateCallback {
        void onSuccess();

        void onLockout();

        void onAttemptFailed();

        void onCancelled();
    }

    public interface FingerprintResultListener {
        void showError(CharSequence error);

        void showHelp(CharSequence help);
    }

    private final FingerprintStateCallback stateCallback;
    private final FingerprintManager fingerprintManager;
    /**
     * Non-null only while a scan started by authenticate is live; cancelAuthentication clears it,
     * which makes repeat cancels do nothing.
     */
    private CancellationSignal cancellationSignal;

    /**
     * True after this class cancelled the scan, so the resulting error callback is ignored.
     */
    private boolean cancelled;

    private FingerprintResultListener resultListener;

    private Activity activity;


    public FingerprintAuthHelper(Activity activity, FingerprintManager fingerprintManager, FingerprintStateCallback stateCallback,
                                 FingerprintResultListener resultListener) {
        this.fingerprintManager = fingerprintManager;
        this.stateCallback = stateCallback;
        this.resultListener = resultListener;
        this.activity = activity;
    }

    /**
     * Start the fingerprint scanning and callback when done
     *
     * @param cryptoObject crypto object used for the authentication
     */
    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        try {
            // With no hardware or no enrolled fingerprints the call returns silently, with no
            // callback to the owner, so callers should check isFingerprintAvailable to offer
            // another way in.
            if (!isFingerprintAvailable()) {
                return;
            }

            cancellationSignal = new CancellationSignal();
            cancelled = false;
            // Flags 0 and a null handler; results arrive on this object's overrides.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Determine if fingerprint scanner is available to use
     *
     * @return true if fingerprint hardware is detected and fingerprints are enrolled
     */
    public boolean isFingerprintAvailable() {
        try {
            // Enrollment is queried only when hardware exists; any exception counts as
            // unavailable.
            if (this.fingerprintManager.isHardwareDetected()) {
                return fingerprintManager.hasEnrolledFingerprints();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }


    /**
     * Cancel any active scans and callbacks
     */
    public void cancelAuthentication() {

        try {
            if (cancellationSignal != null) {
                // Set before cancel so that the error callback the platform sends for the cancel
                // is dropped by onAuthenticationError.
                cancelled = true;
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Called when an unrecoverable error has been encountered and the operation is complete.
     * No further callbacks will be made on this object.
     */
    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        try {
            // Errors after a cancel made by this class are dropped entirely, including the final
            // cancelAuthentication call.
            if (!cancelled) {
                switch (errMsgId) {
                    case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                        // A cancel not made by this class returns without showing anything and
                        // without clearing the signal.
                        return;
                    case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                        resultListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        // Lockout is the only error passed to the state callback; every other code
                        // shows the same generic message.
                        stateCallback.onLockout();
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                        resultListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                        resultListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                        resultListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
                        break;
                    default:
                        resultListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
                }
                // Releases the signal after any handled error, so authenticate must be called
                // again to scan anew.
                cancelAuthentication();

            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }


    }

    /**
     * Called when a fingerprint is valid but not recognized.
     */
    @Override
    public void onAuthenticationFailed() {
        // A readable but unmatched finger leaves the scan running, so the owner may receive
        // several attempt failures before success or lockout.
        stateCallback.onAttemptFailed();
    }

    /**
     * Called when a recoverable error has been encountered during authentication.
     * The help string is provided to give the user guidance for what went wrong.
     */
    @Override
    public void onAuthenticationHelp(int help, final CharSequence helpString) {
        try {
            // Only the six listed acquisition codes forward the platform's help text; any other
            // code is ignored.
            switch (help) {
                case FingerprintManager.FINGERPRINT_ACQUIRED_GOOD:
                    resultListener.showHelp(helpString);
                    break;
                case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                    resultListener.showHelp(helpString);
                    break;
                case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT:
                    resultListener.showHelp(helpString);
                    break;
                case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL:
                    resultListener.showHelp(helpString);
                    break;
                case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST:
                    resultListener.showHelp(helpString);
                    break;
                case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW:
                    resultListener.showHelp(helpString);
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Called when a fingerprint is recognized.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        stateCallback.onSuccess();
    }
}
