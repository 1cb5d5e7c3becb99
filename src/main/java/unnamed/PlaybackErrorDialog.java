/*
 * Describes a playback error and shows it as an alert dialog. The three constructors fill title,
 * message, extra info and code from different sources: a message resource with the default error
 * title, caller text, or a Media3 PlaybackException mapped to resources or to its own message.
 * showDialog resolves title and message, preferring literal text over resource ids, appends extra
 * info and detail in parentheses, and runs the callback on dismissal. Three preset dialogs are
 * built lazily from the ErrorCode values and shared.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.cyneria.tod.mobil.R;

import java.io.IOException;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackErrorDialog {
    /**
     * Error code such as PE101, or PE followed by the library error code for exceptions;
     * showDialog does not display it.
     */
    public String code;
    /**
     * Consulted only when message is empty; zero means no resource.
     */
    public int messageResId;
    public String message;
    /**
     * No constructor sets it, so it stays null unless a caller assigns it; showDialog skips it
     * when it is null or empty.
     */
    public String detail;

    /**
     * Appended in parentheses after the message; the exception constructor stores the license
     * error code here.
     */
    public String extraInfo;

    /**
     * Like messageResId, this is a fallback used only when title is empty.
     */
    public int titleResId;
    public String title;

    public static final Companion companion;
    public static final Lazy<PlaybackErrorDialog> noVideoDataError$delegate;
    public static final Lazy<PlaybackErrorDialog> unknownError$delegate;
    /**
     * Each preset is one shared object with public mutable fields, so a change made by one caller
     * is seen by every later caller.
     */
    public static final Lazy<PlaybackErrorDialog> brokenVideoDataError$delegate;

    public final void showDialog(Context context, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        String dialogTitle;
        // Title order: literal title, then the resource, then an empty title when both are unset.
        if (title.length() > 0) {
            dialogTitle = this.title;
        } else if (titleResId != 0) {
            dialogTitle = context.getString(this.titleResId);
            Intrinsics.checkNotNullExpressionValue(dialogTitle, "context.getString(titleResId)");
        } else {
            dialogTitle = "";
        }

        String text = "";
        if (message.length() > 0) {
            text = this.message;
        } else if (messageResId != 0) {
            text = context.getString(this.messageResId);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(messageResId)");
        }

        // Example: text "Playback failed" with extraInfo "6004" and detail "x" becomes "Playback
        // failed (6004) (x)".
        if (extraInfo.length() > 0) {
            text = new StringBuilder(text).append(" (").append(extraInfo).append(')').toString();
        }

        String currentDetail = this.detail;
        String fullText = currentDetail != null && currentDetail.length() != 0
                ? new StringBuilder(text).append(" (").append(this.detail).append(')').toString()
                : text;

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                com.obsalio.R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(dialogTitle);
        builder.setMessage(fullText);
        // The OK button only closes the dialog; the dismiss hook runs the callback.
        AlertDialog.Builder dialogBuilder = builder.setPositiveButton(R.string.luigi_ok,
                null);
        // Because the listener is attached to dismissal, cancelling the dialog, for example with
        // back, also runs the callback.
        DismissCallbackAdapter dismissCallback = new DismissCallbackAdapter(callback);
        dialogBuilder.setOnDismissListener(dismissCallback);
        dialogBuilder.show();
    }

    /**
     * Used by the preset providers: the message comes from a resource, the title from the default
     * error-title resource, and there is no literal text; a null code becomes empty.
     */
    public PlaybackErrorDialog(String code, int messageResId) {
        super();
        this.code = "";
        this.message = "";
        this.extraInfo = "";
        this.titleResId = R.string.luigi_error_title;
        this.title = "";
        this.code = code == null ? "" : code;
        this.messageResId = messageResId;
        this.message = "";
    }

    /**
     * Text-only form: both resource ids are zero, so showDialog uses the strings as given and
     * shows an empty title if title is null or empty.
     */
    public PlaybackErrorDialog(String title, String code, String message) {
        super();
        this.title = "";
        this.code = "";
        this.message = "";
        this.extraInfo = "";
        this.titleResId = 0;
        this.title = title == null ? "" : title;
        this.code = code == null ? "" : code;
        this.messageResId = 0;
        this.message = message == null ? "" : message;
    }

    /**
     * Fills every display field from a PlaybackException. Specific error codes pick fixed
     * resources first, the title then falls back to one derived from the exception type, and the
     * message falls back to the exception's own localized text.
     */
    public PlaybackErrorDialog(PlaybackException error) {
        super();
        Intrinsics.checkNotNullParameter(error, "error");
        String text = "";
        this.title = "";
        this.code = "";
        this.message = "";
        this.extraInfo = "";

        ExoPlaybackException exoErr;
        if (error instanceof ExoPlaybackException) {
            exoErr = (ExoPlaybackException) error;
        } else {
            exoErr = null;
        }

        Integer errorCode;
        if (exoErr != null) {
            errorCode = exoErr.errorCode;
        } else {
            errorCode = null;
        }

        // Codes 2001, 2004, 6004 and 6006 get fixed messages. Only 2001 also sets a title, and the
        // two license codes are copied into extraInfo so the user sees which one occurred; any
        // other code leaves messageResId at zero.
        if (errorCode != null && errorCode == 2001) {
            titleResId = R.string.luigi_error_title_network;
            messageResId = R.string.luigi_error_network_problem;
        } else if (errorCode != null && errorCode == 2004) {
            messageResId = R.string.luigi_error_message;
        } else if (errorCode != null && errorCode == 6004) {
            messageResId = R.string.luigi_error_license_problem;
            extraInfo = "6004";
        } else if (errorCode != null && errorCode == 6006) {
            messageResId = R.string.luigi_error_license_problem;
            extraInfo = "6006";
        }

        // titleResId is still zero here unless code 2001 set it. ExoPlaybackException types 0 to 3
        // are source, renderer, unexpected and remote, and a plain PlaybackException gets the
        // unknown title.
        if (titleResId == 0) {
            title = "";
            Integer type;
            if (exoErr != null) {
                type = exoErr.type;
            } else {
                type = null;
            }
            if (type != null && type == 0) {
                titleResId = R.string.luigi_error_title_source;
            } else if (type != null && type == 1) {
                titleResId = R.string.luigi_error_title_renderer;
            } else if (type != null && type == 3) {
                titleResId = R.string.luigi_error_title_remote;
            } else if (type != null && type == 2) {
                titleResId = R.string.luigi_error_title_unexpected;
            } else {
                titleResId = R.string.luigi_error_title_unknown;
            }
        }

        // Example: error code 6006 gives the code "PE6006", replacing the empty default.
        code = new StringBuilder("PE").append(error.errorCode).toString();

        // For source, renderer and unexpected types the text comes from the cause, which must be
        // non-null and of the cast type or the constructor throws; remote errors and plain
        // PlaybackExceptions use their own localized message.
        if (this.messageResId == 0) {
            Integer type = null;
            if (exoErr != null) {
                type = exoErr.type;
            }
            String localizedMessage;
            if (type != null && type == 0) {
                ExoPlaybackException sourceError = (ExoPlaybackException) error;
                Assertions.checkState(sourceError.type == 0);
                Throwable cause = sourceError.getCause();
                Objects.requireNonNull(cause);
                localizedMessage = ((IOException) cause).getLocalizedMessage();
            } else if (type != null && type == 1) {
                ExoPlaybackException rendererError = (ExoPlaybackException) error;
                Assertions.checkState(rendererError.type == 1);
                Throwable cause = rendererError.getCause();
                Objects.requireNonNull(cause);
                localizedMessage = ((Exception) cause).getLocalizedMessage();
            } else if (type != null && type == 3) {
                localizedMessage = ((ExoPlaybackException) error).getLocalizedMessage();
            } else if (type != null && type == 2) {
                ExoPlaybackException unexpectedError = (ExoPlaybackException) error;
                Assertions.checkState(unexpectedError.type == 2);
                Throwable cause = unexpectedError.getCause();
                Objects.requireNonNull(cause);
                localizedMessage = ((RuntimeException) cause).getLocalizedMessage();
            } else {
                localizedMessage = error.getLocalizedMessage();
            }

            if (localizedMessage != null) {
                text = localizedMessage;
            }
            this.message = text;
            // Fall back to the generic message only when the error carries no text of its own.
            this.messageResId = text.length() > 0 ? 0 : R.string.luigi_error_message_unknown;
        }
    }

    static {
        // Each preset is built by its provider on first access and then reused; Kotlin's default
        // lazy is synchronized, so concurrent first calls still share one instance.
        unknownError$delegate = LazyKt.lazy(UnknownErrorProvider.INSTANCE);
        noVideoDataError$delegate = LazyKt.lazy(NoVideoDataProvider.INSTANCE);
        brokenVideoDataError$delegate = LazyKt.lazy(BrokenVideoDataProvider.INSTANCE);
        companion = new PlaybackErrorDialog.Companion();
    }

    /**
     * Codes handed to the preset dialogs; the exception constructor builds its own PE codes
     * instead.
     */
    public enum ErrorCode {
        UnknownError("PE100"),
        NoVideoData("PE101"),
        BrokenVideoData("PE102");

        private final String value;

        public final String getValue() {
            return value;
        }

        ErrorCode(String value) {
            this.value = value;
        }
    }

    public static PlaybackErrorDialog unknownError() {
        return unknownError$delegate.getValue();
    }

    public static PlaybackErrorDialog noVideoDataError() {
        return noVideoDataError$delegate.getValue();
    }

    public static PlaybackErrorDialog brokenVideoDataError() {
        return brokenVideoDataError$delegate.getValue();
    }

    public static final class Companion {

        /**
         * Returns the broken-video-data preset, the same object that brokenVideoDataError()
         * returns.
         */
        public final PlaybackErrorDialog getInstance() {
            return PlaybackErrorDialog.brokenVideoDataError$delegate.getValue();
        }
    }
}
