package unnamed;

import com.cyneria.iq.models.ContentCdnModel;

/**
 * The trailer player's CDN answer: a result goes to the controller's CDN handling, which plays it
 * or shows why not; a failed request shows its message under the base CDN error code.
 */
public final class ContentCdnLoader implements ResponseCallback2 {
    public final VideoPlayerFragment controller;

    public ContentCdnLoader(VideoPlayerFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        this.controller.handleCdnAction(result instanceof ContentCdnModel ? (ContentCdnModel) result : null);
    }

    @Override
    public final void onError(String message) {
        this.controller.showError("PB101", message, null);
    }
}
