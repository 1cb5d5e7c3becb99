package com.cyneria.iq.mobil.provider.util.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no members; all behaviour comes from AppGlideModule.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
