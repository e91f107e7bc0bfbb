/*
 * Shows an item's validity: the icon span from SpanUtils followed by the from-to label, in the
 * color DurationState gives for the context. The Offer and Catalog overloads only wrap their
 * argument in a DurationState and pass it on.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.SpanUtils;

public class DurationTextView extends AppCompatTextView {

    public DurationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(Offer offer) {
        DurationState durationState = new DurationState(offer);
        setDuration(durationState);
    }

    public void setDuration(Catalog catalog) {
        DurationState durationState = new DurationState(catalog);
        setDuration(durationState);
    }

    public void setDuration(DurationState durationState) {
        SpannableStringBuilder ssb = SpanUtils.getValidityIcon(getContext(), durationState);
        // The label is appended to the builder that holds the icon, so the icon comes first in the
        // text.
        ssb.append(durationState.getFromToLabel());
        setText(ssb);
        setTextColor(durationState.getColor(getContext()));
    }
}
