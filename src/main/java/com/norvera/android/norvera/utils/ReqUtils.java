/*
 * Treats a request as done once it has finished or been canceled; a null request counts as not
 * done.
 */
package com.norvera.android.norvera.utils;

import com.norvera.android.sdk.network.Request;

public class ReqUtils {

    public static boolean isFinished(Request<?> request) {
        return request != null && (request.isFinished() || request.isCanceled());
    }

}
