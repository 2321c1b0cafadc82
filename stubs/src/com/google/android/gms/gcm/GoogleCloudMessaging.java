// Stand-in for Google Cloud Messaging (play-services-gcm, not served): register answers a
// registration id made on the device from the package and sender, as GCM would hand one out; no
// message ever arrives through it.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        return "gcm-" + context.getPackageName() + "-" + String.join(",", senderIds).hashCode();
    }
}
