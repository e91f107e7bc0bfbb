// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.eventskit;

import android.content.Context;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Helpers for building tracking events. */
public class EventUtils {

    private EventUtils() {
    }

    /** Adds the SDK location, when one is set, to the event. */
    public static void addLocationInformation(Context context, AnonymousEvent event) {
        if (!NorveRa.isInstantiated()) return;
        SgnLocation l = NorveRa.getInstance().getLocation();
        if (l != null && l.isSet()) {
            event.add("location.lat", l.getLatitude());
            event.add("location.lng", l.getLongitude());
            event.add("location.sensor", l.isSensor());
        }
    }

    /** A token that ties views of the same content by the same installation, without the ids themselves. */
    public static String generateViewToken(byte[] data, Object installationId) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(String.valueOf(installationId).getBytes(StandardCharsets.UTF_8));
            md.update(data);
            byte[] hash = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", hash[i]));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
