/*
 * Parses an Incito JSON document and collects its offer views into a map supplied by the caller,
 * keyed by view id. run parses the text, takes "root_view" and walks the tree depth first through
 * "child_views", so offers nested at any depth are found. The class is a Runnable so it can be
 * handed to a thread or executor; its only output is what it puts into the caller's map.
 */
package com.norvera.android.norvera.incito;

import android.net.Uri;

import com.norvera.android.sdk.log.SgnLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Walks an Incito document's view tree and puts every view with the role "offer" into the map,
 * keyed by the view id that the renderer reports for taps and long presses.
 */
public class IncitoJsonParser implements Runnable {

    private static final String TAG = IncitoJsonParser.class.getSimpleName();

    private final String document;
    private final Map<String, IncitoOffer> offers;

    public IncitoJsonParser(String document, Map<String, IncitoOffer> offers) {
        this.document = document;
        this.offers = offers;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(document).optJSONObject("root_view");
            if (root != null) {
                walk(root);
            }
        } catch (JSONException e) {
            SgnLog.e(TAG, "Incito document could not be parsed: " + e.getMessage());
        }
    }

    private void walk(JSONObject view) {
        if ("offer".equals(view.optString("role"))) {
            JSONObject meta = view.optJSONObject("meta");
            JSONObject offer = meta != null ? meta.optJSONObject("offer") : null;
            String id = view.optString("id", null);
            // An offer view is kept only when it has a meta.offer object, an id and a non-null
            // title; a view that fails the check is skipped, but its children are still walked. A
            // repeated id replaces the entry stored earlier in the walk.
            if (offer != null && id != null && str(offer, "title") != null) {
                String link = str(offer, "link");
                offers.put(id, IncitoOffer.builder()
                        .title(str(offer, "title"))
                        .description(str(offer, "description"))
                        .link(link != null ? Uri.parse(link) : null)
                        .norveraId(str(offer, "norvera_id"))
                        .featureLabels(strings(offer.optJSONArray("feature_labels")))
                        .build());
            }
        }
        JSONArray children = view.optJSONArray("child_views");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child != null) {
                walk(child);
            }
        }
    }

    private static String str(JSONObject o, String key) {
        // isNull is true both for a missing key and for a JSON null, so {"title": null} yields
        // Java null rather than the text "null".
        return o.isNull(key) ? null : o.optString(key, null);
    }

    private static List<String> strings(JSONArray a) {
        // A missing array gives an empty list, never null; element order is kept.
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optString(i));
        }
        return list;
    }
}
