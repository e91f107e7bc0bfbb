/*
 * Text helpers: turns a privacy sentence with a starred phrase into a clickable link, parses HTML
 * on old and new Android versions, and derives uppercase initials from a name.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.norvera.android.norvera.R;

public class TextUtils {

    public static void setupPrivacyTextAndLink(TextView linkText, Context c) {
        if (c != null) {

            String text = c.getString(R.string.accept_privacy_policy);
            String url = LocaleUtils.getPrivacyUrl();

            // The link phrase is marked by two asterisks. Removing them shifts the second position
            // back by one, so the span ends at second - 1: "Read our *policy* now" gives 9 and 16,
            // and the span 9 to 15 covers "policy".
            int first = text.indexOf("*");
            int second = text.indexOf("*", first + 1);

            text = text.replace("*", "");

            SpannableString tosPartialLink = new SpannableString(text);
            tosPartialLink.setSpan(new URLSpan(url), first, second - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            linkText.setClickable(true);
            // LinkMovementMethod makes the URLSpan respond to taps.
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
            linkText.setText(tosPartialLink);
            linkText.setLinkTextColor(c.getResources().getColor(R.color.color_4));
        }
    }

    public static Spanned fromHtml(String string) {
        // Android N added the flags argument; legacy mode matches the older single-argument
        // parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(string);
        }
    }

    /**
     * Takes the first letter of the first and last space-separated words, so "blue green sea"
     * gives "BS"; one word gives one letter, and null or empty input gives an empty string.
     */
    public static String getInitials(String s) {
        String r = "";
        if (s != null && !s.isEmpty()) {
            String[] splits = s.split(" ");
            if (splits.length == 1) {
                r = getFirstValidLetter(splits[0]);
            } else {
                String first = splits[0];
                String last = splits[splits.length - 1];
                r = String.format("%s%s", getFirstValidLetter(first), getFirstValidLetter(last));
            }

        }
        return r;
    }

    /**
     * Skips digits and punctuation, so "42sea" gives "S"; a word with no letters gives an empty
     * string.
     */
    private static String getFirstValidLetter(String s) {
        String r = "";
        for (char c : s.toCharArray()) {
            if (Character.isLetter(c)) {
                r = String.valueOf(Character.toUpperCase(c));
                break;
            }
        }
        return r;
    }

}
