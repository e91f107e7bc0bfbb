// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk;

import android.location.Location;

import com.norvera.android.sdk.model.Store;

/** The user's chosen location: coordinates plus an address, a search radius and whether it came from the sensor. */
public class SgnLocation extends Location {

    public static final String PROVIDER = "sgn";
    /** Metres searched around the location until a radius is chosen. */
    public static final int DEFAULT_RADIUS = 100000;

    private String mAddress;
    private int mRadius;
    private boolean mSensor;

    public SgnLocation() {
        super(PROVIDER);
        mRadius = DEFAULT_RADIUS;
    }

    public SgnLocation(SgnLocation location) {
        super(PROVIDER);
        mRadius = DEFAULT_RADIUS;
        set(location);
    }

    /** Copies the coordinates, and the address, radius and sensor flag when the source is an SgnLocation. */
    @Override
    public void set(Location location) {
        super.set(location);
        if (location instanceof SgnLocation) {
            SgnLocation l = (SgnLocation) location;
            mAddress = l.mAddress;
            mRadius = l.mRadius;
            mSensor = l.mSensor;
        }
    }

    /** Latitude and longitude in range, and not the unset point 0,0. */
    public static boolean isValidLocation(double latitude, double longitude) {
        return latitude >= -90d && latitude <= 90d && longitude >= -180d && longitude <= 180d
                && !(latitude == 0d && longitude == 0d);
    }

    /** True once valid coordinates have been given. */
    public boolean isSet() {
        return isValidLocation(getLatitude(), getLongitude());
    }

    /** Set, with a radius above zero. */
    public boolean isValid() {
        return isSet() && mRadius > 0;
    }

    public boolean isSame(SgnLocation other) {
        return other != null && getLatitude() == other.getLatitude() && getLongitude() == other.getLongitude()
                && mRadius == other.mRadius && mSensor == other.mSensor
                && (mAddress == null ? other.mAddress == null : mAddress.equals(other.mAddress));
    }

    /** Whole metres from here to the store. */
    public int distanceTo(Store store) {
        float[] result = new float[1];
        distanceBetween(getLatitude(), getLongitude(), store.getLatitude(), store.getLongitude(), result);
        return Math.round(result[0]);
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public boolean isSensor() {
        return mSensor;
    }

    public void setSensor(boolean sensor) {
        mSensor = sensor;
    }
}
