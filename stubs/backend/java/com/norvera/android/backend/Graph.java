// Stand-in for the maker's GraphQL, announcement and geocoding services (not to be had): answers computed from backend/data.json.
package com.norvera.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Graph {

    private static final Pattern OPERATION = Pattern.compile("\\b(?:query|mutation)\\s+(\\w+)");
    private final Data data;

    Graph(Data data) {
        this.data = data;
    }

    // ---- GraphQL: {operationName, variables, query} -> {"data": ...}

    JsonObject query(BackendServer.Req r) {
        JsonObject body = r.json();
        String op = Data.str(body, "operationName");
        String text = Data.str(body, "query");
        if (text == null) text = r.p("query");
        if (op == null && text != null) {
            Matcher m = OPERATION.matcher(text);
            if (m.find()) op = m.group(1);
        }
        JsonObject vars = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        JsonObject d = new JsonObject();
        if ("Bootstrap".equals(op)) {
            d.add("estimatedGeolocation", bootstrap(r.ex.getRemoteAddress().getAddress().getHostAddress()));
        } else if ("IncitoViewer".equals(op)) {
            d.add("incitoNode", incito(Data.str(vars, "id"), Data.str(vars, "locale")));
        } else if ("PlanningSuggestions".equals(op)) {
            d.add("planningSuggestions", planning(Data.str(vars, "locale"), Data.str(vars, "term")));
        } else {
            JsonObject out = new JsonObject(), err = new JsonObject();
            JsonArray errors = new JsonArray();
            err.addProperty("message", "Unknown operation: " + op);
            errors.add(err);
            out.add("data", JsonNull.INSTANCE);
            out.add("errors", errors);
            return out;
        }
        JsonObject out = new JsonObject();
        out.add("data", d);
        return out;
    }

    /** The estimate for the caller's address from the data's table (the longest matching prefix), or null. */
    private JsonElement bootstrap(String address) {
        JsonObject best = null;
        for (JsonElement e : data.root.getAsJsonArray("geolocations")) {
            JsonObject g = e.getAsJsonObject();
            String prefix = Data.str(g, "address_prefix");
            if (address.startsWith(prefix) && (best == null || prefix.length() > Data.str(best, "address_prefix").length())) best = g;
        }
        if (best == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "EstimatedGeolocation");
        o.addProperty("latitude", Data.num(best, "latitude"));
        o.addProperty("longitude", Data.num(best, "longitude"));
        o.add("accuracyRadius", best.get("accuracy_radius"));
        o.addProperty("city", Data.str(best, "city"));
        o.addProperty("postalCode", Data.str(best, "postal_code"));
        o.addProperty("countryCode", Data.str(best, "country_code"));
        return o;
    }

    private JsonElement incito(String id, String locale) {
        JsonObject pub = id == null ? null : data.incitos.get(id);
        if (pub == null) return JsonNull.INSTANCE;
        JsonObject dealer = data.dealerOf(data.catalogs.get(Data.str(pub, "catalog_id")));
        JsonObject business = new JsonObject();
        business.addProperty("__typename", "Business");
        business.addProperty("id", "business:" + Data.str(dealer, "id"));
        business.addProperty("coreId", Data.str(dealer, "id"));
        business.addProperty("primaryColor", "#" + Data.str(dealer, "color"));
        business.addProperty("name", Data.str(dealer, "name"));
        JsonObject doc = pub.getAsJsonObject("document").deepCopy();
        if (locale != null) doc.addProperty("locale", locale);
        JsonObject node = new JsonObject();
        node.addProperty("__typename", "IncitoPublication");
        node.add("business", business);
        // The Incito scalar maps to a String in the app, which hands it raw to the renderer: sent as JSON text.
        node.addProperty("document", doc.toString());
        return node;
    }

    private JsonObject planning(String locale, String term) {
        String lang = locale == null ? "en" : locale.split("[_-]")[0].toLowerCase(Locale.ROOT);
        JsonObject all = data.root.getAsJsonObject("planning_phrases");
        if (!all.has(lang)) lang = "en";
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        List<String> hits = new ArrayList<>();
        for (JsonElement e : all.getAsJsonArray(lang)) if (e.getAsString().toLowerCase(Locale.ROOT).contains(t)) hits.add(e.getAsString());
        hits.sort(Comparator.comparing((String s) -> !s.toLowerCase(Locale.ROOT).startsWith(t)).thenComparing(String::compareTo));
        JsonArray phrases = new JsonArray();
        for (String h : hits) {
            JsonObject p = new JsonObject();
            p.addProperty("__typename", "PlanningSuggestionPhrase");
            p.addProperty("name", h);
            phrases.add(p);
        }
        JsonObject out = new JsonObject();
        out.addProperty("__typename", "PlanningSuggestions");
        out.add("phrases", phrases);
        return out;
    }

    // ---- POST /v4/rpc/get_announcements {country_code, geohash, last_seen_at}

    JsonObject announcements(BackendServer.Req r) {
        JsonObject body = r.json();
        String country = Data.str(body, "country_code");
        String geohash = Data.str(body, "geohash");
        String lastSeen = Data.str(body, "last_seen_at");
        Date seen = lastSeen == null || lastSeen.isEmpty() ? null : Data.date(lastSeen);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.root.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (country != null && !country.isEmpty() && !a.getAsJsonArray("country_codes").contains(new com.google.gson.JsonPrimitive(country.toUpperCase(Locale.ROOT)))) continue;
            JsonArray prefixes = a.getAsJsonArray("geohash_prefixes");
            boolean near = prefixes.size() == 0;
            for (JsonElement p : prefixes) near |= geohash != null && geohash.startsWith(p.getAsString());
            if (!near) continue;
            if (seen != null && !Data.date(Data.str(a, "published")).after(seen)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "body", "is_sticky", "action"}) o.add(k, a.get(k));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("announcements", list);
        return out;
    }

    // ---- GET /maps/api/geocode/json?latlng=LAT,LNG | ?address=TEXT  (Google geocode shape)

    JsonObject geocode(BackendServer.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("addresses")) all.add(e.getAsJsonObject());
        // No API key or language parameter is read in this stub, while Google's geocoding service
        // refuses a request without a valid key with REQUEST_DENIED, a status this stub never
        // answers.
        String status = "OK";
        if (r.p("latlng") != null) {
            String[] ll = r.p("latlng").split(",");
            try {
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                all.sort(Comparator.comparingInt(a -> Data.distance(lat, lng, Data.num(a, "lat"), Data.num(a, "lng"))));
                for (JsonObject a : all)
                    if (hits.size() < 3 && Data.distance(lat, lng, Data.num(a, "lat"), Data.num(a, "lng")) <= 100_000) hits.add(a);
            } catch (RuntimeException ex) {
                status = "INVALID_REQUEST";
            }
        } else if (r.p("address") != null) {
            for (JsonObject a : all) if (BackendServer.matches(r.p("address").replace(",", " "), formatted(a))) hits.add(a);
        } else {
            status = "INVALID_REQUEST";
        }
        if ("OK".equals(status) && hits.isEmpty()) status = "ZERO_RESULTS";
        JsonArray results = new JsonArray();
        for (JsonObject a : hits) results.add(result(a));
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("status", status);
        return out;
    }

    private static String formatted(JsonObject a) {
        return Data.str(a, "route") + " " + Data.str(a, "street_number") + ", " + Data.str(a, "postal_code") + " "
                + Data.str(a, "locality") + ", " + Data.str(a, "country_name");
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String s : types) t.add(s);
        c.add("types", t);
        return c;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    private static JsonObject result(JsonObject a) {
        JsonArray comps = new JsonArray();
        comps.add(component(Data.str(a, "street_number"), Data.str(a, "street_number"), "street_number"));
        comps.add(component(Data.str(a, "route"), Data.str(a, "route"), "route"));
        comps.add(component(Data.str(a, "locality"), Data.str(a, "locality"), "locality", "political"));
        comps.add(component(Data.str(a, "country_name"), Data.str(a, "country"), "country", "political"));
        comps.add(component(Data.str(a, "postal_code"), Data.str(a, "postal_code"), "postal_code"));
        double lat = Data.num(a, "lat"), lng = Data.num(a, "lng");
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", point(lat + 0.0013, lng + 0.0013));
        viewport.add("southwest", point(lat - 0.0013, lng - 0.0013));
        JsonObject geometry = new JsonObject();
        geometry.add("location", point(lat, lng));
        // Every result here is ROOFTOP with a fixed viewport of 0.0013 degrees each way, whereas
        // Google's service sets location_type and viewport per result and gives less precise types
        // such as APPROXIMATE when it has no exact point.
        geometry.addProperty("location_type", "ROOFTOP");
        geometry.add("viewport", viewport);
        // Unlike Google's geocoding results, these carry no place_id.
        JsonObject o = new JsonObject();
        o.add("address_components", comps);
        o.addProperty("formatted_address", formatted(a));
        o.add("geometry", geometry);
        JsonArray types = new JsonArray();
        types.add("street_address");
        o.add("types", types);
        return o;
    }
}
