// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests.impl;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.ModelListRequest;

import org.json.JSONArray;

import java.util.List;

/** A page of offers, from /v2/offers unless another path is given. */
public class OfferListRequest extends ModelListRequest<List<Offer>> {

    private boolean mLoadStore;

    public OfferListRequest(LoaderRequest.Listener<List<Offer>> listener) {
        this("/v2/offers", listener);
    }

    public OfferListRequest(String url, LoaderRequest.Listener<List<Offer>> listener) {
        super(url, listener);
    }

    /** Also fetch each offer's store. */
    public void loadStore(boolean loadStore) {
        mLoadStore = loadStore;
    }

    @Override
    public List<Offer> parse(JSONArray json) {
        return Offer.fromJSON(json);
    }

    @Override
    protected void onParsed(List<Offer> data) {
        if (mLoadStore) {
            loadStores(data, data, Offer::getStoreId, Offer::setStore);
        } else {
            super.onParsed(data);
        }
    }
}
