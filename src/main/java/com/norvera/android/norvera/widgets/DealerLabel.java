/*
 * Text label that shows a dealer's name over the dealer_label_bg background, tinted with the
 * dealer's MaterialColor. The same alpha goes to the tint and to the text color.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.norvera.R;
import com.norvera.android.utils.ColorUtils;

public class DealerLabel extends AppCompatTextView {
    
    public DealerLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.dealer_label_bg);
    }

    /**
     * The branding must not be null, because its name is read at once.
     */
    public void setDealer(Branding dealer, int alpha) {
        setText(dealer.getName());
        setColor(dealer.getMaterialColor(), alpha);
    }
    
    public void setDealer(String name, MaterialColor color, int alpha) {
        setText(name);
        setColor(color, alpha);
    }
    
    private void setColor(MaterialColor dc, int alpha) {
        // With no color, the text stays color 0 with the alpha added, which is black at that
        // alpha. The background tint is not touched.
        int textColor = 0;
        if (dc != null) {
            textColor = dc.getPrimaryText();
            int bg = ColorUtils.setAlphaComponent(dc.getValue(), alpha);
            getBackground().setColorFilter(bg, PorterDuff.Mode.MULTIPLY);
        }
        setTextColor(ColorUtils.setAlphaComponent(textColor, alpha));
    }
    
}
