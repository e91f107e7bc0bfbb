// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
// The tracking service is not rebuilt: track() keeps the event in memory (see getTracked) and logs it.
package com.norvera.android.sdk.eventskit;

import com.norvera.android.sdk.log.SgnLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A tracking event without user identity: a type number and its fields. */
public class AnonymousEvent {

    private static final String TAG = "AnonymousEvent";
    private static final List<AnonymousEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private final int mType;
    private final Map<String, Object> mFields = new LinkedHashMap<>();

    public AnonymousEvent(int type) {
        mType = type;
    }

    public AnonymousEvent add(String key, Object value) {
        mFields.put(key, value);
        return this;
    }

    public AnonymousEvent addIncitoOpened(String incitoId, boolean fromIntent) {
        return add("incito.id", incitoId).add("incito.from_intent", fromIntent);
    }

    public AnonymousEvent addOfferOpened(String offerId) {
        return add("offer.id", offerId);
    }

    public AnonymousEvent addSearch(String query, String language) {
        return add("search.query", query).add("search.language", language);
    }

    public AnonymousEvent addViewToken(Object token) {
        return add("view_token", token);
    }

    public int getType() { return mType; }

    public Object get(String key) { return mFields.get(key); }

    /** Hands the event to the tracker: kept in memory and logged. */
    public void track() {
        TRACKED.add(this);
        SgnLog.d(TAG, "track " + this);
    }

    /** The events tracked so far, oldest first. */
    public static List<AnonymousEvent> getTracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }

    @Override
    public String toString() {
        return "AnonymousEvent{type=" + mType + ", fields=" + mFields + "}";
    }
}
