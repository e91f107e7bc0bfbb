// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.corekit;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import java.util.UUID;

/** The SDK's own preferences: installation id, session user and the last location. */
public class SgnPreferences {

    public static final String FILE = "com_norvera_android_sdk";

    private static final String INSTALLATION_ID = "installation_id";
    private static final String SESSION_USER = "session_user";
    private static final String LOC_SET = "loc_set";
    private static final String LOC_LAT = "loc_latitude";
    private static final String LOC_LNG = "loc_longitude";
    private static final String LOC_RADIUS = "loc_radius";
    private static final String LOC_SENSOR = "loc_sensor";
    private static final String LOC_ADDRESS = "loc_address";
    private static final String LOC_TIME = "loc_time";

    private final SharedPreferences mPrefs;

    public SgnPreferences(Context context) {
        mPrefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SgnPreferences getInstance() {
        return NorveRa.getInstance().getSettings();
    }

    /** A random id made on first use and kept for the life of the installation. */
    public synchronized String getInstallationId() {
        String id = mPrefs.getString(INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            mPrefs.edit().putString(INSTALLATION_ID, id).apply();
        }
        return id;
    }

    public String getSessionUser() {
        return mPrefs.getString(SESSION_USER, null);
    }

    public void setSessionUser(String user) {
        mPrefs.edit().putString(SESSION_USER, user).apply();
    }

    public void saveLocation(SgnLocation l) {
        mPrefs.edit()
                .putBoolean(LOC_SET, l.isSet())
                .putString(LOC_LAT, String.valueOf(l.getLatitude()))
                .putString(LOC_LNG, String.valueOf(l.getLongitude()))
                .putInt(LOC_RADIUS, l.getRadius())
                .putBoolean(LOC_SENSOR, l.isSensor())
                .putString(LOC_ADDRESS, l.getAddress())
                .putLong(LOC_TIME, l.getTime())
                .apply();
    }

    /** The saved location, or an unset one when none was saved. */
    public SgnLocation loadLocation() {
        SgnLocation l = new SgnLocation();
        if (mPrefs.getBoolean(LOC_SET, false)) {
            l.setLatitude(Double.parseDouble(mPrefs.getString(LOC_LAT, "0")));
            l.setLongitude(Double.parseDouble(mPrefs.getString(LOC_LNG, "0")));
            l.setRadius(mPrefs.getInt(LOC_RADIUS, l.getRadius()));
            l.setSensor(mPrefs.getBoolean(LOC_SENSOR, false));
            l.setAddress(mPrefs.getString(LOC_ADDRESS, null));
            l.setTime(mPrefs.getLong(LOC_TIME, 0));
        }
        return l;
    }
}
