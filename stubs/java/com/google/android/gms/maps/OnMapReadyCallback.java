// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
