package com.norvera.android.norvera.utils;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Wraps Navigation-component navigation in a click listener that logs failures instead of
 * crashing.
 */
public class NavigationHelper {

    public static View.OnClickListener createNavigateOnClickListener(final NavDirections directions) {
        return view -> {
            try {
                // navigate throws IllegalArgumentException when the directions cannot be resolved
                // from the current destination, for example on a quick second tap. The error is
                // sent to Crashlytics instead.
                Navigation.findNavController(view).navigate(directions);
            } catch (IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        };
    }
}
