// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.api;

/** REST API environments; toString() gives the address. Any other address is CUSTOM. */
public enum Environment {

    PRODUCTION("https://production.invalid"),
    STAGING("https://staging.invalid"),
    EDGE("https://edge.invalid"),
    SQUID_PRODUCTION("https://squid-production.invalid"),
    SQUID_STAGING("https://squid-staging.invalid"),
    /** Unset, CUSTOM reads the same as PRODUCTION. */
    CUSTOM("https://production.invalid");

    private String mAddress;

    Environment(String address) {
        mAddress = address;
    }

    /** Points CUSTOM at the given address; null resets it to PRODUCTION's. */
    public static void setCustom(String address) {
        CUSTOM.mAddress = address == null ? PRODUCTION.mAddress : address;
    }

    /** The environment with this name or address; any other address becomes CUSTOM. */
    public static Environment fromString(String value) {
        for (Environment e : values()) {
            if (e != CUSTOM && (e.mAddress.equals(value) || e.name().equals(value))) return e;
        }
        if (!CUSTOM.name().equals(value)) setCustom(value);
        return CUSTOM;
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
