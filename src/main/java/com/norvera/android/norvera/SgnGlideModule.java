/*
 * Registers an empty AppGlideModule so Glide's annotation processor generates the app's Glide API.
 */
package com.norvera.android.norvera;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class SgnGlideModule extends AppGlideModule {

}
