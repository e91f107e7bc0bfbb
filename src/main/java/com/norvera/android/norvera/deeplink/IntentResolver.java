/*
 * Turns an incoming Intent into an Ern naming what to open, or leaves it null. resolve() stores
 * the action, data URI and intent. It then sends view intents to URI parsing when a data URI is
 * present, or to the notification message-list extra when it is not. Callers create an instance
 * with with(), call resolve(), then read getResult().
 */
package com.norvera.android.norvera.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.model.Ern;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;

import java.util.List;
import java.util.Locale;

public class IntentResolver {

    /**
     * Defaults to ACTION_MAIN, so passing a null intent to resolve() never passes the ACTION_VIEW
     * check and the result stays null.
     */
    private String mAction = Intent.ACTION_MAIN;
    private Uri mUri;
    private Intent mIntent;

    /**
     * Written only when a rule matches; null means nothing was resolved.
     */
    private Ern result = null;

    public static IntentResolver with() {
        return new IntentResolver();
    }

    private IntentResolver() {}

    public IntentResolver resolve(Intent intent) {
        if (intent != null) {
            mIntent = intent;
            // An intent without an action is treated as a view intent.
            mAction = mIntent.getAction() == null ? Intent.ACTION_VIEW : mIntent.getAction();
            mUri = mIntent.getData();
        }
        resolveDeepLink();
        return this;
    }

    public Ern getResult() {
        return result;
    }

    private void resolveDeepLink() {
        // Evaluate that web link-intent with correct action and
        // uri to filter on.
        if (Intent.ACTION_VIEW.equals(mAction)) {
            if (mUri != null) {
                resolveFromLink();
            } else if (mIntent.hasExtra("com.norvera.android.norvera.intent.extra.MESSAGES_LIST")) {
                resolveFromNotificationMessage(mIntent.getParcelableArrayListExtra("com.norvera.android.norvera.intent.extra.MESSAGES_LIST"));
            }
        }
    }

    private void resolveFromNotificationMessage(List<Message> messages) {
        if (messages == null || messages.isEmpty()) return;
        List<CatalogMessage> catalogMessages = CatalogMessage.filter(messages);
        // Only a single catalog message resolves. With none or several the result stays null, and
        // the catalog's isOnlyIncito flag chooses the incito or the paged form.
        if (catalogMessages.size() == 1) {
            Catalog c = catalogMessages.get(0).getData();
            if (c.isOnlyIncito()) {
                result = Ern.incitoPublication(c.getId());
            } else {
                result = Ern.pagedPublication(c.getId());
            }
        }
    }

    private void resolveFromLink() {
        String host = mUri.getHost();
        if (host == null) {
            return;
        }

        // Lowercasing makes the fixed domain pattern case-insensitive for hosts.
        host = host.toLowerCase();

        // Check that the URI mathces this app's domains
        if (host.matches("shopgun\\.com|etilbudsavis\\.[a-zA-Z]+|leaflets\\.example")) {
            parseUri();
        }

    }

    private void parseUri() {

        List<String> segments = mUri.getPathSegments();
        if (segments.isEmpty()) return;

        String resource = segments.get(0);
        // Every resource needs a second segment, so a lone first segment resolves nothing.
        if (resource != null && segments.size() > 1) {
            try {
                resource = resource.toLowerCase();
                if (resource.matches("catalog|catalogs")) {
                    result = Ern.catalog(segments.get(1));
                } else if (resource.matches("offer|offers")) {
                    result = Ern.offer(segments.get(1));
                } else if (resource.matches("shopping:list|lists|shoppinglist")) {
                    // For example, "/lists/123" has only two segments, so get(2) throws and the
                    // result is null, while "/lists/u/123" resolves "123".
                    try {
                        result = Ern.shoppinglist(segments.get(2));
                    } catch (IndexOutOfBoundsException e) {
                        result = null;
                    }
                } else if (resource.matches("publications")) {
                    if (segments.size() < 3) {
                        result = null;
                        return;
                    }

                    // For example, "/publications/incito/x1" gives incitoPublication("x1"). The
                    // second segment is compared case-sensitively, and any other value leaves the
                    // result unset.
                    if (segments.get(1).matches("paged")) {
                        result = Ern.pagedPublication(segments.get(2));
                    } else if (segments.get(1).matches("incito")) {
                        result = Ern.incitoPublication(segments.get(2));
                    }

                } else if (resource.matches("ern")) {
                    result = new Ern(segments.get(1));
                }
            } catch (IllegalArgumentException exception) {
                // An IllegalArgumentException while building an Ern is reported to Crashlytics
                // together with the full URI, and the result is cleared.
                FirebaseCrashlytics.getInstance().recordException(exception);
                FirebaseCrashlytics.getInstance().log(String.format(Locale.US, "uri=%s", mUri.toString()));
                result = null;
            }
        }

    }
}
