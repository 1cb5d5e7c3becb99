/*
 * Handles the entitlement response for a product: caches it in DataCacheManager under the product
 * id, then picks a version and asset for the playback controller. A version whose name equals the
 * controller's content title is preferred; otherwise the first version for which findDubAssetIndex
 * finds an asset is used. On success the chosen indexes go into the shared ContentDetails
 * selection, the controller's title is updated and loadProductDetails runs. A null or wrongly
 * typed response, no usable asset, or a request error each end in showError with code PV101.
 */
package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;

import java.util.Collection;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * @see ProductPlaybackController
 */
public final class EntitlementCallback4 implements ResponseCallback2 {
    public final Products products;
    public final ProductPlaybackController view;
    public final ContentDetails selection;

    public EntitlementCallback4(Products products, ProductPlaybackController view, ContentDetails selection) {
        this.products = products;
        this.view = view;
        this.selection = selection;
    }

    @Override
    public final void onSuccess(Object response) {
        // A response of any other type becomes null, and that null is still passed to put for the
        // product id before the error is shown.
        EntitlementDataObject entitlement = response instanceof EntitlementDataObject ? (EntitlementDataObject) response : null;

        Map entitlements = DataCacheManager.getInstance().getEntitlements();
        Intrinsics.checkNotNullExpressionValue(entitlements, "getInstance().productEntitlemenData");

        String productId = this.products.getProductId();
        entitlements.put(productId, entitlement);
        if (entitlement == null) {
            this.view.showError("PV101", null, null);
        } else {

            Collection versions = entitlement.getVersions();
            Intrinsics.checkNotNullExpressionValue(versions, "entitlement.versions");
            int count = versions.size();

            // Both stay -1 until a version with a usable asset is found; dubIndex decides success
            // below.
            int versionIndex = -1;
            int dubIndex = -1;

            // Prefer a version matching the current title, then fall back to any playable version
            for (int i = 0; i < count; ++i) {
                ProductVersionModel version = (ProductVersionModel) entitlement.getVersions().get(i);

                if (Intrinsics.areEqual(version.getName(), this.view.contentTitle)) {
                    dubIndex = ProductPlaybackController.findDubAssetIndex(this.view, version);

                    // A title match with no asset leaves dubIndex negative and scanning continues
                    // to later versions.
                    if (dubIndex >= 0) {
                        versionIndex = i;
                        break;
                    }
                }
            }

            // The fallback restarts at index 0 and ignores names. Example: versions [A, B] with
            // the title matching A but only B having an asset; the first pass finds nothing, this
            // pass picks B with versionIndex 1.
            if (dubIndex < 0) {
                Collection allVersions = entitlement.getVersions();
                Intrinsics.checkNotNullExpressionValue(allVersions, "entitlement.versions");
                count = allVersions.size();

                for (int i = 0; i < count; ++i) {
                    ProductVersionModel version = (ProductVersionModel) entitlement.getVersions().get(i);
                    Intrinsics.checkNotNullExpressionValue(version, "version");
                    dubIndex = ProductPlaybackController.findDubAssetIndex(this.view, version);
                    if (dubIndex >= 0) {
                        versionIndex = i;
                        break;
                    }
                }
            }

            // A non-negative dubIndex here guarantees versionIndex was set in the same iteration.
            if (dubIndex < 0) {
                this.view.showError("PV101", null, null);
                return;
            }

            // The shared selection object is updated in place, so the controller reads these
            // values through it.
            selection.versions = entitlement.getVersions();
            selection.selectedVersionIndex = versionIndex;
            selection.assetIndex = dubIndex;
            ProductPlaybackController controller = this.view;
            ProductVersionModel selectedVersion = selection.getProductVersionModel();
            String name;
            // Falls back to the current title when no version is selected or its name is null, so
            // contentTitle is left unchanged in that case.
            if (selectedVersion == null || (name = selectedVersion.getName()) == null) {
                name = this.view.contentTitle;
            }
            controller.contentTitle = name;
            this.view.loadProductDetails();
        }
    }

    @Override
    public final void onError(String errorMessage) {
        view.showError("PV101", errorMessage, null);
    }
}
