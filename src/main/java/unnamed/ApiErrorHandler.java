package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Default handling of a failed API call that no screen handles itself: its message is shown
 * briefly. A null error (the call succeeded) does nothing.
 */
public final class ApiErrorHandler {

    private ApiErrorHandler() {
    }

    public static void handle(Context context, ErrorModel error) {
        if (context != null && error != null && error.message != null) {
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
