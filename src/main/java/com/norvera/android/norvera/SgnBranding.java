package com.norvera.android.norvera;

import androidx.core.content.ContextCompat;

import com.norvera.android.materialcolorcreator.MaterialColorImpl;

/***
 * Material color based on the app's primary color.
 */
public class SgnBranding extends MaterialColorImpl {

    /**
     * App.getContext() must be available at construction to resolve R.color.primary.
     */
    public SgnBranding() {
        super(ContextCompat.getColor(App.getContext(), R.color.primary));
    }

}
