package unnamed;

import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;

/**
 * Keeps the deep link a screen was launched with, so Home opens it once its menu has loaded.
 */
public final class DeepLinkHandler {

    public static void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            GlobalState.getInstance().pendingDeepLink = intent.getData();
        }
    }
}
