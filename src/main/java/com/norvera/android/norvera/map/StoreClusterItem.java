package com.norvera.android.norvera.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.norvera.android.sdk.model.Store;

/**
 * A store placed on the offer's map; it stays a {@link Store}, so it opens the store details.
 */
public class StoreClusterItem extends Store implements ClusterItem {

    public StoreClusterItem(Store store) {
        super(store);
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(getLatitude(), getLongitude());
    }
}
