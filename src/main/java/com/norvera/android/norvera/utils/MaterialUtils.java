/*
 * Picks colours from a Material palette that stay legible against a background, and reports
 * whether the system is in night mode. Contrast is judged by a single ratio threshold.
 * getForegroundColor tries palette shades in turn and falls back to pure white or black when none
 * of them passes.
 */
package com.norvera.android.norvera.utils;

import android.content.res.Configuration;
import android.graphics.Color;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.norvera.App;
import com.norvera.android.utils.ColorUtils;

public class MaterialUtils {

    public static MaterialColor getAlphaOverlayColor(MaterialColor color) {
        // Dark colours get a white overlay and light ones a black overlay, at alpha 50 out of 255.
        int overlay = color.isDark() ? Color.WHITE : Color.BLACK;
        return new MaterialColorImpl(ColorUtils.setAlphaComponent(overlay, 50));
    }

    public static boolean isContrastReadable(int color, int mustContrastWith) {
        double contrast = ColorUtils.calculateContrast(color, mustContrastWith);
        // Deliberately lenient threshold.
        return contrast > 1.25;
    }

    public static boolean isContrastReadable(MaterialColor color, MaterialColor mustContrastWith) {
        return isContrastReadable(color.getValue(), mustContrastWith.getValue());
    }

    /**
     * Shade 700 is tried first. If it does not pass, dark backgrounds try the lighter shade 300
     * and light backgrounds try the darker shade 800. If that still fails, the result is the
     * foreground chosen, by the same rules, for a pure white or pure black background.
     */
    public static MaterialColor getForegroundColor(MaterialColor background) {
        MaterialColor primaryDark = background.getColor(Shade.Shade700);
        if (!isContrastReadable(primaryDark, background)) {
            if (background.isDark()) {
                primaryDark = background.getColor(Shade.Shade300);
            } else {
                primaryDark = background.getColor(Shade.Shade800);
            }
            if (!isContrastReadable(primaryDark, background)) {
                int color = background.isDark() ? Color.WHITE : Color.BLACK;
                primaryDark = getForegroundColor(new MaterialColorImpl(color));
            }
        }
        return primaryDark;
    }

    public static boolean isNightModeOn() {
        // Masking keeps only the night bits of uiMode, so only an explicit night setting counts;
        // both "no" and "undefined" give false.
        int nightModeFlags = (App.getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }
}
