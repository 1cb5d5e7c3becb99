// Stand-in for media3's CronetUtil (media3-datasource-cronet is served only at 1.10.0): builds an engine from the first Cronet provider the device has.
package androidx.media3.datasource.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

public final class CronetUtil {
    private CronetUtil() {
    }

    /** Returns null when no enabled provider can build an engine. */
    public static CronetEngine buildCronetEngine(Context context) {
        try {
            for (CronetProvider provider : CronetProvider.getAllProviders(context)) {
                if (provider.isEnabled()) {
                    try {
                        return provider.createBuilder().build();
                    } catch (RuntimeException ignored) {
                        // Try the next provider.
                    }
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
            // No provider can be listed here.
        }
        return null;
    }
}
