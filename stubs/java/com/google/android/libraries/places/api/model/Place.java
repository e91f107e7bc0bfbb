// Stand-in for the Places SDK 2.x (only 6.x is served, with another API; it needs Google's servers): written from the app's call sites.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place found by a lookup; fields that were not asked for are null. */
public final class Place {

    public enum Field {
        ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, NAME
    }

    private final String mName;
    private final String mAddress;
    private final LatLng mLatLng;
    private final AddressComponents mAddressComponents;

    public Place(String name, String address, LatLng latLng, AddressComponents addressComponents) {
        mName = name;
        mAddress = address;
        mLatLng = latLng;
        mAddressComponents = addressComponents;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public AddressComponents getAddressComponents() {
        return mAddressComponents;
    }

    @Override
    public String toString() {
        return "Place{address=" + mAddress + ", latLng=" + mLatLng + "}";
    }
}
