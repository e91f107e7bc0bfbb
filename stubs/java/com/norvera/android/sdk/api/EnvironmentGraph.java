// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.api;

/** GraphQL environments; toString() gives the full endpoint URL. Any other URL is CUSTOM. */
public enum EnvironmentGraph {

    PRODUCTION("https://graph-production.invalid/graphql"),
    STAGING("https://graph-staging.invalid/graphql"),
    EDGE("https://graph-edge.invalid/graphql"),
    SQUID_PRODUCTION("https://graph-squid-production.invalid/graphql"),
    SQUID_STAGING("https://graph-squid-staging.invalid/graphql"),
    CUSTOM("https://graph-production.invalid/graphql");

    private String mAddress;

    EnvironmentGraph(String address) {
        mAddress = address;
    }

    private static void setCustom(String address) {
        CUSTOM.mAddress = address == null ? PRODUCTION.mAddress : address;
    }

    public static EnvironmentGraph fromString(String value) {
        return Environment.find(values(), CUSTOM, value, EnvironmentGraph::setCustom);
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
