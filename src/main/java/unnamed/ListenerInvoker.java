package unnamed;

import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Trailer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * One class serves several callers. For invoke, kind picks which listener call is made and how
 * target is cast. onResponse always treats target as an EpisodesCallback.
 */
public final class ListenerInvoker implements ListenerDispatcher.ListenerInvocation, ApiResponse.Listener {
    public final int kind;

    public final Object target;

    public final int argument;

    /**
     * The parameter order is target, then argument, then kind; the fields are assigned in a
     * different order.
     */
    public ListenerInvoker(Object target, int i, int i2) {
        this.kind = i2;
        this.target = target;
        this.argument = i;
    }

    @Override
    public final void invoke(Object obj) {

        int i = this.argument;
        // Kind 0 needs a PlaybackState target. Any other kind needs a BandwidthEventId target.
        switch (this.kind) {
            case 0:
                int i2 = i;
                ((ExoPlayerWrapper.Listener) obj).onTimelineChanged(((PlaybackState) this.target).timeline, i2);
                return;
            default:
                int i3 = i;
                ((BandwidthListener) obj).onTimelineChanged((BandwidthListener.BandwidthEventId) this.target, i3);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        EpisodesCallback episodesCallback = (EpisodesCallback) this.target;
        ProductModelNew productModelNew = (ProductModelNew) obj;
        // The error code must be non-null. Any code other than "OK" is reported as an error and no
        // products are delivered.
        if (!productModelNew.getErrCode().equals("OK")) {
            episodesCallback.onError(productModelNew.getMessage());
        } else {
            if (productModelNew.getTrailerAttr() != null) {
                for (Trailer trailer : productModelNew.getTrailerAttr()) {
                    try {
                        if (trailer.getPosterUrl() != null) {
                            // UTF-8 is always supported, so the catch below never runs and each
                            // non-null poster URL is replaced by its decoded form.
                            trailer.setPosterUrl(URLDecoder.decode(trailer.getPosterUrl(), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException unused) {
                    }
                }
            }
            // The trailer list is passed on even when it is null.
            episodesCallback.onSuccess(productModelNew.getProducts(), productModelNew.getTrailerAttr());
        }
    }
}
