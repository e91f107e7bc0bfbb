// Stand-in for Firebase Instance ID (its tokens come from Google's servers): the id and token made on the device.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
