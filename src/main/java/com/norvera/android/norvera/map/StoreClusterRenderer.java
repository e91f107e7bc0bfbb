/*
 * Renders each store cluster item on the map as a bitmap of its branding badge instead of the
 * default marker. Before an item's marker is added, getIcon builds a badge for the item's
 * branding. It looks up a bitmap under the badge's letter and color, and only on a miss lays the
 * badge out at a fixed size and draws it. Items that share a letter and color therefore reuse one
 * bitmap.
 */
package com.norvera.android.norvera.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.norvera.android.norvera.widgets.BrandingBadge;
import com.norvera.android.utils.UnitUtils;

import java.util.HashMap;

public class StoreClusterRenderer extends DefaultClusterRenderer<StoreClusterItem> {

    /**
     * Maps a key made of the badge letter plus the color value to a rendered icon. Entries are
     * only added.
     */
    private HashMap<String, Bitmap> mIconCache = new HashMap<>();
    private Context mContext;

    public StoreClusterRenderer(Context context, GoogleMap map, ClusterManager<StoreClusterItem> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(StoreClusterItem item, MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getIcon(item)));
    }

    @Override
    protected void onClusterItemRendered(StoreClusterItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
    }

    private String getBrandingCacheKey(BrandingBadge brandingBadge) {
        // For example, the letter "A" with a color value of 500 gives the key "A500".
        return brandingBadge.getLetter() + String.valueOf(brandingBadge.getMaterialColor().getValue());
    }

    /**
     * A badge view is created on every call, even on a cache hit, because the key is read from its
     * letter and color. On a miss the badge is measured exactly at 35dp square, laid out at the
     * same size and drawn into an ARGB_8888 bitmap, which is then cached.
     */
    public Bitmap getIcon(StoreClusterItem clusterItem) {
        BrandingBadge brandingBadge = new BrandingBadge(mContext);
        brandingBadge.setBranding(clusterItem.getBranding());

        String cacheKey = getBrandingCacheKey(brandingBadge);
        Bitmap bitmap = mIconCache.get(cacheKey);
        if (bitmap == null) {
            brandingBadge.setTextSize(18f);

            int sizePx = UnitUtils.dpToPx(35, mContext);
            int spec = View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY);
            brandingBadge.measure(spec, spec);
            brandingBadge.layout(0, 0, sizePx, sizePx);
            bitmap = Bitmap.createBitmap(brandingBadge.getWidth(), brandingBadge.getHeight(), Bitmap.Config.ARGB_8888);
            brandingBadge.draw(new Canvas(bitmap));
            mIconCache.put(cacheKey, bitmap);
        }
        return bitmap;
    }

}
