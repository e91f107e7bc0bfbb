// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests.impl;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.requests.LoaderRequest;

import org.json.JSONObject;

/** One offer by id: /v2/offers/{id}. */
public class OfferRequest extends LoaderRequest<Offer> {

    public OfferRequest(String offerId, LoaderRequest.Listener<Offer> listener) {
        super("/v2/offers/" + offerId, listener);
    }

    @Override
    protected Offer parse(JSONObject json) {
        return Offer.fromJSON(json);
    }
}
