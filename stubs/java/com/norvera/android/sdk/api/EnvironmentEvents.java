// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.api;

/** Event tracking environments; toString() gives the address. Any other address is CUSTOM. */
public enum EnvironmentEvents {

    PRODUCTION("https://events-production.invalid"),
    STAGING("https://events-staging.invalid"),
    CUSTOM("https://events-production.invalid");

    private String mAddress;

    EnvironmentEvents(String address) {
        mAddress = address;
    }

    private static void setCustom(String address) {
        CUSTOM.mAddress = address == null ? PRODUCTION.mAddress : address;
    }

    public static EnvironmentEvents fromString(String value) {
        return Environment.find(values(), CUSTOM, value, EnvironmentEvents::setCustom);
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
