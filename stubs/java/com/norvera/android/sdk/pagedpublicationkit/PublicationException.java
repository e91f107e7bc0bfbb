// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

import com.norvera.android.sdk.network.NorveRaError;

/** A failure while loading a publication, its pages or its hotspots. */
public class PublicationException extends Exception {

    private final int mCode;

    public PublicationException(int code, String message) {
        super(message);
        mCode = code;
    }

    public static PublicationException fromNorveRaError(NorveRaError error) {
        return new PublicationException(error.getCode(), error.getMessage());
    }

    public int getCode() {
        return mCode;
    }
}
