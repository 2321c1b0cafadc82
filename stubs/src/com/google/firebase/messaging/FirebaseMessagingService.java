// Stand-in for Firebase Cloud Messaging's service (firebase-messaging, not served at a version with
// the called API): a plain Service; the messages it is given (by a test, as FCM would) reach
// onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
