/*
 * Handles a product-detail lookup result by opening ProductDetailActivity with the product's id
 * and type. A call within 1000 ms of the owner's last accepted call is dropped. A null result goes
 * to onError. The global menu categories are saved before the activity starts.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.models.ProductDetailModel;

public final class ProductDetailOpener implements ProductDetailListener {
	public final GalleryImageFragment owner;
	public final String productId;

	public ProductDetailOpener(GalleryImageFragment owner, String productId) {
		this.owner = owner;
		this.productId = productId;
	}

	@Override
	public final void onSuccess(ProductDetailModel.ProductDetail productData) {
		long now = System.currentTimeMillis();
		// Ignore calls that come within a second of the last one
		if (now - owner.lastUpdate < 1000) {
			return;
		}
		// The timestamp is set before the null check, so a null result also starts a new
		// one-second window.
		owner.lastUpdate = now;

		if (productData == null) {
			onError("");
			return;
		}

		GlobalState.getInstance().savedPrimaryState = GlobalState.getInstance().getMenuCategories();
		GlobalState.getInstance().savedSecondaryState = GlobalState.getInstance().getSecondaryMenuCategories();

		Intent intent = new Intent(owner.context, ProductDetailActivity.class);
		Bundle extras = new Bundle();
		extras.putString("com.cyneria.iq.extra_selected_productid", productData.getProductId());
		extras.putString("com.cyneria.iq.extra_selected_product_categoryid", "0");
		extras.putString("com.cyneria.iq.extra_selected_producttype", productData.getProductType());
		extras.putBoolean("com.cyneria.iq.is_external_call", true);

		// Only for the sport_banner owner, the constructor's productId and a referring page are
		// added to the extras.
		if (owner.title.equals("sport_banner")) {
			extras.putString("referring_page", "sport_page_banner");
			extras.putString("product_id", this.productId);
		}

		intent.putExtras(extras);
		owner.context.startActivity(intent);
	}

	@Override
	public void onError(String message) {
		TextHelper.getInstance().addName(message);
	}
}
