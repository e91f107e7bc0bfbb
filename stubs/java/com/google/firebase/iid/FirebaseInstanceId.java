// Stand-in for Firebase Instance ID (its tokens come from Google's servers): an id and a token made on the device.
package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.UUID;

/** One random instance id and token per process; getInstanceId() hands them on on the main thread. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mId = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final String mToken;

    private FirebaseInstanceId() {
        byte[] bytes = new byte[48];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(mId).append(':');
        for (byte b : bytes) sb.append(String.format("%02x", b));
        mToken = sb.toString();
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return mId;
    }

    public IdTask getInstanceId() {
        return new IdTask(new InstanceIdResult() {
            @Override
            public String getId() {
                return mId;
            }

            @Override
            public String getToken() {
                return mToken;
            }
        });
    }

    public interface OnSuccessListener {
        void onSuccess(InstanceIdResult result);
    }

    /** A lookup that has already succeeded; listeners are called on the main thread. */
    public static final class IdTask {
        private final InstanceIdResult mResult;

        IdTask(InstanceIdResult result) {
            mResult = result;
        }

        public IdTask addOnSuccessListener(OnSuccessListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(mResult));
            return this;
        }

        public boolean isSuccessful() {
            return true;
        }

        public InstanceIdResult getResult() {
            return mResult;
        }
    }
}
