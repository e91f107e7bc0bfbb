// Stand-in for the Maps utility library (it draws on Play services Maps, not available here): written from the app's call sites.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Puts one marker per cluster (4 items or more) or per item on the map, replacing those of the last render. */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap mMap;
    private final Map<Marker, T> mItemMarkers = new HashMap<>();
    private final Map<Marker, Cluster<T>> mClusterMarkers = new HashMap<>();

    /**
     * The context and cluster manager are not used by this stub.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        mMap = map;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    public void render(List<? extends Cluster<T>> clusters) {
        clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                // Cluster markers are plain default markers titled with the item count; the real
                // renderer draws a bubble icon with a count and offers onBeforeClusterRendered to
                // change it.
                Marker m = mMap.addMarker(new MarkerOptions().position(cluster.getPosition()).title(String.valueOf(cluster.getSize())));
                mClusterMarkers.put(m, cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, options);
                Marker m = mMap.addMarker(options);
                mItemMarkers.put(m, item);
                onClusterItemRendered(item, m);
            }
        }
    }

    public void clear() {
        for (Marker m : mItemMarkers.keySet()) m.remove();
        for (Marker m : mClusterMarkers.keySet()) m.remove();
        mItemMarkers.clear();
        mClusterMarkers.clear();
    }

    public T getClusterItem(Marker marker) {
        return mItemMarkers.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return mClusterMarkers.get(marker);
    }
}
