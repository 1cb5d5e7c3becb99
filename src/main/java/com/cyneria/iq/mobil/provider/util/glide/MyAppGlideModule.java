package com.cyneria.iq.mobil.provider.util.glide;

import unnamed.AbstractCallbackTask;

/**
 * Adds no members; all behaviour comes from AbstractCallbackTask.
 */
public final class MyAppGlideModule extends AbstractCallbackTask {
}
