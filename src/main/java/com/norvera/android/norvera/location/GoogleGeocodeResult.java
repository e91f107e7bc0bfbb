/*
 * Parses a geocoding JSON reply into a list of results, each holding its address components,
 * formatted address and type tags. fromJSON returns an empty list when the status is not "OK". A
 * missing required key throws JSONException, which aborts the whole parse. Callers read the
 * components and use AddressComponent.getCountry to find a country short code.
 */
package com.norvera.android.norvera.location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGeocodeResult {

    public static final String TAG = GoogleGeocodeResult.class.getSimpleName();
    private List<AddressComponent> mAddressComponents = new ArrayList<>();
    private String mFormattedAddress;
    private String[] mTypes;

    public static List<GoogleGeocodeResult> fromJSON(JSONObject json) throws JSONException {
        List<GoogleGeocodeResult> ret = new ArrayList<>();
        // getString throws if "status" is absent; any other status, such as one for zero results,
        // is only logged at verbose level.
        String status = json.getString("status");
        if(!"OK".equals(status)) {
            L.v(TAG, "Google Maps Api Response: " + json.toString());
            return ret;
        }
        JSONArray list = json.getJSONArray("results");

        // Results keep the order of the "results" array.
        for (int i = 0; i < list.length(); i++) {
            GoogleGeocodeResult result = new GoogleGeocodeResult();
            JSONObject item = list.getJSONObject(i);

            JSONArray addressArray = item.getJSONArray("address_components");
            for (int o = 0; o < addressArray.length(); o++) {
                JSONObject address = addressArray.getJSONObject(o);
                AddressComponent component = new AddressComponent();
                // long_name is required; short_name is optional and stays null when absent.
                component.longName = address.getString("long_name");
                if(address.has("short_name")) {
                    component.shortName = address.getString("short_name");
                }
                JSONArray typeArray = address.getJSONArray("types");
                // The types array is sized to match the JSON array, so every tag is copied.
                component.types = new String[typeArray.length()];
                for (int p = 0; p < typeArray.length(); p++) {
                    String type = typeArray.getString(p);
                    component.types[p] = type;
                }

                result.mAddressComponents.add(component);
            }

            result.mFormattedAddress = item.getString("formatted_address");

            // location lat/lng and location_type are required, and their getters throw when a key
            // is missing.
            Geometry geometry = new Geometry();
            JSONObject geometryObject = item.getJSONObject("geometry");
            double lat = geometryObject.getJSONObject("location").getDouble("lat");
            double lon = geometryObject.getJSONObject("location").getDouble("lng");
            String locationType = geometryObject.getString("location_type");
            // The viewport is optional; when present, both corners must be complete.
            if(geometryObject.has("viewport")) {
                JSONObject viewport = geometryObject.getJSONObject("viewport");

                geometry.viewport = new Viewport();
                geometry.viewport.northeast = new LatLng(viewport.getJSONObject("northeast").getDouble("lat"),
                        viewport.getJSONObject("northeast").getDouble("lng"));
                geometry.viewport.southwest = new LatLng(viewport.getJSONObject("southwest").getDouble("lat"),
                        viewport.getJSONObject("southwest").getDouble("lng"));

                int distanceBetween = (int) SphericalUtil.computeDistanceBetween(geometry.viewport.southwest,
                        geometry.viewport.northeast) / 2;
            }
            // The result's own "types" array is required.
            JSONArray typesArray = item.getJSONArray("types");
            result.mTypes = new String[typesArray.length()];
            for (int o = 0; o < typesArray.length(); o++) {
                String type = typesArray.getString(o);
                result.mTypes[o] = type;
            }

            ret.add(result);
        }
        return ret;
    }
    public static class AddressComponent {
        private String longName;
        private String shortName;
        private String[] types;

        /**
         * Returns the short name only for a component tagged "country"; e.g. types
         * ["country","political"] with short_name "DK" gives "DK", while a missing short name
         * gives null even when the component is tagged.
         */
        public String getCountry() {
            if(shortName != null) {
                for (String type : types) {
                    if("country".equals(type)) {
                        return shortName;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Plain holder for the optional viewport of a result's geometry.
     */
    public static class Geometry {
        Viewport viewport;
    }

    /**
     * Corner coordinates of a viewport, filled from the JSON "northeast" and "southwest" objects.
     */
    public static class Viewport {
        public LatLng northeast;
        public LatLng southwest;
    }

    public List<AddressComponent> getAddressComponents() {
        return mAddressComponents;
    }

    public String getFormattedAddress() {
        return mFormattedAddress;
    }
}
