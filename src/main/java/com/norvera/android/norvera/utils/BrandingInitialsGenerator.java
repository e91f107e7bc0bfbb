package com.norvera.android.norvera.utils;

/**
 * Extracts the first valid letter for the first and last word. E.g.
 *
 *     Blue Garden      -> BG
 *     Market           -> M
 *     Blue Garden Shop -> BS
 *
 */
public class BrandingInitialsGenerator implements InitialsGenerator {

    @Override
    public String toInitials(String str) {
        if (str == null || str.length() == 0) return null;

        String trimmed = str.trim();
        String initial = null;
        int firstIndex = -1;
        // Splits on every non-word character, so runs of spaces or punctuation leave empty parts,
        // which the loops skip.
        String[] parts = trimmed.split("[\\W]");
        if(parts.length == 0) return null;

        for (int i = 0; i < parts.length; i++) {
            if(parts[i].length() > 0) {
                String e = getFirstValidChar(parts[i]);
                if(e != null) {
                    initial = e;
                    firstIndex = i;
                    break;
                }
            }
        }
        // Stops before the part picked above, so a single word yields one letter, e.g. "Market" gives "M".
        for (int i = parts.length-1; i > firstIndex ; i--) {
            if(parts[i].length() > 0) {
                String e = getFirstValidChar(parts[i]);
                if(e != null) {
                    initial += e;
                    break;
                }
            }
        }

        return initial;
    }

    private String getFirstValidChar(String str) {
        for (char e : str.toCharArray()) {
            String strEl = Character.toString(e);
            if(strEl.matches("[a-zA-Z]")) {
                return strEl;
            }
        }
        return null;
    }

}
