package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

/**
 * Handles the reply to a favorite request made from a ProductDetailFragment, and acts only while
 * that fragment is still added. onResponse marks the product as not favorite, re-enables the
 * button in its unfavorited state and sets GlobalState's favoritesChanged flag. onFinished
 * re-enables the button in its favorited state and shows a not-added toast.
 */
public final class FavoriteCallback implements BasicResponseCallback {
    public final ProductDetailFragment fragment;

    public FavoriteCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        if (fragment.isAdded()) {
            fragment.favoriteButton.setEnabled(true);
            fragment.updateFavoriteButton(true);
            Context context = fragment.context;
            AppUtils.showToast(context, context.getResources().getString(R.string.alert_not_added_to_favourites));
        }
    }

    @Override
    public final void onResponse(BasicResponseModel basicResponseModel) {
        if (fragment.isAdded()) {
            fragment.product.setIsFavorite(Boolean.FALSE);
            fragment.favoriteButton.setEnabled(true);
            fragment.updateFavoriteButton(false);
            GlobalState.getInstance().favoritesChanged = true;
        }
    }
}
