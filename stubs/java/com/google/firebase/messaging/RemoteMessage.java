// Stand-in for Firebase Cloud Messaging (pushes come from Google's servers): a push message and its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData = new HashMap<>();

    /** The message of a push intent's extras: every string extra is a data entry. */
    public RemoteMessage(Bundle bundle) {
        if (bundle == null) return;
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (v instanceof String) mData.put(key, (String) v);
        }
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(mData);
    }
}
