package unnamed;

import java.util.List;

/**
 * Gets one page of live channels from TvApiClient.loadLiveChannels or loadFilteredChannels: the
 * page's channels, or the error text when the request failed.
 */
public interface AsyncLoader extends ErrorResponseListener.Callback {

    void onChannelsLoaded(List channels);

    /**
     * Gets the model of one TvApiClient request, or the error text to show.
     */
    interface ChannelResultCallback {

        void onSuccess(Object result);

        void onError(String message);
    }
}
