// Stand-in for the maker's material colour library (not served by any registry): written from the app's call sites.
package com.norvera.android.materialcolorcreator;

/** A base colour (shade 500) with its shades and the text colours that are readable on it. */
public interface MaterialColor {

    int getValue();

    MaterialColor getColor(Shade shade);

    boolean isDark();

    int getPrimaryText();

    int getSecondaryText();

    int getDisabledText();
}
