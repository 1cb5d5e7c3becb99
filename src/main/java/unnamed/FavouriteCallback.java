/*
 * Applies a favourite-status reply to a product detail fragment. On success with a non-null
 * result, and only while the fragment is added, it stores the flag on the product and refreshes
 * the button. An error sets the product to not favourite without touching the button.
 */
package unnamed;

import com.cyneria.iq.models.ProductFavouriteModel;

public final class FavouriteCallback implements ResponseCallback2 {

    public final ProductDetailFragment2 fragment;

    public FavouriteCallback(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.isAdded() && result != null) {
            boolean isFavourite = ((ProductFavouriteModel) result).IsFavourite();
            this.fragment.product.setIsFavorite(isFavourite);
            this.fragment.updateFavoriteButton(isFavourite);
        }
    }

    @Override
    public void onError(String message) {
        this.fragment.product.setIsFavorite(false);
    }
}
