// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.api;

import java.util.function.Consumer;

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
        return find(values(), CUSTOM, value, Environment::setCustom);
    }

    /** Of these environments, the one with this name or address; else the custom one, pointed at the address. */
    static <E extends Enum<E>> E find(E[] all, E custom, String value, Consumer<String> setCustom) {
        for (E e : all) {
            if (e != custom && (e.toString().equals(value) || e.name().equals(value))) return e;
        }
        if (!custom.name().equals(value)) setCustom.accept(value);
        return custom;
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
