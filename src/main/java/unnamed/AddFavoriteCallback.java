package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

/**
 * Answer to adding a series to the favourites, as FavoriteCallback is to removing it: on success
 * the product is marked as a favourite, on failure the button goes back and the not-added message
 * shows. Nothing happens once the fragment is detached.
 */
public final class AddFavoriteCallback implements BasicResponseCallback {
    public final ProductDetailFragment fragment;

    public AddFavoriteCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BasicResponseModel basicResponseModel) {
        if (fragment.isAdded()) {
            fragment.product.setIsFavorite(Boolean.TRUE);
            fragment.favoriteButton.setEnabled(true);
            fragment.updateFavoriteButton(true);
            GlobalState.getInstance().favoritesChanged = true;
        }
    }

    @Override
    public final void onFinished() {
        if (fragment.isAdded()) {
            fragment.favoriteButton.setEnabled(true);
            fragment.updateFavoriteButton(false);
            Context context = fragment.context;
            AppUtils.showToast(context, context.getResources().getString(R.string.alert_not_added_to_favourites));
        }
    }
}
