/*
 * Handles an entitlement response for one product in a download flow. A LOGIN button ends the flow
 * with an error. Otherwise the entitlement is cached under the product id, checked, and the first
 * version with a usable asset is chosen. The chosen indexes are written into the presenter's state
 * before loadParentDetail runs, and each failure goes to showError with its own code.
 */
package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductReleaseModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionAsset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class EntitlementCallback implements ResponseCallback2 {
    /**
     * Receives every error report and, on success, the chosen version and asset indexes.
     */
    public final DownloadFlow presenter;
    public final Products products;

    @Override
    public final void onSuccess(Object obj) {
        List<ProductReleaseModel> buttonList;
        // Any result that is not an EntitlementDataObject is treated as null.
        EntitlementDataObject entitlementDataObject = obj instanceof EntitlementDataObject ? (EntitlementDataObject) obj : null;
        boolean hasLoginButton = false;
        if (entitlementDataObject != null && (buttonList = entitlementDataObject.getButtonList()) != null && !buttonList.isEmpty()) {
            Iterator<ProductReleaseModel> iterator = buttonList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // One button whose type equals the LOGIN code is enough to stop the flow, before
                // anything is cached.
                if (Intrinsics.areEqual(iterator.next().getButtonType(), ContentType.LOGIN.getCode())) {
                    hasLoginButton = true;
                    break;
                }
            }
        }
        if (hasLoginButton) {
            this.presenter.showError("LOGIN", null);
            return;
        }
        DataCacheManager dataCacheManager = DataCacheManager.getInstance();
        Map productEntitlemenData = dataCacheManager.getEntitlements();
        Intrinsics.checkNotNullExpressionValue(productEntitlemenData, "getInstance().productEntitlemenData");
        // Stored before the null check, so a null result is cached for this product too.
        productEntitlemenData.put(this.products.getProductId(), entitlementDataObject);
        if (entitlementDataObject == null) {
            this.presenter.showError("DS-101", null);
            return;
        }
        if (!entitlementDataObject.getDownloadable()) {
            this.presenter.showError("NOT_DOWNLOADABLE", "Bu içerik indirilebilir değil");
            return;
        }
        Collection versions = entitlementDataObject.getVersions();
        Intrinsics.checkNotNullExpressionValue(versions, "entitlement.versions");
        int size = versions.size();
        int versionIndex = -1;
        int assetIndex = -1;
        // For each version in order, the asset chosen is the first whose label maps to the same
        // StreamType as the saved user_asset_type preference, else the first DUB asset, else index
        // 0 if the version has any assets. For example, version 0 with no assets is skipped, and
        // version 1 whose second asset is the only DUB one gives version 1, asset 1.
        for (int position = 0; position < size; position++) {
            Object version = entitlementDataObject.getVersions().get(position);
            DownloadFlow downloadFlow = this.presenter;
            Intrinsics.checkNotNullExpressionValue(version, "version");
            Objects.requireNonNull(downloadFlow);
            Intrinsics.checkNotNullExpressionValue(((ProductVersionModel) version).getVersionAssets(), "version.versionAssets");
            Iterator<VersionAsset> assetIterator = ((ProductVersionModel) version).getVersionAssets().iterator();
            int index = 0;
            while (true) {
                if (assetIterator.hasNext()) {
                    if (StreamType.get(assetIterator.next().getAssetLabel()) == StreamType.get(AppUtils.getPrefString(downloadFlow.context, "user_asset_type"))) {
                        assetIndex = index;
                        break;
                    }
                    index++;
                } else {
                    assetIndex = -1;
                    break;
                }
            }
            if (assetIndex < 0) {
                Intrinsics.checkNotNullExpressionValue(((ProductVersionModel) version).getVersionAssets(), "version.versionAssets");
                Iterator<VersionAsset> dubIterator = ((ProductVersionModel) version).getVersionAssets().iterator();
                int dubIndex = 0;
                while (true) {
                    if (dubIterator.hasNext()) {
                        if (StreamType.get(dubIterator.next().getAssetLabel()) == StreamType.DUB) {
                            assetIndex = dubIndex;
                            break;
                        }
                        dubIndex++;
                    } else {
                        assetIndex = -1;
                        break;
                    }
                }
            }
            if (assetIndex < 0) {
                Intrinsics.checkNotNullExpressionValue(((ProductVersionModel) version).getVersionAssets(), "version.versionAssets");
                if (!((ProductVersionModel) version).getVersionAssets().isEmpty()) {
                    assetIndex = 0;
                }
            }
            // The first version that yields an asset ends the search, so later versions are never
            // checked.
            if (assetIndex >= 0) {
                versionIndex = position;
                break;
            }
        }
        // Also reached when there are no versions, because assetIndex starts at -1.
        if (assetIndex < 0) {
            this.presenter.showError("DS-102", null);
            return;
        }
        // The versions list and both indexes are set before loadParentDetail is called.
        DownloadFlow downloadFlow2 = this.presenter;
        downloadFlow2.state.versions = entitlementDataObject.getVersions();
        downloadFlow2.state.selectedVersionIndex = versionIndex;
        downloadFlow2.state.assetIndex = assetIndex;
        this.presenter.loadParentDetail();
    }

    public EntitlementCallback(DownloadFlow downloadFlow, Products products) {
        this.presenter = downloadFlow;
        this.products = products;
    }

    @Override
    public final void onError(String str) {
        this.presenter.showError("DS-103", null);
    }
}
