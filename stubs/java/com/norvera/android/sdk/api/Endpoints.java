// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.api;

/** REST paths, relative to the environment address. */
public class Endpoints {

    public static final String OFFERS = "/v2/offers";
    public static final String PUSH_PAYLOADS = "/v2/push/payloads";

    private Endpoints() {
    }

    public static String offerId(String id) {
        return OFFERS + "/" + id;
    }

    public static String pushPayload(String id) {
        return PUSH_PAYLOADS + "/" + id;
    }
}
