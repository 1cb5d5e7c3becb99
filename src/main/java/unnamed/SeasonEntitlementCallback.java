package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;

/**
 * The season's entitlement: its episodes show download controls only when it is downloadable.
 */
public final class SeasonEntitlementCallback implements ResponseCallback2 {
    public final SeasonEpisodesFragment fragment;

    public SeasonEntitlementCallback(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        EntitlementDataObject entitlement = result instanceof EntitlementDataObject ? (EntitlementDataObject) result : null;
        fragment.showDownloadControls = entitlement != null && entitlement.getDownloadable();
        if (fragment.episodeAdapter != null) {
            fragment.episodeAdapter.showDownloadControls = fragment.showDownloadControls;
            fragment.episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        // Without an entitlement the episodes stay without download controls.
    }
}
