/*
 * Routes the outcome of a content CDN request to a live channel controller: a success passes on
 * the loaded model, and an error shows a "PL101" error unless the message marks the secure-device
 * case.
 */
package unnamed;

import com.cyneria.iq.models.ContentCdnModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentCallback implements ResponseCallback2 {
    public final LiveChannelController val$liveTvPlaybackController;

    public ContentCallback(LiveChannelController liveChannelController) {
        this.val$liveTvPlaybackController = liveChannelController;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any result that is not a ContentCdnModel, including null, reaches the controller as
        // null.
        this.val$liveTvPlaybackController.onContentCdnLoaded(result instanceof ContentCdnModel ? (ContentCdnModel) result : null);
    }

    @Override
    public final void onError(String message) {
        LiveChannelController controller = this.val$liveTvPlaybackController;
        // areEqual is null-safe, so a null message still shows the error; only the exact
        // "SECURE_DEVICE_ERROR" text is dropped without notice.
        if (!Intrinsics.areEqual(message, "SECURE_DEVICE_ERROR")) {
            controller.showError("PL101", message, null);
        }
    }
}
