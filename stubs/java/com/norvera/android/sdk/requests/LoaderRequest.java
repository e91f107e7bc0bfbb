// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests;

import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A GET of one model: the JSON object that comes back is parsed with {@link #parse(JSONObject)} and handed to
 * the listener with the errors (an empty list on success, a null model on failure).
 */
public abstract class LoaderRequest<T> extends JsonObjectRequest {

    public interface Listener<T> {
        void onRequestComplete(T response, List<NorveRaError> errors);

        void onRequestIntermediate(T response, List<NorveRaError> errors);
    }

    private final Listener<T> mListener;

    protected LoaderRequest(String url, Listener<T> listener) {
        this(url, new Relay<>(), listener);
    }

    private LoaderRequest(String url, Relay<JSONObject> relay, Listener<T> listener) {
        super(url, relay);
        relay.mTarget = this::onResponse;
        mListener = listener;
    }

    protected abstract T parse(JSONObject json);

    private void onResponse(JSONObject json, NorveRaError error) {
        T model = null;
        if (error == null) {
            try {
                model = parse(json);
            } catch (RuntimeException e) {
                error = new NorveRaError(NorveRaError.PARSE_ERROR, e.toString(), null);
            }
        }
        mListener.onRequestComplete(model, errors(error));
    }

    static List<NorveRaError> errors(NorveRaError error) {
        List<NorveRaError> list = new ArrayList<>(1);
        if (error != null) list.add(error);
        return list;
    }
}
