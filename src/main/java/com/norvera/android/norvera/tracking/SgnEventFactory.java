/*
 * Builds AnonymousEvent objects for tracking through static factory methods. Each method first
 * adds location information taken from the SDK context, then the fields for its event. Most
 * methods finish with a view token built from a payload string's bytes and the installation id.
 * The incito-opened and offer-opened events also leave a Crashlytics log line. analyticsEvent is
 * the general form, and the two enums supply the strings written as category and action.
 */
package com.norvera.android.norvera.tracking;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.corekit.SgnPreferences;
import com.norvera.android.sdk.eventskit.AnonymousEvent;
import com.norvera.android.sdk.eventskit.EventUtils;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.utils.Device;
import com.norvera.android.norvera.App;
import com.norvera.android.utils.PackageUtils;

import java.util.List;
import java.util.Locale;

public class SgnEventFactory {

    public static AnonymousEvent incitoPublicationOpened(String incitoId, boolean fromIntent) {
        // incitoId must not be null, because its bytes feed the view token.
        AnonymousEvent e = new AnonymousEvent(11);
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.addIncitoOpened(incitoId, fromIntent);
        // The token is built from the publication id plus the installation id, so it is tied to
        // both the item and the installation.
        e.addViewToken(EventUtils.generateViewToken(incitoId.getBytes(), SgnPreferences.getInstance().getInstallationId()));
        FirebaseCrashlytics.getInstance().log("incito opened, id=" + incitoId);
        return e;
    }

    public static AnonymousEvent offerOpened(Offer offer) {
        AnonymousEvent e = new AnonymousEvent(3);
        String offerId = offer.getId();
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.addOfferOpened(offerId);
        e.addViewToken(EventUtils.generateViewToken(offerId.getBytes(), SgnPreferences.getInstance().getInstallationId()));
        FirebaseCrashlytics.getInstance().log("offer opened, id=" + offerId);
        return e;
    }

    public static AnonymousEvent searched(String term) {
        AnonymousEvent e = new AnonymousEvent(5);
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.addSearch(term, getLanguage());
        e.addViewToken(EventUtils.generateViewToken(term.getBytes(), SgnPreferences.getInstance().getInstallationId()));
        return e;
    }

    /**
     * Unlike searched, this event gets no view token.
     */
    public static AnonymousEvent searchToInteraction(String term, String offerId) {
        AnonymousEvent e = new AnonymousEvent(7);
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.addSearch(term, getLanguage());
        e.addOfferOpened(offerId);
        return e;
    }

    public static AnonymousEvent firstOfferClickedAfterSearch(final String term, final String offerId, final List<String> clickData) {
        AnonymousEvent e = new AnonymousEvent(6);
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.addSearch(term, getLanguage());
        e.addOfferOpened(offerId);

        // The size is only a capacity hint. The loop copies at most the first 100 ids in order, so
        // a list of 150 yields entries 0 to 99. An empty list still adds an empty array under
        // "of.ids".
        JsonArray array = new JsonArray(clickData.size());
        for (int i = 0; i < clickData.size(); ++i) {
            if (i >= 100) break;
            array.add(clickData.get(i));
        }

        e.add("of.ids", array);
        return e;
    }

    public static AnonymousEvent analyticsEvent(final EventCategory category, final EventAction action, final String subject, final String label) {
        AnonymousEvent e = new AnonymousEvent(12);
        // Collects the same values written to the event, with no separator. For SCREEN, OPENED and
        // subject "home" the token input is "screenopenedhome".
        StringBuilder tokenString = new StringBuilder();
        EventUtils.addLocationInformation(NorveRa.getInstance().getContext(), e);
        e.add("_av", PackageUtils.getVersionName(App.getContext()));
        e.add("c", category.toString());
        tokenString.append(category.toString());
        e.add("a", action.toString());
        tokenString.append(action.toString());
        e.add("os", "android");
        e.add("osv", Device.getBuildVersion());
        e.add("d", Device.getModel());
        // A null subject or label is left out of both the event fields and the token string.
        if (subject != null) {
            e.add("s", subject);
            tokenString.append(subject);
        }
        if (label != null) {
            e.add("l", label);
            tokenString.append(label);
        }
        e.addViewToken(EventUtils.generateViewToken(tokenString.toString().getBytes(), SgnPreferences.getInstance().getInstallationId()));
        return e;
    }

    public static AnonymousEvent analyticsEventScreenOpened(final String screenName) {
        // Screen opens are sent as category SCREEN and action OPENED, with the screen name as
        // subject and no label.
        return analyticsEvent(EventCategory.SCREEN, EventAction.OPENED, screenName, null);
    }

    private static String getLanguage() {
        // Falls back to an empty string if reading the default locale throws, so search events are
        // still built.
        String lang = "";
        try {
            lang = Locale.getDefault().getLanguage();
        } catch (Exception ignored) {
        }
        return lang;
    }

    // ********************************************
    // ANALYTICS DEFINITIONS
    // ********************************************
    public enum EventCategory {
        SESSION("session"),
        SCREEN("screen"),
        INTERACTION("interaction");

        /**
         * toString returns this string, which analyticsEvent writes as field "c" and appends to
         * the token.
         */
        private String str;

        EventCategory(String str) {
            this.str = str;
        }

        @Override
        public String toString() {
            return str;
        }
    }

    public enum EventAction {
        STARTED("started"),
        OPENED("opened"),
        ANNOUNCEMENT_OPEN("announcement-link-opened");

        /**
         * Likewise returned by toString and written as field "a". ANNOUNCEMENT_OPEN maps to
         * "announcement-link-opened".
         */
        private String str;

        EventAction(String str) {
            this.str = str;
        }

        @Override
        public String toString() {
            return str;
        }
    }
}
