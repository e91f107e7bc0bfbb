// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.requests;

import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.Response;

/** Hands a raw JSON answer to the request that made it, which is only known after its super constructor. */
final class Relay<J> implements Response.Listener<J> {

    Response.Listener<J> mTarget;

    @Override
    public void onComplete(J response, NorveRaError error) {
        mTarget.onComplete(response, error);
    }
}
