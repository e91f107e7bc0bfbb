// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests;

import android.text.TextUtils;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A GET of a page of models: order_by, offset, limit and types travel as query parameters, the location
 * (r_lat, r_lng, r_radius) is added unless turned off, and the JSON array that comes back is parsed with
 * {@link #parse(JSONArray)} and handed to the {@link LoaderRequest.Listener}.
 */
public abstract class ModelListRequest<T> extends JsonArrayRequest {

    public static final int DEFAULT_LIMIT = 24;

    private final LoaderRequest.Listener<T> mListener;
    private boolean mExcludeRadius;

    public ModelListRequest(String url, LoaderRequest.Listener<T> listener) {
        this(url, new Relay<>(), listener);
    }

    private ModelListRequest(String url, Relay<JSONArray> relay, LoaderRequest.Listener<T> listener) {
        super(url, relay);
        relay.mTarget = this::onResponse;
        mListener = listener;
        setLimit(DEFAULT_LIMIT);
    }

    public abstract T parse(JSONArray json);

    /** Called with the parsed page; completes the listener. Subclasses may load more first. */
    protected void onParsed(T data) {
        complete(data, null);
    }

    private void onResponse(JSONArray json, NorveRaError error) {
        if (error != null) {
            complete(null, error);
            return;
        }
        T data;
        try {
            data = parse(json);
        } catch (RuntimeException e) {
            complete(null, new NorveRaError(NorveRaError.PARSE_ERROR, e.toString(), null));
            return;
        }
        onParsed(data);
    }

    protected void complete(T data, NorveRaError error) {
        if (!isCanceled()) mListener.onRequestComplete(data, LoaderRequest.errors(error));
    }

    /**
     * Hands the page on as intermediate, fetches the stores that the models name (/v2/stores?store_ids=...)
     * and completes once they are attached.
     */
    protected <M> void loadStores(final T data, final List<M> models, Function<M, String> storeId, BiConsumer<M, Store> setStore) {
        Set<String> ids = new HashSet<>();
        for (M m : models) {
            if (storeId.apply(m) != null) ids.add(storeId.apply(m));
        }
        if (ids.isEmpty()) {
            complete(data, null);
            return;
        }
        if (!isCanceled()) mListener.onRequestIntermediate(data, LoaderRequest.errors(null));
        JsonArrayRequest stores = new JsonArrayRequest("/v2/stores", (json, error) -> {
            if (json != null) {
                Map<String, Store> byId = new HashMap<>();
                for (Store s : Store.fromJSON(json)) byId.put(s.getId(), s);
                for (M m : models) {
                    if (byId.containsKey(storeId.apply(m))) setStore.accept(m, byId.get(storeId.apply(m)));
                }
            }
            complete(data, error);
        });
        stores.setIds("store_ids", ids);
        stores.setLimit(ids.size());
        stores.setUseLocation(false);
        stores.setTag(getTag());
        NorveRa.getInstance().add(stores);
    }

    public int getLimit() {
        return Integer.parseInt(getParameters().get("limit"));
    }

    public void setOffset(int offset) {
        getParameters().put("offset", String.valueOf(offset));
    }

    /** Comma separated keys, "-" for descending, e.g. "-popularity,distance"; empty sends none. */
    public void setOrderBy(String order) {
        if (TextUtils.isEmpty(order)) {
            getParameters().remove("order_by");
        } else {
            getParameters().put("order_by", order);
        }
    }

    public void setOrderBy(String[] order) {
        setOrderBy(TextUtils.join(",", order));
    }

    /** Publication types to include, e.g. "paged", "incito". */
    public void setPublicationType(List<String> types) {
        getParameters().put("types", TextUtils.join(",", types));
    }

    /** Asks every cache on the way for a fresh answer. */
    public void setIgnoreCache(boolean ignoreCache) {
        if (ignoreCache) {
            getHeaders().put("Cache-Control", "no-cache");
        } else {
            getHeaders().remove("Cache-Control");
        }
    }

    /** Sends the location without r_radius, so the server does not limit the answer to the radius. */
    public void setExcludeRadius(boolean excludeRadius) {
        mExcludeRadius = excludeRadius;
    }

    @Override
    public String buildUrl() {
        String url = super.buildUrl();
        return mExcludeRadius ? url.replaceAll("[?&]r_radius=[^&]*", "") : url;
    }
}
