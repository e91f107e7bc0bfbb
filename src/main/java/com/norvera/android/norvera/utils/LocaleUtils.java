/*
 * Builds locale strings and fixed public web addresses for the app.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.os.Build;

import com.norvera.android.norvera.App;

import java.util.Locale;

public class LocaleUtils {

    /**
     * The locale is read from the first entry of the locale list on API 24 and up, and from the
     * older single-locale field below that. Empty parts are filled in: a missing language becomes
     * English, and a missing country comes from the user's country setting. For example, language
     * da with no country and a stored country of DK gives da_DK.
     */
    public static String ll_CC(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return String.format("%s_%s",
                locale.getLanguage().isEmpty() ? Locale.ENGLISH.getLanguage() : locale.getLanguage(),
                locale.getCountry().isEmpty() ? App.getInstance().getSettings().getUserCountryCode() : locale.getCountry());
    }

    public static String getShoppinglistPublicUrl(String listId, String listPublicKey) {
        // Formatting with a fixed English locale keeps the address format independent of the
        // device's locale.
        return String.format(Locale.ENGLISH, "https://leaflets.example/lists/%s/%s/", listId, listPublicKey);
    }

    public static String getOfferShareUrl(String offerId) {
        return String.format(Locale.ENGLISH, "https://leaflets.example/offers/%s", offerId);
    }

    public static String getPublicationShareUrl(String catalogId, String pageId) {
        return String.format(Locale.ENGLISH, "https://leaflets.example/publications/%s/%s", catalogId, pageId);
    }

    public static String getCreateErrorUrl() {
        return "https://leaflets.example/n/users/create/error/";
    }

    public static String getCreateSuccessUrl() {
        return "https://leaflets.example/n/users/create/success/";
    }

    public static String getPrivacyUrl() {
        return "https://leaflets.example/privacy";
    }

    public static String getResetErrorUrl() {
        return "https://leaflets.example/n/users/reset/error/";
    }

    public static String getResetSuccessUrl() {
        return "https://leaflets.example/n/users/reset/success/";
    }

    public static String getShareAcceptUrl() {
        return "https://leaflets.example/n/lists/shares/add/accept/";
    }
}
