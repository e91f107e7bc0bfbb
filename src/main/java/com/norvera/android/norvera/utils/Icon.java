/*
 * Builds text-based drawables that render a single glyph from a string resource in a given
 * typeface, size and colour. Every icon getter funnels into create, fixing only the preset size
 * and colour. Action-bar icons always use the solid FontAwesome face at size 20. Bottom-navigation
 * icons are 24 in the unselected colour. The subscription bell is a separate drawable whose state
 * follows the subscription passed in.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.drawable.SubscriptionBellDrawable;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.typefaces.FontAwesome;

public class Icon {

    /**
     * The text argument is a string resource id resolved through the context, not literal text, so
     * the glyph itself lives in resources.
     */
    private static TextDrawable create(Context context, Typeface typeface, int text, int size, int color) {
        TextDrawable drawable = new TextDrawable(context);
        drawable.setText(context.getString(text));
        drawable.setTypeface(typeface);
        drawable.setTextSize(size);
        drawable.setTextColor(color);
        return drawable;
    }

    public static TextDrawable getIcon(Context context, Typeface typeface, int text, int size, int color) {
        return create(context, typeface, text, size, color);
    }

    public static TextDrawable getBottomNavIcon(Typeface typeface, int text, Context context) {
        return create(context, typeface, text, 24, ContextCompat.getColor(context, R.color.bottom_navigation_unselected));
    }

    public static TextDrawable getActionBarFontAwesomeIcon(int text) {
        // Uses the application context, so the colour and typeface come from app-level resources
        // rather than an activity theme.
        return getActionBarFontAwesomeIcon(App.getContext(), text);
    }

    public static TextDrawable getActionBarFontAwesomeIcon(Context context, int text) {
        return create(context, FontAwesome.getTypefaceSolid(context), text, 20, ContextCompat.getColor(context, R.color.actionbar_text));
    }

    public static SubscriptionBellDrawable getActionBarSubscriptionBell(Context context, SubscriptionWrapper subscription) {
        SubscriptionBellDrawable drawable = new SubscriptionBellDrawable(context);
        // In-flight is checked first, so a subscription that is both in flight and subscribed
        // shows the in-flight state; when neither holds, no state is set and the drawable keeps
        // whatever state it starts with.
        if (subscription.isInFlight()) {
            drawable.setState(SubscriptionBellDrawable.State.INFLIGHT);
        } else if (subscription.isSubscribed()) {
            drawable.setState(SubscriptionBellDrawable.State.SUBSCRIBED);
        }
        drawable.setTextSize(24);
        return drawable;
    }
}
