package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * An input connection wrapper that passes committed content to the specified
 * {@link ContentReceiver} before falling back to the wrapped connection.
 *
 * @see InputConnection#commitContent(InputContentInfo, int, Bundle)
 */
public final class ContentCommitInputConnection extends InputConnectionWrapper {

    public final ContentReceiver commitListener;

    public ContentCommitInputConnection(InputConnection target, ContentReceiver commitListener) {
        // With false, the target cannot be replaced later, and setTarget would throw.
        super(target, false /* mutable */);

        this.commitListener = commitListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ContentInfoHolder payload = null;
        // Below API 25, or when the info is null, the receiver gets a null payload.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            payload = new ContentInfoHolder(new ContentInfoHolder.Api25Impl(inputContentInfo));
        }

        // commitListener must be a DefaultContentReceiver or this cast throws. When it accepts the
        // content, the wrapped connection is not called.
        if (((DefaultContentReceiver) commitListener).onReceiveContent(payload, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
