package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

/**
 * Answer to adding fragment.product to the favourites: on success the product is marked as a
 * favourite, on failure the button goes back and the not-added message shows.
 */
public final class FavouriteAddedCallback implements BasicResponseCallback {

    public final ProductDetailFragment2 fragment;

    public FavouriteAddedCallback(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BasicResponseModel response) {
        // Skipped once the fragment is detached, since its views and context are no longer usable.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.product.setIsFavorite(Boolean.TRUE);
        fragment.addToFavoritesButton.setEnabled(true);
        fragment.updateFavoriteButton(true);

        // The favourites list refreshes when it is shown next.
        GlobalState.getInstance().favoritesChanged = true;
    }

    @Override
    public final void onFinished() {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.addToFavoritesButton.setEnabled(true);
        fragment.updateFavoriteButton(false);
        Context context = fragment.context;
        Toast.makeText(context, context.getResources().getString(R.string.alert_not_added_to_favourites), Toast.LENGTH_SHORT).show();
    }
}
