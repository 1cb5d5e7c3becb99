/*
 * Forwards PVR recordings results to the episode fragment, or the error message to its static
 * error handler.
 */
package unnamed;

import com.cyneria.iq.models.PVRRecordsModel;

public final class PvrRecordsCallback implements ResponseCallback2 {
    public final SeasonEpisodesFragment fragment;

    public PvrRecordsCallback(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only success checks isAdded; onError forwards the message without that check.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.showPvrRecords((PVRRecordsModel) result);
    }

    @Override
    public final void onError(String message) {
        SeasonEpisodesFragment.showError(fragment, message);
    }
}
