// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests.impl;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.ModelListRequest;

import org.json.JSONArray;

import java.util.List;

/** A page of catalogs, from /v2/catalogs unless another path is given. */
public class CatalogListRequest extends ModelListRequest<List<Catalog>> {

    private boolean mLoadStore;

    public CatalogListRequest(LoaderRequest.Listener<List<Catalog>> listener) {
        this("/v2/catalogs", listener);
    }

    public CatalogListRequest(String url, LoaderRequest.Listener<List<Catalog>> listener) {
        super(url, listener);
    }

    /** Also fetch each catalog's store, see {@link Catalog#getStore()}. */
    public void loadStore_2(boolean loadStore) {
        mLoadStore = loadStore;
    }

    @Override
    public List<Catalog> parse(JSONArray json) {
        return Catalog.fromJSON(json);
    }

    @Override
    protected void onParsed(List<Catalog> data) {
        if (mLoadStore) {
            loadStores(data, data, Catalog::getStoreId, Catalog::setStore);
        } else {
            super.onParsed(data);
        }
    }
}
