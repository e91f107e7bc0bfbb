/*
 * Builds icon-plus-text spans from Font Awesome glyph strings: a map marker before the distance to
 * a store, and a validity icon chosen from a duration state.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.typefaces.FontAwesomeSpan;

public class SpanUtils {

    public static Spannable getDistanceMarker(Context c, Store store) {
        String icon = c.getString(R.string.fa_map_marker_alt);
        // Distance runs from the SDK's current location to the store and is formatted by Tools.
        String distance = Tools.formatDistance(NorveRa.getInstance().getLocation().distanceTo(store));

        Spannable text = new SpannableString(icon + " " + distance);
        // Only the icon characters get the font span, so the distance keeps the view's normal
        // font.
        text.setSpan(FontAwesomeSpan.getMarker(), 0, icon.length(), 0);
        return text;
    }

    public static SpannableStringBuilder getValidityIcon(Context c, DurationState durationState) {
        String icon = "";
        if (durationState.isActive()) {
            icon = c.getString(R.string.fa_check_circle);
        }
        // Checks run in order and later matches overwrite earlier ones, so expired beats the clock
        // states, which beat active; with none true, the icon is empty and only a space is
        // returned.
        if (durationState.isActiveRush() || durationState.isInactiveRush() || durationState.isInactive()) {
            icon = c.getString(R.string.fa_clock_o);
        }
        if (durationState.isExpired()) {
            icon = c.getString(R.string.fa_ban);
        }
        // Create the builder and add icons
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(icon).append(" ");
        builder.setSpan(FontAwesomeSpan.getClock(), 0, icon.length(), 0);
        return builder;
    }

}
