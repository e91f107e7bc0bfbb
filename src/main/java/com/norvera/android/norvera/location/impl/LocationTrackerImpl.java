/*
 * Implements LocationTracker with the platform LocationManager. enableTracking stores the criteria
 * and the minimum distance and time, then registers one listener with the best enabled provider.
 * That listener re-picks the provider whenever providers change state and routes each fix through
 * push. push keeps a fix only when GeoUtils.isValidAndBetter accepts it against the current
 * location, appends it to the history and forwards it to the registered listener.
 */
package com.norvera.android.norvera.location.impl;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.norvera.android.norvera.location.GeoUtils;
import com.norvera.android.norvera.location.LocationTracker;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.List;

public class LocationTrackerImpl implements LocationTracker {

    public static final String TAG = LocationTrackerImpl.class.getSimpleName();

    private LocationManager mManager;
    private LocationListener mLocationListener;
    /**
     * Every fix that push accepts, oldest first. The last element is what getCurrentLocation
     * returns.
     */
    private List<Location> mLocations;
    private String mProvider;
    private Criteria mCriteria;
    private float mMinDistance;
    private long mMinTime;
    private boolean mTracking;
    private OnLocationChangedListener mListener;

    public LocationTrackerImpl(Context context) {
        mLocations = new ArrayList<>();
        // Provider events re-run registerBestProvider so that updates move to whichever enabled
        // provider best matches the stored criteria.
        mLocationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // We just care when we hit 0 = out of service
                if (status == LocationProvider.OUT_OF_SERVICE) {
                    registerBestProvider();
                    L.v(TAG, "onStatusChanged[status:" + provider + ", status:" + status + ", extras:" + extras + "]");
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                registerBestProvider();
                L.v(TAG, "onProviderEnabled[provider:" + provider + "]");
            }

            @Override
            public void onProviderDisabled(String provider) {
                // With no enabled provider left, the current registration is kept so that
                // re-enable callbacks still arrive.
                if (mManager.getBestProvider(mCriteria, true) != null) {
                    registerBestProvider();
                }
                L.v(TAG, "onProviderDisabled[provider:" + provider + "]");
            }

            @Override
            public void onLocationChanged(Location location) {
                push(location);
            }
        };
        mTracking = false;
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * The parameters are stored before the service check because later provider callbacks
     * re-register with them. When no non-passive provider is enabled, updates are removed and
     * false is returned, since disableTracking clears the flag.
     */
    public synchronized boolean enableTracking(Criteria c, float distance, long time) {
        mCriteria = c;
        mMinDistance = distance;
        mMinTime = time;
        if (!isLocationServiceEnabled()) {
            disableTracking();
            return mTracking;
        }
        return registerBestProvider();
    }

    /**
     * It is possible to get a null provider, in which case no last known location is pushed.
     *
     * @return whether tracking is enabled
     */
    private boolean registerBestProvider() {
        // With enabledOnly set to true this can be null. A null provider is then passed to
        // requestLocationUpdates, which rejects it with IllegalArgumentException; that exception
        // is caught below, so tracking ends up disabled.
        mProvider = mManager.getBestProvider(mCriteria, true);
        if (mProvider != null) {
            // Seeds the history with the best last known fix so that a current location exists
            // before the first update arrives.
            push(getLastKnownLocation());
        }
        try {
            // Registering the same listener object again replaces its earlier request, so repeated
            // calls do not stack registrations.
            mManager.requestLocationUpdates(mProvider, mMinTime, mMinDistance, mLocationListener);
            mTracking = true;
        } catch (SecurityException e) {
            disableTracking();
            L.e(TAG, "Probably don't have correct permissions", e);
        } catch (IllegalArgumentException e) {
            disableTracking();
            L.e(TAG, "Probably don't have correct permissions", e);
        }
        return mTracking;
    }

    /**
     * Clears the flag before removing updates, so tracking reads as off even if the removal
     * throws. Any such exception is only logged.
     */
    public synchronized void disableTracking() {
        mTracking = false;
        try {
            mManager.removeUpdates(mLocationListener);
        } catch (Exception ignore) {
            L.e(TAG, "Yeah, disabling that listener didn't go that well", ignore);
        }
    }

    /**
     * The listener is called without a null check, so setOnLocationChangedListener must run before
     * tracking is enabled.
     */
    private synchronized void push(Location location) {
        // Well look here, a better location!
        if (GeoUtils.isValidAndBetter(location, getCurrentLocation())) {
            mLocations.add(location);
            mListener.onLocationChanged(location);
        }
    }

    public Location getCurrentLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }

    /**
     * Compares the last known fix of every enabled provider, the passive one included, starting
     * from null. A provider that throws is logged and skipped, and the result is null when no
     * provider has a fix that passes isValidAndBetter.
     */
    private Location getLastKnownLocation() {
        Location loc = null;
        List<String> providers = mManager.getProviders(true);
        for (String provider : providers) {
            try {
                Location check = mManager.getLastKnownLocation(provider);
                if (GeoUtils.isValidAndBetter(check, loc)) {
                    loc = check;
                }
            } catch (SecurityException e) {
                L.e(TAG, "Probably don't have correct permissions", e);
            } catch (IllegalArgumentException e) {
                L.e(TAG, "Probably don't have correct permissions", e);
            }
        }
        return loc;
    }

    /**
     * Returns true if at least one enabled provider other than the passive one reports itself
     * enabled. An empty provider list gives false, and a provider that throws is logged and counts
     * as disabled.
     */
    public boolean isLocationServiceEnabled() {
        boolean isEnabled = false;
        List<String> providers = mManager.getProviders(true);
        for (String provider : providers) {
            try {
                // Ignore the passive provider
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                // Make sure the provider is enabled
                boolean enabled = mManager.isProviderEnabled(provider);
                if (enabled) {
                    isEnabled = true;
                }
            } catch (Exception e) {
                L.e(TAG, "Probably don't have correct permissions", e);
            }
        }
        return isEnabled;
    }

}
