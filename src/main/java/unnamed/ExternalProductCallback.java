/*
 * Turns a product detail lookup into navigation. A non-null detail refreshes the menu category
 * lists held in GlobalState from its own getters, then starts ProductDetailActivity with the
 * product id, its type and the external-call flag. An error message is handed to TextHelper.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.cyneria.iq.mobil.ExternalSourceProductActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.models.ProductDetailModel;

public final class ExternalProductCallback implements ProductDetailListener {
    public final ExternalSourceProductActivity activity;

    public ExternalProductCallback(ExternalSourceProductActivity externalSourceProductActivity) {
        this.activity = externalSourceProductActivity;
    }

    @Override
    public final void onSuccess(ProductDetailModel.ProductDetail productDetail) {
        // A null detail is ignored: no navigation and no error report.
        if (productDetail != null) {
            GlobalState.getInstance().menuCategories = GlobalState.getInstance().getMenuCategories();
            GlobalState.getInstance().secondaryMenuCategories = GlobalState.getInstance().getSecondaryMenuCategories();
            Intent intent = new Intent(this.activity.activity, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.cyneria.iq.extra_selected_productid", productDetail.getProductId());
            // External calls carry no category, so the category id is always sent as "0".
            bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", "0");
            bundle.putString("com.cyneria.iq.extra_selected_producttype", productDetail.getProductType());
            bundle.putBoolean("com.cyneria.iq.is_external_call", true);
            intent.putExtras(bundle);
            this.activity.activity.startActivity(intent);
        }
    }

    @Override
    public final void onError(String error) {
        TextHelper.getInstance().addName(error);
    }
}
