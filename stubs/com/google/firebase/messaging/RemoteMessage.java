// Stand-in for Firebase Messaging's RemoteMessage: the data payload of a message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** Every string extra except the "google."/"gcm." keys, as FCM gives it. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
