/*
 * Tracks connectivity from broadcast intents and forwards it to registered listeners. onReceive
 * updates a shared tri-state flag and then tells every listener. addListener replays the known
 * state to the new listener. Until some broadcast settles the state, no listener is told anything.
 */
package vn.com.cyretro.assistantmanager.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkReceiver extends BroadcastReceiver {
    protected Set<NetworkStateListener> listeners;
    /**
     * A null value means unknown, and notifyListener skips every listener while it stays null.
     */
    protected Boolean connected;

    public NetworkReceiver() {
        listeners = new HashSet<NetworkStateListener>();
        connected = null;
    }

    private void notifyListeners() {
        for (NetworkStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(final NetworkStateListener listener) {
        if (connected == null || listener == null) {
            return;
        }
        if (connected) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }

    /**
     * A new listener hears the known state at once. Adding the same listener again notifies it
     * again, though the set keeps one copy.
     */
    public void addListener(final NetworkStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeListener(final NetworkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts without extras are ignored and leave the state unchanged.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isConnected = false;

        // The known state only changes when the broadcast tells it clearly.
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
            connected = isConnected;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            isConnected = false;
            connected = isConnected;
        }
        // Listeners are told on every broadcast that gets this far, so an unchanged state is sent
        // again.
        notifyListeners();
    }

    public interface NetworkStateListener {
        void onNetworkAvailable();
        void onNetworkLost();
    }
}
