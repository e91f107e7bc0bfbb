// Stand-in for the android-geohash library (served only by JitPack): standard base-32 geohash encoding.
package com.fonfon.geohash;

import android.location.Location;

public class GeoHash {

    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private final String mHash;

    private GeoHash(String hash) {
        mHash = hash;
    }

    /** Geohash of the location with the given number of characters (1 to 12), e.g. 7 for about 150 m. */
    public static GeoHash fromLocation(Location location, int numberOfChars) {
        if (numberOfChars < 1 || numberOfChars > 12) {
            throw new IllegalArgumentException("numberOfChars must be 1 to 12");
        }
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder sb = new StringBuilder(numberOfChars);
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (sb.length() < numberOfChars) {
            double[] range = even ? lng : lat;
            double value = even ? location.getLongitude() : location.getLatitude();
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return new GeoHash(sb.toString());
    }

    @Override
    public String toString() {
        return mHash;
    }
}
