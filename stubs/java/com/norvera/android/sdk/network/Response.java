// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

/** The parsed result of a request: either a value or an error. */
public class Response<T> {

    public interface Listener<T> {
        void onComplete(T response, NorveRaError error);
    }

    public final T result;
    public final NorveRaError error;

    private Response(T result, NorveRaError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> fromSuccess(T result) { return new Response<>(result, null); }

    public static <T> Response<T> fromError(NorveRaError error) { return new Response<>(null, error); }
}
