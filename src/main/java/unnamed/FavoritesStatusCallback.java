package unnamed;

import com.cyneria.iq.models.ProductFavouriteModel;

/**
 * Applies the favourite state fetched for a series detail page's product, as FavouriteCallback
 * does for a film's.
 */
public final class FavoritesStatusCallback implements ResponseCallback2 {
    public final ProductDetailFragment fragment;

    public FavoritesStatusCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        if (fragment.isAdded() && result != null) {
            boolean isFavourite = ((ProductFavouriteModel) result).IsFavourite();
            fragment.product.setIsFavorite(isFavourite);
            fragment.updateFavoriteButton(isFavourite);
        }
    }

    @Override
    public final void onError(String message) {
        fragment.product.setIsFavorite(false);
    }
}
