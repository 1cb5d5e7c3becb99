/*
 * Builds the preset unknown-error dialog, code PE100 with the generic error message resource;
 * PlaybackErrorDialog runs INSTANCE through a lazy, so the dialog is created on first use.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UnknownErrorProvider extends Lambda implements Function0 {
    public static final UnknownErrorProvider INSTANCE = new UnknownErrorProvider();

    public UnknownErrorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PlaybackErrorDialog(PlaybackErrorDialog.ErrorCode.UnknownError.getValue(),
                com.cyneria.tod.mobil.R.string.luigi_error_message);
    }
}
