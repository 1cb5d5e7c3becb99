package unnamed;

import java.util.List;

/**
 * Turns a live channel page request into a status for a StatusCallback: "OK" once the channels
 * arrived, else the error text.
 */
public final class ChannelListResponseHandler implements AsyncLoader {

    /**
     * Gets "OK" when the live channels were loaded, or the error message.
     */
    public interface StatusCallback {
        void onLiveChannelsLoaded(Object status);
    }

    public final StatusCallback callback;

    public ChannelListResponseHandler(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChannelsLoaded(List channels) {
        callback.onLiveChannelsLoaded("OK");
    }

    @Override
    public final void onError(String message) {
        callback.onLiveChannelsLoaded(message);
    }
}
