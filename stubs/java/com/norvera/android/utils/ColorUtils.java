// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /** "#RRGGBB", e.g. for colours in HTML text. */
    public static String toRGBString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** WCAG relative luminance of the colour's RGB, 0 (black) to 1 (white). */
    public static double calculateLuminance(int color) {
        return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color));
    }

    private static double linear(int c) {
        double v = c / 255.0;
        return v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
    }

    /** WCAG contrast ratio, 1 to 21. A translucent foreground is first laid over the background. */
    public static double calculateContrast(int foreground, int background) {
        background = composite(background, Color.WHITE);
        foreground = composite(foreground, background);
        double l1 = calculateLuminance(foreground) + 0.05;
        double l2 = calculateLuminance(background) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    private static int composite(int fg, int bg) {
        float a = Color.alpha(fg) / 255f;
        return Color.rgb(Math.round(Color.red(fg) * a + Color.red(bg) * (1 - a)),
                Math.round(Color.green(fg) * a + Color.green(bg) * (1 - a)),
                Math.round(Color.blue(fg) * a + Color.blue(bg) * (1 - a)));
    }
}
