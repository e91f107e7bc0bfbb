// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

import android.os.Parcelable;

/** A hotspot of a publication; the model's Hotspot is one, with the offer it points at. */
public interface PagedPublicationHotspot extends Parcelable {

    Parcelable getOffer();
}
