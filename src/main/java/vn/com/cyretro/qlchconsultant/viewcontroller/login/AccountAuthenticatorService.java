/*
 * Gives the system account framework an authenticator for the app's account type. The framework
 * binds to the service, and onBind hands back the binder of the one authenticator built in
 * onCreate. Every request that authenticator answers throws UnsupportedOperationException, returns
 * null, or, for hasFeatures, reports false.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Declares the app as owner of its account type, so that AccountManager.addAccountExplicitly
 * accepts the accounts saved at login (quick login). Accounts are only added by the login screen:
 * no other account operation is offered.
 */
public class AccountAuthenticatorService extends Service {
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        // Built in onCreate, which Android always runs before onBind, so onBind can use it without
        // a null check.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client bound while the service lives talks to this same authenticator through its
        // binder.
        return authenticator.getIBinder();
    }

    static class Authenticator extends AbstractAccountAuthenticator {
        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Property editing is not offered, so the framework's call fails with an exception
            // rather than getting an empty result.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            // A null Bundle is returned here, and also for confirming and updating credentials.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            // Tokens are never issued, so asking for one fails with an exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            Bundle result = new Bundle();
            // KEY_BOOLEAN_RESULT is false for any set of features asked for, even an empty array.
            result.putBoolean(android.accounts.AccountManager.KEY_BOOLEAN_RESULT, false);
            return result;
        }
    }
}
