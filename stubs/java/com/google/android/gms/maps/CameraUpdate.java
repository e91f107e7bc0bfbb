// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of camera, applied to the current position and the map's size in pixels. */
public final class CameraUpdate {

    interface Op {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Op mOp;

    CameraUpdate(Op op) {
        mOp = op;
    }
}
