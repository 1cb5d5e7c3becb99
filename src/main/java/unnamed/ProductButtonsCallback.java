/*
 * Turns an entitlement response into action buttons on a product detail fragment. onSuccess
 * ignores the response when the fragment is detached or the product id does not match. Otherwise
 * it stores the entitlement on the fragment and hides the progress view. It then rebuilds
 * actionsLayout with one styled button per recognized button type, all sharing one LayoutParams,
 * and finally caches the entitlement under productId. onError clears the fragment's entitlement,
 * hides progress and shows an error dialog. If any of that throws, it logs the message to
 * Crashlytics instead.
 */
package unnamed;

import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductReleaseModel;
import com.cyneria.tod.mobil.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ProductButtonsCallback implements ResponseCallback2 {
    public final ProductDetailFragment fragment;
    public final String productId;

    @Override
    public final void onSuccess(Object data) {
        if (!fragment.isAdded()) {
            return;
        }

        EntitlementDataObject entitlement = (EntitlementDataObject) data;
        // A reply whose product id differs from the requested one leaves the fragment and the
        // cache untouched. A null product id from the response throws NullPointerException here.
        if (!entitlement.getProductId().equals(productId)) {
            return;
        }

        fragment.entitlementData = entitlement;
        fragment.actionsProgress.setVisibility(View.GONE);
        Resources res = fragment.context.getResources();
        // The density turns dp values into pixels. At density 2.0, the 8dp margin becomes 16 px
        // and the 16dp padding becomes 32 px; the cast truncates fractions.
        float density = res.getDisplayMetrics().density;
        // A null button list counts as zero entries.
        int buttonCount = fragment.entitlementData.getButtonList() != null
                ? fragment.entitlementData.getButtonList().size() : 0;
        fragment.actionsLayout.removeAllViews();
        // The weight sum counts every list entry, while only entries of a recognized type add a
        // child. For example, three entries with one of unknown type give a weight sum of 3 and
        // two children of weight 1 each.
        fragment.actionsLayout.setWeightSum(buttonCount);

        LinearLayout.LayoutParams params;
        // Tablets put the 8dp gap above each button, and phones put it below.
        if (AppUtils.isTablet(fragment.context)) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (8.0f * density), 0, 0);
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, (int) (8.0f * density));
        }
        // This one params object is shared by every button added below, so any later change to it
        // would affect all of them.
        params.weight = 1.0f;

        // entitlementData was just set to a non-null value, so this test depends on the button
        // list. A null list hides the whole actions layout, while an empty list leaves it visible
        // with no children.
        if (fragment.entitlementData != null && fragment.entitlementData.getButtonList() != null) {
            for (ProductReleaseModel release : fragment.entitlementData.getButtonList()) {
                Button button = null;
                // A type matching none of the branches leaves button null, so that entry adds no
                // view.
                ContentType type = ContentType.get(release.getButtonType());
                if (type.equals(ContentType.LOGIN)) {
                    // The login button gets black text on bg_product_button, with no centered
                    // gravity, extra padding or tablet text size.
                    button = new Button(
                            new ContextThemeWrapper(fragment.context, R.style.DefaultButton),
                            null, R.style.DefaultButton);
                    button.setLayoutParams(params);
                    button.setText(release.getButtonText());
                    // The release id and the raw button type are stored on the view under string
                    // resource keys.
                    button.setTag(R.string.tag_release_id, release.getReleaseId());
                    button.setTag(R.string.tag_button_type, release.getButtonType());
                    // Ids are fixed per button type, so two entries of the same type produce two
                    // views with the same id.
                    button.setId(R.id.bt_login);
                    button.setAllCaps(false);
                    button.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.bg_product_button));
                    button.setTextColor(ContextCompat.getColor(fragment.context, R.color.black));
                    fragment.subscribeButtonClicks(button);
                } else if (type.equals(ContentType.REGISTER)) {
                    // Register, record-order, cancel-record-order and watch buttons share this
                    // setup: centered text, 16dp horizontal padding and 13sp text on tablets.
                    // Cancel uses bg_product_button and the others use the accent background.
                    button = new Button(
                            new ContextThemeWrapper(fragment.context, R.style.DefaultButton),
                            null, R.style.DefaultButton);
                    button.setLayoutParams(params);
                    button.setGravity(Gravity.CENTER);
                    int padding = (int) (16.0f * density);
                    button.setPadding(padding, 0, padding, 0);
                    button.setVisibility(View.VISIBLE);
                    button.setText(release.getButtonText());
                    button.setTag(R.string.tag_release_id, release.getReleaseId());
                    button.setTag(R.string.tag_button_type, release.getButtonType());
                    button.setId(R.id.bt_register);
                    button.setAllCaps(false);
                    if (AppUtils.isTablet(fragment.context)) {
                        button.setTextSize(13.0f);
                    }
                    button.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.bg_product_accent_button));
                    fragment.subscribeButtonClicks(button);
                } else if (type.equals(ContentType.RECORD_ORDER)) {
                    button = new Button(
                            new ContextThemeWrapper(fragment.context, R.style.DefaultButton),
                            null, R.style.DefaultButton);
                    button.setLayoutParams(params);
                    button.setGravity(Gravity.CENTER);
                    int padding = (int) (16.0f * density);
                    button.setPadding(padding, 0, padding, 0);
                    button.setVisibility(View.VISIBLE);
                    button.setText(release.getButtonText());
                    button.setTag(R.string.tag_release_id, release.getReleaseId());
                    button.setTag(R.string.tag_button_type, release.getButtonType());
                    button.setId(R.id.bt_record_order);
                    button.setAllCaps(false);
                    if (AppUtils.isTablet(fragment.context)) {
                        button.setTextSize(13.0f);
                    }
                    button.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.bg_product_accent_button));
                    fragment.subscribeButtonClicks(button);
                } else if (type.equals(ContentType.CANCEL_RECORD_ORDER)) {
                    button = new Button(
                            new ContextThemeWrapper(fragment.context, R.style.DefaultButton),
                            null, R.style.DefaultButton);
                    button.setLayoutParams(params);
                    button.setGravity(Gravity.CENTER);
                    int padding = (int) (16.0f * density);
                    button.setPadding(padding, 0, padding, 0);
                    button.setVisibility(View.VISIBLE);
                    button.setText(release.getButtonText());
                    button.setTag(R.string.tag_release_id, release.getReleaseId());
                    button.setTag(R.string.tag_button_type, release.getButtonType());
                    button.setId(R.id.bt_cancel_record_order);
                    button.setAllCaps(false);
                    if (AppUtils.isTablet(fragment.context)) {
                        button.setTextSize(13.0f);
                    }
                    button.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.bg_product_button));
                    fragment.subscribeButtonClicks(button);
                } else if (type.equals(ContentType.WATCH)) {
                    button = new Button(
                            new ContextThemeWrapper(fragment.context, R.style.DefaultButton),
                            null, R.style.DefaultButton);
                    button.setLayoutParams(params);
                    button.setGravity(Gravity.CENTER);
                    int padding = (int) (16.0f * density);
                    button.setPadding(padding, 0, padding, 0);
                    button.setVisibility(View.VISIBLE);
                    button.setText(release.getButtonText());
                    button.setTag(R.string.tag_release_id, release.getReleaseId());
                    button.setTag(R.string.tag_button_type, release.getButtonType());
                    button.setId(R.id.bt_watch);
                    button.setAllCaps(false);
                    if (AppUtils.isTablet(fragment.context)) {
                        button.setTextSize(13.0f);
                    }
                    button.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.bg_product_accent_button));
                    fragment.subscribeButtonClicks(button);
                }

                if (button != null) {
                    // The font is applied once here, after the type branch, so every created
                    // button gets it.
                    button.setTypeface(ResourcesCompat.getFont(button.getContext(), R.font.lexenddeca_semibold));
                    fragment.actionsLayout.addView(button);
                }
            }
        } else {
            fragment.actionsLayout.setVisibility(View.GONE);
        }

        // This is reached only after the id check passed, so the cache key always equals the
        // entitlement's own product id.
        DataCacheManager.getInstance().getEntitlements().put(productId, entitlement);
    }

    @Override
    public final void onError(String errorMessage) {
        // The try covers the view updates and the dialog. On any exception, the message goes to
        // Crashlytics and the stack trace is printed.
        try {
            // On a detached fragment nothing is shown and no views are touched.
            if (!fragment.isAdded()) {
                return;
            }
            // Clearing the entitlement here means the fragment holds no entitlement data after a
            // failed request.
            fragment.entitlementData = null;
            fragment.actionsProgress.setVisibility(View.GONE);
            AppUtils.buildErrorDialog(fragment.context, errorMessage).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(errorMessage);
            e.printStackTrace();
        }
    }

    public ProductButtonsCallback(ProductDetailFragment fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }
}
