package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens an outside web address (the operator portal) in the browser.
 */
public final class WebIntentBuilder {

    public static Intent create(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
