package com.norvera.android.norvera.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;

import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.location.impl.LocationTrackerImpl;
import com.norvera.android.utils.LocationUtils;
import com.norvera.android.utils.TextUtils;

/**
 * This class manages the NorveRa.getInstance().getLocation
 */
public class SgnLocationManager {

    /**
     * Built from the SDK location at construction; edits reach the SDK only through
     * pushChangesToSDK().
     */
    private final SgnLocation mLocation;
    private LocationTracker mTracker;
    private float mLastLocationMoveDistance;

    public SgnLocationManager(Context context) {
        mLocation = new SgnLocation(NorveRa.getInstance().getLocation());
        mTracker = new LocationTrackerImpl(context);
        mTracker.setOnLocationChangedListener(new LocationChangedListener());
        initLocation(context);
    }

    /**
     * Only sensor based locations are adjusted: losing all location permission turns the sensor
     * off with the unknown-street placeholder, and an empty or unknown address gets the
     * current-location label.
     */
    private void initLocation(Context context) {
        if (mLocation.isSensor()) {
            // If we do not have a permission, set it to false.
            if (!LocationUtils.hasAnyLocationPermission(App.getContext())) {
                mLocation.setSensor(false);
                mLocation.setAddress(context.getString(R.string.unknown_streetname));
                pushChangesToSDK();
                return;
            }
            // If something went wrong with lookup
            if (!isValidAddress(mLocation.getAddress())) {
                mLocation.setAddress(context.getString(R.string.current_location));
                pushChangesToSDK();
                return;
            }
        }
    }

    public synchronized SgnLocation getLocation() {
        return mLocation;
    }

    public synchronized boolean isGpsEnabled() {
        return mLocation.isSensor();
    }

    /**
     * Only pushes it if it differs from the SDK location, or the SDK location is unset
     * or has no valid address.
     */
    private synchronized void pushChangesToSDK() {
        SgnLocation location = NorveRa.getInstance().getLocation();
        if (!mLocation.isSame(location) || !location.isSet() || !isValidAddress(location.getAddress())) {
            // Push it.
            location.set(mLocation);
            // The SDK's own location object was just overwritten; this persists it in settings.
            NorveRa.getInstance().getSettings().saveLocation(location);
        }
    }

    public synchronized boolean enableSensorBackground() {
        // Background updates need at least 500 metres of movement.
        return enableTracking(EtaCriteria.background(), 500.0f, EtaCriteria.TIME_BACKGROUND);
    }

    private synchronized boolean enableTracking(Criteria criteria, float distance, long time) {
        if (mTracker.enableTracking(criteria, distance, time)) {
            // Fetch the tracker's current location
            Location loc = mTracker.getCurrentLocation();
            if (loc != null) {
                // The tracker's latest accepted fix is applied at once instead of waiting for the
                // next update.
                mLocation.set(loc);
                notifyLocationChanged();
            }
            return true;
        }
        return false;
    }

    public synchronized void disableTracking() {
        mTracker.disableTracking();
    }

    public synchronized void notifyLocationChanged() {
        pushChangesToSDK();
    }

    /**
     * Re-enables background tracking if the location is sensor based.
     */
    public synchronized void onResume() {
        if (mLocation.isSensor()) {
            enableSensorBackground();
        }
    }

    /**
     * Disables the sensor listener and pushes the location to the SDK.
     */
    public synchronized void onPause() {
        mTracker.disableTracking();
        pushChangesToSDK();
    }

    /**
     * False for null or empty text and for the unknown-street placeholder.
     */
    public static boolean isValidAddress(String address) {
        return !TextUtils.isEmpty(address) && !address.equals(App.getContext().getString(R.string.unknown_streetname));
    }

    private class LocationChangedListener implements LocationTracker.OnLocationChangedListener {

        @Override
        public void onLocationChanged(Location locationMain) {
            // We have a new sensor location, make sure to enable it when triggered.
            mLocation.set(locationMain);
            // Any tracker fix marks the location as sensor based, so onResume() will restart
            // tracking.
            mLocation.setSensor(true);

            // Calculate the distance moved from the last result
            SgnLocation lastLocation = NorveRa.getInstance().getLocation();
            // Measured against the SDK location before this fix is pushed, giving the distance
            // from the last pushed location.
            mLastLocationMoveDistance = mLocation.distanceTo(lastLocation);
            notifyLocationChanged();
        }

    }

}
