/*
 * Requests dealer fronts from a URL, always bypassing the cache, and turns the JSON array in the
 * response into a list through DealerFront.fromJSON.
 */
package com.norvera.android.norvera.dealerfront;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.ModelListRequest;
import com.norvera.android.sdk.utils.Constants;
import com.norvera.android.norvera.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DealerFrontListRequest extends ModelListRequest<List<DealerFront>> {

    private static final String TAG = Constants.getTag(DealerFrontListRequest.class);

    public DealerFrontListRequest(String url, LoaderRequest.Listener<List<DealerFront>> listener) {
        super(url, listener);

        setIgnoreCache(true);
        // PAGED is always requested and INCITO only when App reports support, so the list holds
        // one or two entries, which fits the initial capacity of 2.
        List<String> list = new ArrayList<>(2);
        list.add(Catalog.PublicationType.PAGED.toString());
        if (App.isIncitoSupported()) {
            list.add(Catalog.PublicationType.INCITO.toString());
        }
        setPublicationType(list);
    }

    @Override
    public List<DealerFront> parse(JSONArray json) {
        // Array elements that are not JSON objects are dropped, so the list can be shorter than
        // the response array.
        return DealerFront.fromJSON(json);
    }
}
