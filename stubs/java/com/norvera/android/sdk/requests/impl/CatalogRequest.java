// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests.impl;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.requests.LoaderRequest;

import org.json.JSONObject;

/** One catalog by id: /v2/catalogs/{id}. */
public class CatalogRequest extends LoaderRequest<Catalog> {

    public CatalogRequest(String catalogId, LoaderRequest.Listener<Catalog> listener) {
        super("/v2/catalogs/" + catalogId, listener);
    }

    @Override
    protected Catalog parse(JSONObject json) {
        return Catalog.fromJSON(json);
    }
}
