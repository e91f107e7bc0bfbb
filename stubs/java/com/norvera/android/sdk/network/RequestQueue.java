// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.network.impl.NetworkImpl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests on a background executor through the network and delivers the parsed answers. */
public class RequestQueue {

    private static final String TAG = "RequestQueue";

    private final NetworkImpl mNetwork;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "sgn-request");
        t.setDaemon(true);
        return t;
    });
    private final Set<Request<?>> mCurrent = ConcurrentHashMap.newKeySet();

    public RequestQueue(NetworkImpl network) {
        mNetwork = network;
    }

    public <T> Request<T> add(final Request<T> request) {
        if (request.isCanceled()) return request;
        mCurrent.add(request);
        mExecutor.execute(() -> run(request));
        return request;
    }

    private <T> void run(Request<T> request) {
        try {
            if (request.isCanceled()) return;
            Response<T> response;
            try {
                response = request.parseNetworkResponse(mNetwork.performRequest(request));
            } catch (NorveRaError e) {
                response = Response.fromError(e);
            } catch (RuntimeException e) {
                SgnLog.e(TAG, request + " failed: " + e);
                response = Response.fromError(new NorveRaError(NorveRaError.PARSE_ERROR, e.toString(), null));
            }
            request.deliver(response.result, response.error);
        } finally {
            mCurrent.remove(request);
        }
    }

    /** Cancels every queued or running request whose tag equals the given one. */
    public void cancelAll(Object tag) {
        for (Request<?> r : mCurrent) {
            if (tag == null ? r.getTag() == null : tag.equals(r.getTag())) r.cancel();
        }
    }
}
