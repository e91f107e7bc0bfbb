/*
 * Contract for a location source: set the listener first, then enable tracking with criteria, a
 * minimum distance in meters and an interval in milliseconds, read the latest fix, and disable.
 */
package com.norvera.android.norvera.location;

import android.location.Criteria;
import android.location.Location;

public interface LocationTracker {

    public boolean enableTracking(Criteria criteria, float meters, long milliseconds);

    public void disableTracking();

    public void setOnLocationChangedListener(OnLocationChangedListener listener);

    public Location getCurrentLocation();

    public interface OnLocationChangedListener {

        public void onLocationChanged(Location location);

    }

}
