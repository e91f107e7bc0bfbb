// Stand-in for the maker's backend data layer (not to be had): the data set of backend/data.json and the JSON it serves.
package com.norvera.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The loaded data set, and the served JSON of each model computed from it and the request's location. */
class Data {

    final Map<String, JsonObject> dealers = new LinkedHashMap<>();
    final Map<String, JsonObject> stores = new LinkedHashMap<>();
    final Map<String, JsonObject> catalogs = new LinkedHashMap<>();
    final Map<String, JsonObject> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> incitos = new LinkedHashMap<>();
    final JsonObject root;
    private final String base;

    Data(String base) throws Exception {
        this.base = base;
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream("backend/data.json")) {
            if (in == null) throw new IllegalStateException("backend/data.json not on the classpath");
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        index("dealers", dealers);
        index("stores", stores);
        index("catalogs", catalogs);
        index("offers", offers);
        index("incito_publications", incitos);
    }

    private void index(String key, Map<String, JsonObject> map) {
        for (JsonElement e : root.getAsJsonArray(key)) map.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
    }

    // ---- helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static Date date(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    boolean isCurrent(JsonObject catalog) {
        Date till = date(str(catalog, "run_till"));
        return till != null && till.after(new Date());
    }

    JsonObject dealerOf(JsonObject o) {
        return dealers.get(str(o, "dealer_id"));
    }

    List<JsonObject> storesOf(String dealerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stores.values()) if (dealerId.equals(str(s, "dealer_id"))) list.add(s);
        return list;
    }

    /** The dealer's store nearest to the location (the first one without a location); null when the dealer has none. */
    JsonObject nearestStore(String dealerId, Loc loc) {
        JsonObject best = null;
        int bestD = Integer.MAX_VALUE;
        for (JsonObject s : storesOf(dealerId)) {
            if (loc != null && loc.only != null && !loc.only.contains(str(s, "id"))) continue;
            int d = loc == null ? 0 : loc.distanceTo(s);
            if (best == null || d < bestD) {
                best = s;
                bestD = d;
            }
        }
        return best;
    }

    // ---- served JSON

    String logo(String dealerId) {
        return base + "/img/logos/" + dealerId + ".png";
    }

    JsonObject branding(JsonObject d) {
        JsonObject b = new JsonObject();
        b.addProperty("name", str(d, "name"));
        b.addProperty("url_name", urlName(str(d, "name")));
        b.addProperty("website", str(d, "website"));
        b.addProperty("description", str(d, "description"));
        b.addProperty("logo", logo(str(d, "id")));
        b.addProperty("color", str(d, "color"));
        JsonObject pf = new JsonObject();
        pf.addProperty("logo", logo(str(d, "id")));
        pf.addProperty("color", str(d, "pageflip_color"));
        b.add("pageflip", pf);
        return b;
    }

    static String urlName(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9æøå]+", "-");
    }

    JsonObject dealerJson(JsonObject d) {
        JsonObject j = branding(d);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(d, "id"));
        out.addProperty("ern", "ern:dealer:" + str(d, "id"));
        for (Map.Entry<String, JsonElement> e : j.entrySet()) out.add(e.getKey(), e.getValue());
        out.add("category_ids", d.get("category_ids"));
        JsonObject c = new JsonObject();
        c.addProperty("id", str(d, "country"));
        out.add("country", c);
        return out;
    }

    JsonObject storeJson(JsonObject s, Loc loc) {
        JsonObject d = dealerOf(s);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(s, "id"));
        out.addProperty("ern", "ern:store:" + str(s, "id"));
        for (String k : new String[]{"street", "city", "zip_code"}) out.addProperty(k, str(s, k));
        JsonObject c = new JsonObject();
        c.addProperty("id", str(s, "country"));
        out.add("country", c);
        out.addProperty("latitude", num(s, "latitude"));
        out.addProperty("longitude", num(s, "longitude"));
        out.addProperty("dealer_url", base + "/v2/dealers/" + str(d, "id"));
        out.addProperty("dealer_id", str(d, "id"));
        out.addProperty("logo", logo(str(d, "id")));
        out.add("branding", branding(d));
        out.addProperty("contact", str(s, "contact"));
        if (loc != null && loc.located) out.addProperty("distance", loc.distanceTo(s));
        return out;
    }

    JsonObject catalogJson(JsonObject c, Loc loc, boolean withPages) {
        JsonObject d = dealerOf(c);
        JsonObject store = nearestStore(str(d, "id"), loc);
        String id = str(c, "id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("ern", "ern:catalog:" + id);
        for (String k : new String[]{"label", "background", "run_from", "run_till"}) out.addProperty(k, str(c, k));
        out.addProperty("page_count", c.get("page_count").getAsInt());
        if (c.has("all_stores")) out.addProperty("all_stores", c.get("all_stores").getAsBoolean());
        int offerCount = 0;
        for (JsonObject o : offers.values()) if (id.equals(str(o, "catalog_id"))) offerCount++;
        out.addProperty("offer_count", offerCount);
        out.add("branding", branding(d));
        out.addProperty("dealer_id", str(d, "id"));
        out.addProperty("dealer_url", base + "/v2/dealers/" + str(d, "id"));
        out.addProperty("store_id", store == null ? null : str(store, "id"));
        out.addProperty("store_url", store == null ? null : base + "/v2/stores/" + str(store, "id"));
        JsonObject dim = new JsonObject();
        dim.addProperty("width", 1.0);
        dim.addProperty("height", 1.414);
        out.add("dimensions", dim);
        out.add("images", images(base + "/img/catalogs/" + id + "/1"));
        if (withPages) {
            JsonObject pages = new JsonObject();
            for (String size : new String[]{"thumb", "view", "zoom"}) {
                JsonArray a = new JsonArray();
                for (int p = 1; p <= c.get("page_count").getAsInt(); p++) a.add(pageUrl(id, p, size));
                pages.add(size, a);
            }
            out.add("pages", pages);
        }
        out.add("types", c.get("types"));
        out.add("incito_publication_id", c.get("incito_publication_id"));
        if (loc != null && loc.located && store != null) out.addProperty("distance", loc.distanceTo(store));
        return out;
    }

    String pageUrl(String catalogId, int page, String size) {
        return base + "/img/catalogs/" + catalogId + "/" + page + "/" + size + ".png";
    }

    JsonObject images(String prefix) {
        JsonObject i = new JsonObject();
        for (String size : new String[]{"view", "zoom", "thumb"}) i.addProperty(size, prefix + "/" + size + ".png");
        return i;
    }

    JsonArray pagesJson(JsonObject c) {
        JsonArray a = new JsonArray();
        for (int p = 1; p <= c.get("page_count").getAsInt(); p++) a.add(images(base + "/img/catalogs/" + str(c, "id") + "/" + p));
        return a;
    }

    JsonArray hotspotsJson(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonObject o : offers.values()) {
            if (!str(c, "id").equals(str(o, "catalog_id")) || !o.has("hotspot") || o.get("hotspot").isJsonNull()) continue;
            JsonArray r = o.getAsJsonArray("hotspot");
            double x1 = r.get(0).getAsDouble(), y1 = r.get(1).getAsDouble(), x2 = r.get(2).getAsDouble(), y2 = r.get(3).getAsDouble();
            JsonArray poly = new JsonArray();
            for (double[] p : new double[][]{{x1, y1}, {x2, y1}, {x2, y2}, {x1, y2}}) {
                JsonArray pt = new JsonArray();
                pt.add(p[0]);
                pt.add(p[1]);
                poly.add(pt);
            }
            JsonObject locations = new JsonObject();
            locations.add(String.valueOf(o.get("catalog_page").getAsInt()), poly);
            JsonObject offer = new JsonObject();
            offer.addProperty("id", str(o, "id"));
            offer.addProperty("ern", "ern:offer:" + str(o, "id"));
            offer.addProperty("heading", str(o, "heading"));
            offer.addProperty("run_from", str(c, "run_from"));
            offer.addProperty("run_till", str(c, "run_till"));
            offer.addProperty("price", num(o, "price"));
            offer.addProperty("currency", str(o, "currency"));
            JsonObject h = new JsonObject();
            h.addProperty("type", "offer");
            h.add("locations", locations);
            h.add("offer", offer);
            a.add(h);
        }
        return a;
    }

    JsonObject offerJson(JsonObject o, Loc loc) {
        JsonObject c = catalogs.get(str(o, "catalog_id"));
        JsonObject d = dealerOf(c);
        JsonObject store = nearestStore(str(d, "id"), loc);
        String id = str(o, "id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("ern", "ern:offer:" + id);
        out.addProperty("heading", str(o, "heading"));
        out.addProperty("description", str(o, "description"));
        out.addProperty("catalog_page", o.get("catalog_page").getAsInt());
        JsonObject pricing = new JsonObject();
        pricing.add("price", o.get("price"));
        pricing.add("pre_price", o.has("pre_price") ? o.get("pre_price") : JsonNull.INSTANCE);
        pricing.addProperty("currency", str(o, "currency"));
        out.add("pricing", pricing);
        JsonObject q = new JsonObject(), unit = new JsonObject(), si = new JsonObject();
        String u = str(o, "unit");
        unit.addProperty("symbol", u);
        boolean milli = "g".equals(u) || "ml".equals(u);
        si.addProperty("symbol", "g".equals(u) ? "kg" : "ml".equals(u) ? "l" : u);
        si.addProperty("factor", milli ? 0.001 : 1.0);
        unit.add("si", si);
        q.add("unit", unit);
        q.add("size", range(o, "size"));
        q.add("pieces", range(o, "pieces"));
        out.add("quantity", q);
        out.add("images", images(base + "/img/offers/" + id));
        JsonObject links = new JsonObject();
        links.addProperty("webshop", str(o, "webshop"));
        out.add("links", links);
        out.addProperty("run_from", str(c, "run_from"));
        out.addProperty("run_till", str(c, "run_till"));
        out.addProperty("dealer_url", base + "/v2/dealers/" + str(d, "id"));
        out.addProperty("dealer_id", str(d, "id"));
        out.addProperty("store_url", store == null ? null : base + "/v2/stores/" + str(store, "id"));
        out.addProperty("store_id", store == null ? null : str(store, "id"));
        out.addProperty("catalog_url", base + "/v2/catalogs/" + str(c, "id"));
        out.addProperty("catalog_id", str(c, "id"));
        out.add("branding", branding(d));
        if (loc != null && loc.located && store != null) out.addProperty("distance", loc.distanceTo(store));
        return out;
    }

    private static JsonObject range(JsonObject o, String k) {
        JsonObject r = new JsonObject();
        r.add("from", o.get(k + "_from"));
        r.add("to", o.get(k + "_to"));
        return r;
    }

    /** A location from the request: r_lat/r_lng, and r_radius when the request limits by it. */
    static class Loc {
        final double lat, lng;
        final Integer radius;
        /** When the request names stores: the stores that a catalog or offer is reported at. */
        java.util.Set<String> only;
        /** False for a request that names stores but no location: no distances then. */
        boolean located = true;

        Loc(double lat, double lng, Integer radius) {
            this.lat = lat;
            this.lng = lng;
            this.radius = radius;
        }

        int distanceTo(JsonObject store) {
            return !located ? 0 : distance(lat, lng, num(store, "latitude"), num(store, "longitude"));
        }

        boolean within(JsonObject store) {
            return radius == null || (store != null && distanceTo(store) <= radius);
        }
    }
}
