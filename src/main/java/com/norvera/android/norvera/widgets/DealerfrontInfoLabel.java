/*
 * Info label with two modes: a catalog count on a stroked background, or a validity range colored
 * by its DurationState on a filled background. Each setter sets text, color and background
 * together, so switching modes replaces all three.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.DurationState;

public class DealerfrontInfoLabel extends AppCompatTextView {

    public DealerfrontInfoLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setMultipleCatalogLabel(int numberOfCatalogs) {
        setText(getResources().getString(R.string.x_catalogs, numberOfCatalogs));
        setTextColor(getResources().getColor(R.color.discovery_catalog_text));
        setBackgroundResource(R.drawable.dealerfront_info_label_stroke_bg);
    }
    
    public void setValidity(DurationState duration) {
        setTextColor(duration.getColor(getContext()));
        setText(duration.getFromToLabel());
        setBackgroundResource(R.drawable.dealerfront_info_label_fake_bg);
    }
    
}
