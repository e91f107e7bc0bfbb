package com.norvera.android.norvera.model;

import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.model.Subscription;

/**
 * A wrapper around {@link com.norvera.android.sdk.model.Subscription}. This wrapper
 * is used to add state to a subscription<br/>
 *
 * <b>In Flight State:</b><br/>
 * {@link #isInFlight()} is used to identify if the {@link com.norvera.android.sdk.model.Subscription}
 * is being modified.
 *
 */
public class SubscriptionWrapper extends Subscription {

    /**
     * This state lives only on the wrapper. It starts false for every constructor, including one
     * wrapping an existing subscription.
     */
    private boolean mInFlight = false;

    public SubscriptionWrapper(Dealer dealer) {
        super(dealer);
    }

    public SubscriptionWrapper(String type) {
        super(type);
    }

    public SubscriptionWrapper(Subscription subscription) {
        super(subscription);
    }

    public boolean isInFlight() {
        return mInFlight;
    }

    public void setInFlight(boolean inFlight) {
        mInFlight = inFlight;
    }

}
