package com.norvera.android.norvera.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for choosing between location fixes and for a default location based on the device
 * locale.
 */
public class GeoUtils {

    private static final LatLng OSLO = new LatLng(59.911491, 10.757933);
    private static final LatLng STOCKHOLM = new LatLng(59.334591, 18.063240);
    public static final LatLng COPENHAGEN = new LatLng(55.676098, 12.568337);

    /**
     * isValidAndBetter is using {@link SgnLocation#isValidLocation(double, double)} and
     * {@link #isBetterLocation(Location, Location)}
     * to check if a new location is valid and better than an old location
     *
     * @param newLocation the new location
     * @param oldLocation the old location
     * @return true if the new location is valid and better
     */
    public static boolean isValidAndBetter(Location newLocation, Location oldLocation) {
        return isValidLocation(newLocation) && isBetterLocation(newLocation, oldLocation);
    }

    /**
     * Check the validity of a location's latitude and longitude
     *
     * @param location the location to check
     */
    public static boolean isValidLocation(Location location) {
        if (location != null) {
            return SgnLocation.isValidLocation(location.getLatitude(), location.getLongitude());
        } else {
            return false;
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param newLocation     The new Location that you want to evaluate
     * @param currentLocation The current Location fix, to which you want to compare the new one
     */
    public static boolean isBetterLocation(Location newLocation, Location currentLocation) {
        // A null current fix always loses, even when the new one is null too.
        if (currentLocation == null) {
            // A new location is always better than no location
            return true;
        } else if (newLocation == null) {
            return false;
        }


        // Check whether the new location fix is newer or older
        long timeDelta = newLocation.getTime() - currentLocation.getTime();
        // Three minutes is 180000 ms. Within that window, distance and accuracy decide.
        boolean isSignificantlyNewer = timeDelta > TimeUnit.MINUTES.toMillis(3);
        boolean isSignificantlyOlder = timeDelta < -TimeUnit.MINUTES.toMillis(3);
        boolean isNewer = timeDelta > 0;


        // If it's been more than three minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
        }

        // If the new location is more than three minutes older, it must be worse
        if (isSignificantlyOlder) {
            return false;
        }
        // Fixes less than 1 m apart count as the same place and are rejected whatever their
        // accuracy. A move larger than the new fix's accuracy radius wins, e.g. 50 m moved with 20
        // m accuracy.
        float distance = newLocation.distanceTo(currentLocation);
        if ((distance) < 1f) return false;
        if ((distance) - newLocation.getAccuracy() > 0) return true;

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), currentLocation.getProvider());


        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether two providers are the same
     */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Takes the country from the first locale. Without a country it falls back on the language: da
     * gives DK, nb/no/nn give NO, sv gives SE, and anything else, including an empty language,
     * gives DK. It writes that capital into sgnLocation with the sensor off and radius 700000, and
     * returns the country code.
     */
    public static String getDefaultLocationParameters(SgnLocation sgnLocation) {
        Context context = App.getContext();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String countryCode = locale.getCountry();
        if (countryCode.isEmpty()) {
            String language = locale.getLanguage();
            if (language.isEmpty()) {
                language = Locale.ENGLISH.getLanguage();
            }

            // Both sides go through Locale, so they compare in the same normalised form.
            if (language.equals(new Locale("da").getLanguage())) {
                countryCode = "DK";
            } else if (language.equals(new Locale("nb").getLanguage())
                    || language.equals(new Locale("no").getLanguage())
                    || language.equals(new Locale("nn").getLanguage())) {
                countryCode = "NO";
            } else if (language.equals(new Locale("sv").getLanguage())) {
                countryCode = "SE";
            } else {
                countryCode = "DK";
            }
        }

        sgnLocation.setSensor(false);
        sgnLocation.setRadius(700000);
        switch (countryCode) {
            case "DK":
                sgnLocation.setAddress(context.getString(R.string.location_default_copenhagen));
                sgnLocation.setLatitude(COPENHAGEN.latitude);
                sgnLocation.setLongitude(COPENHAGEN.longitude);
                break;
            case "NO":
                sgnLocation.setAddress(context.getString(R.string.location_default_oslo));
                sgnLocation.setLatitude(OSLO.latitude);
                sgnLocation.setLongitude(OSLO.longitude);
                break;
            case "SE":
                sgnLocation.setAddress(context.getString(R.string.location_default_stockholm));
                sgnLocation.setLatitude(STOCKHOLM.latitude);
                sgnLocation.setLongitude(STOCKHOLM.longitude);
                break;
            default:
                sgnLocation.setAddress(context.getString(R.string.location_default_copenhagen));
                sgnLocation.setLatitude(COPENHAGEN.latitude);
                sgnLocation.setLongitude(COPENHAGEN.longitude);
                // Any other country is reported as "DK", so callers only ever get DK, NO or SE.
                countryCode = "DK";
                break;
        }

        return countryCode;
    }
}
