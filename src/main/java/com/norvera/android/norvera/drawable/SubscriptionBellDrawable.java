/*
 * Shows a bell glyph whose look follows a subscription state. setSubscription maps a
 * SubscriptionWrapper to UNSUBSCRIBED, INFLIGHT or SUBSCRIBED. setState, setTextColor and setAlpha
 * store their value and call update only when it actually changes. update then picks the glyph
 * string for the current state and applies the stored colour, with the stored alpha mixed in only
 * while a change is in flight.
 */
package com.norvera.android.norvera.drawable;

import android.content.Context;
import android.graphics.Color;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.typefaces.Ion;
import com.norvera.android.utils.ColorUtils;

public class SubscriptionBellDrawable extends TextDrawable {

    public enum State {UNSUBSCRIBED, SUBSCRIBED, INFLIGHT}

    private State mState = State.UNSUBSCRIBED;
    private int mColor = Color.BLACK;
    /**
     * The alpha is kept here and used only in the INFLIGHT case; the setAlpha override never
     * passes it on to the base drawable.
     */
    private int mAlpha = 45;

    public SubscriptionBellDrawable(Context context) {
        super(context);
        setTypeface(Ion.getTypeface());
        update();
    }

    @Override
    public void setTextColor(int color) {
        if (mColor != color) {
            mColor = color;
            update();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            update();
        }
    }

    public void setSubscription(SubscriptionWrapper s) {
        State state;
        // A null or unsubscribed wrapper takes priority, since isInFlight is consulted only when
        // isSubscribed is true.
        if (s == null || !s.isSubscribed()) {
            state = State.UNSUBSCRIBED;
        } else if (s.isInFlight()) {
            state = State.INFLIGHT;
        } else {
            state = State.SUBSCRIBED;
        }
        setState(state);
    }

    public void setState(State state) {
        if (mState != state) {
            mState = state;
            update();
        }
    }

    private void update() {
        switch (mState) {
            case SUBSCRIBED:
                setText(R.string.ion_android_notifications);
                // Calls the base setTextColor directly, so the override's change check and stored
                // colour are not involved.
                super.setTextColor(mColor);
                break;
            case UNSUBSCRIBED:
                setText(R.string.ion_android_notifications_none);
                super.setTextColor(mColor);
                break;
            case INFLIGHT:
                setText(R.string.ion_android_notifications);
                super.setTextColor(ColorUtils.setAlphaComponent(mColor, mAlpha));
                break;
            default:
                break;
        }
    }
}
