/*
 * Handles the entitlement response for a product detail screen. On success it stores the
 * entitlement on the fragment, rebuilds the action button row from the entitlement's button list,
 * caches the entitlement by product id and toggles the download controls. On error it clears the
 * entitlement and shows a dialog. Both paths return early when the fragment is no longer added,
 * and both hide the actions progress indicator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductReleaseModel;
import com.cyneria.tod.mobil.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

public final class EntitlementCallback3 implements ResponseCallback2 {
    public final ProductDetailFragment2 fragment;
    /**
     * Id this request was made for; responses carrying another product id are ignored.
     */
    public final String productId;

    public EntitlementCallback3(ProductDetailFragment2 fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public final void onSuccess(Object result) {
        // The response can arrive after the fragment has been detached, so nothing is updated once
        // it is no longer added.
        if (!fragment.isAdded()) {
            return;
        }

        EntitlementDataObject entitlement = (EntitlementDataObject) result;

        // Drops responses for a different product, such as a late reply to an earlier request, so
        // they overwrite neither the fragment state nor the cache.
        if (!entitlement.getProductId().equals(productId)) {
            return;
        }

        fragment.entitlement = entitlement;
        fragment.actionsProgress.setVisibility(View.GONE);

        if (fragment.actionsLayout != null) {
            float density = fragment.context.getResources().getDisplayMetrics().density;
            // An 8 dp top margin converted to pixels; at density 2.0 this is 16 px.
            final int rcGap = (int) (8 * density);
            // Zero when the button list is null, which also gives a weight sum of 0.
            int buttonCount = fragment.entitlement.getButtonList() != null
                    ? fragment.entitlement.getButtonList().size() : 0;
            // One params object is shared by every button. With weight 1 each and weightSum equal
            // to the button count, three buttons that are all added each get a third of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, rcGap, 0, 0);
            layoutParams.weight = 1f;
            Button button;
            // Clears buttons from any earlier response so repeated calls don't stack duplicates.
            fragment.actionsLayout.removeAllViews();
            fragment.actionsLayout.setWeightSum(buttonCount);

            if (fragment.entitlement != null && fragment.entitlement.getButtonList() != null) {
                fragment.actionsLayout.setVisibility(View.VISIBLE);
                for (ProductReleaseModel productRelease : fragment.entitlement.getButtonList()) {
                    // Each branch sets a distinct view id, tags the button with its release id and
                    // raw button type, and routes clicks through throttleButtonClicks. A type that
                    // matches none of the four branches leaves button null, so nothing is added
                    // for it.
                    final ContentType buttonIdentifier = ContentType.get(productRelease.getButtonType());
                    button = null;
                    if (buttonIdentifier.equals(ContentType.TRAILER)) {
                        button = new Button(new ContextThemeWrapper(fragment.context, R.style.DefaultButton), null, R.style.DefaultButton);
                        button.setAllCaps(false);
                        button.setLayoutParams(layoutParams);
                        button.setVisibility(View.VISIBLE);
                        button.setText(productRelease.getButtonText());
                        button.setTag(R.string.tag_release_id, productRelease.getReleaseId());
                        button.setTag(R.string.tag_button_type, productRelease.getButtonType());
                        button.setId(R.id.bt_trailer);
                        button.setAllCaps(false);
                        Context context = fragment.context;
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_default_button));
                        fragment.throttleButtonClicks(button);
                    } else if (buttonIdentifier.equals(ContentType.WATCH)) {
                        button = new Button(new ContextThemeWrapper(fragment.context, R.style.DefaultButton), null, R.style.DefaultButton);
                        button.setLayoutParams(layoutParams);
                        button.setTypeface(button.getTypeface(), Typeface.BOLD);
                        button.setTag(R.string.tag_release_id, productRelease.getReleaseId());
                        button.setTag(R.string.tag_button_type, productRelease.getButtonType());
                        button.setId(R.id.bt_watch);
                        button.setAllCaps(false);
                        Context context = fragment.context;
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_product_accent_button));

                        // For OTT, a label that matches lbl_playing_options (compared
                        // case-insensitively) is shown as lbl_package_options instead; any other
                        // text is used as sent.
                        if (fragment.isOtt && fragment.getResources().getString(R.string.lbl_playing_options).toLowerCase().equals(productRelease.getButtonText().toLowerCase())) {
                            button.setText(fragment.getResources().getString(R.string.lbl_package_options));
                        } else {
                            button.setText(productRelease.getButtonText());
                        }
                        fragment.throttleButtonClicks(button);
                    } else if (buttonIdentifier.equals(ContentType.LOGIN)) {
                        button = new Button(new ContextThemeWrapper(fragment.context, R.style.DefaultButton), null, R.style.DefaultButton);
                        button.setAllCaps(false);
                        button.setLayoutParams(layoutParams);
                        button.setText(productRelease.getButtonText());
                        button.setTag(R.string.tag_release_id, productRelease.getReleaseId());
                        button.setTag(R.string.tag_button_type, productRelease.getButtonType());
                        button.setId(R.id.bt_login);
                        button.setAllCaps(false);
                        Context context = fragment.context;
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_product_button));
                        Context context1 = fragment.context;
                        button.setTextColor(ContextCompat.getColor(context1, R.color.black));
                        fragment.throttleButtonClicks(button);
                    } else if (buttonIdentifier.equals(ContentType.REGISTER)) {
                        button = new Button(new ContextThemeWrapper(fragment.context, R.style.DefaultButton), null, R.style.DefaultButton);
                        button.setAllCaps(false);
                        button.setLayoutParams(layoutParams);
                        button.setGravity(Gravity.CENTER);
                        // 16 dp horizontal padding, for example 32 px at density 2.0.
                        final int rcPadding = (int) (16 * density);
                        button.setPadding(rcPadding, 0, rcPadding, 0);
                        button.setTypeface(button.getTypeface(), Typeface.BOLD);
                        button.setVisibility(View.VISIBLE);
                        button.setText(productRelease.getButtonText());
                        button.setTag(R.string.tag_release_id, productRelease.getReleaseId());
                        button.setTag(R.string.tag_button_type, productRelease.getButtonType());
                        button.setId(R.id.bt_register);
                        button.setAllCaps(false);

                        if (AppUtils.isTablet(fragment.context)) {
                            button.setTextSize(13f);
                        }

                        Context context = fragment.context;
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_product_accent_button));
                        fragment.throttleButtonClicks(button);
                    }

                    if (button != null) {
                        // This runs after the branch styling, so the font is set on every button
                        // that was created.
                        button.setTypeface(ResourcesCompat.getFont(button.getContext(), R.font.lexenddeca_semibold));
                        fragment.actionsLayout.addView(button);
                    }
                }
            } else {
                fragment.actionsLayout.setVisibility(View.GONE);
            }
        }

        // Cached under the requested id, and only after the id check above has passed.
        DataCacheManager.getInstance().getEntitlements().put(productId, entitlement);

        if (entitlement.getDownloadable()) {
            // The first downloadable response only sets firstLoadDone. The download button and
            // holder are shown, and the status refreshed, from the next response onward.
            if (!fragment.firstLoadDone) {
                fragment.firstLoadDone = true;
            } else {
                fragment.downloadButton.setVisibility(View.VISIBLE);
                fragment.getView().findViewById(R.id.cl_download_holder).setVisibility(View.VISIBLE);
                fragment.refreshDownloadStatus();
            }
        } else {
            // Non-downloadable entitlements hide both controls on every response, including the
            // first.
            fragment.downloadButton.setVisibility(View.GONE);
            fragment.getView().findViewById(R.id.cl_download_holder).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(String message) {
        if (!fragment.isAdded()) {
            return;
        }

        // Clears any entitlement from an earlier success so the fragment holds no stale value.
        fragment.entitlement = null;
        fragment.actionsProgress.setVisibility(View.GONE);
        AppUtils
        .buildErrorDialog(fragment.context, message)
        .show();
    }
}
