// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests.impl;

import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.ModelListRequest;

import org.json.JSONArray;

import java.util.List;

/** A page of stores, from /v2/stores unless another path is given. */
public class StoreListRequest extends ModelListRequest<List<Store>> {

    public StoreListRequest(LoaderRequest.Listener<List<Store>> listener) {
        this("/v2/stores", listener);
    }

    public StoreListRequest(String url, LoaderRequest.Listener<List<Store>> listener) {
        super(url, listener);
    }

    @Override
    public List<Store> parse(JSONArray json) {
        return Store.fromJSON(json);
    }
}
