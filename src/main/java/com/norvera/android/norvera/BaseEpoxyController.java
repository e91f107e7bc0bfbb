/*
 * Epoxy controller base that turns off debug logging on construction and makes subclasses report
 * whether they hold no data.
 */
package com.norvera.android.norvera;

import com.airbnb.epoxy.EpoxyController;

public abstract class BaseEpoxyController extends EpoxyController {

    public BaseEpoxyController() {
        setDebugLoggingEnabled(false);
    }

    @Override
    protected void onExceptionSwallowed(RuntimeException throwable) {
        super.onExceptionSwallowed(throwable);
    }

    public abstract boolean isEmpty();

}
