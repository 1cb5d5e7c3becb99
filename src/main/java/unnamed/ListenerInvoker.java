/*
 * Plays two roles. As a ListenerSet event, it forwards a timeline change, using argument as the
 * reason, to a Player listener or an analytics listener, chosen by kind. As a Volley response
 * listener, it treats target as an EpisodesCallback and passes it a product response. In a
 * successful response, each trailer's poster URL is URL-decoded as UTF-8 before onSuccess runs.
 * Any error code other than "OK" goes to onError with the response message.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.android.volley.Response;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Trailer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ListenerInvoker implements ListenerSet.Event, Response.Listener {
    /**
     * 0 selects the Player listener path; every other value selects the analytics path.
     */
    public final int kind;

    public final Object target;

    /**
     * Passed as the timeline change reason to both kinds of listener.
     */
    public final int argument;

    public ListenerInvoker(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object listener) {

        int reason = this.argument;
        // Kind 0 needs a Player target. Any other kind needs an analytics EventTime target.
        switch (this.kind) {
            case 0:
                ((Player.Listener) listener).onTimelineChanged(((Player) this.target).getCurrentTimeline(), reason);
                return;
            default:
                ((AnalyticsListener) listener).onTimelineChanged((AnalyticsListener.EventTime) this.target, reason);
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        EpisodesCallback episodesCallback = (EpisodesCallback) this.target;
        ProductModelNew productModelNew = (ProductModelNew) response;
        if (!productModelNew.getErrCode().equals("OK")) {
            episodesCallback.onError(productModelNew.getMessage());
        } else {
            if (productModelNew.getTrailerAttr() != null) {
                for (Trailer trailer : productModelNew.getTrailerAttr()) {
                    // UTF-8 is a charset that every Java platform must support, so this catch is
                    // not expected to run.
                    try {
                        // The trailer is updated in place, so the callback receives decoded URLs;
                        // for example, "a%20b" becomes "a b".
                        if (trailer.getPosterUrl() != null) {
                            trailer.setPosterUrl(URLDecoder.decode(trailer.getPosterUrl(), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException unused) {
                    }
                }
            }
            episodesCallback.onSuccess(productModelNew.getProducts(), productModelNew.getTrailerAttr());
        }
    }
}
