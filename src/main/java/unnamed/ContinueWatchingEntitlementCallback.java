package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch.ContinueWatchingFragment;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;

/**
 * Handles the entitlement reply for a product tapped in the continue-watching row. On success it
 * caches the reply and, if there are versions, opens the release options dialog.
 */
public final class ContinueWatchingEntitlementCallback implements ResponseCallback2 {

    public final ContinueWatchingFragment fragment;

    public final Products products;

    public ContinueWatchingEntitlementCallback(ContinueWatchingFragment fragment, Products products) {
        this.fragment = fragment;
        this.products = products;
    }

    @Override
    public final void onSuccess(Object response) {
        fragment.busyWheel.setVisibility(View.GONE);
        EntitlementDataObject dataObject = (EntitlementDataObject) response;
        // A reply for another product, or one that arrives after the fragment left, is dropped.
        if (!fragment.isAdded() || !dataObject.getProductId().equals(products.getProductId())) {
            return;
        }
        fragment.entitlementData = dataObject;
        DataCacheManager.getInstance().getEntitlements().put(products.getProductId(), dataObject);
        if (dataObject.getVersions() == null) {
            return;
        }
        VersionFragmentData versionFragmentData = new VersionFragmentData();
        versionFragmentData.setActionType(ActionType.PLAY);
        versionFragmentData.setActivity(fragment.requireActivity());
        versionFragmentData.setVersionList(dataObject.getVersions());
        versionFragmentData.setProductId(products.getProductId());
        versionFragmentData.setMediaName(products.getTitleRegional());
        versionFragmentData.setPosterUrl(products.getPosterUrl());
        versionFragmentData.setSharingUrl(products.getDeeplink());
        versionFragmentData.setKeyTimes(products.getKeyTimes());
        versionFragmentData.setProduct(products);
        ReleaseOptionsDialog dialog = new ReleaseOptionsDialog(versionFragmentData, fragment.requireContext(),
                products.getProductType().equals(ProductType.VOLUME.getCode()));
        dialog.show(fragment.getParentFragmentManager(), "Dialog");
    }

    @Override
    public final void onError(String error) {
        fragment.busyWheel.setVisibility(View.GONE);
        if (fragment.isAdded()) {
            AppUtils.buildErrorDialog(fragment.requireContext(), error).show();
        }
    }
}
