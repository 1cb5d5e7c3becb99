/*
 * Reacts to the outcome of a favourite request for ProductDetailFragment2. A response marks the
 * product as not favourite, puts the favourite button in its false state and raises the shared
 * favoritesChanged flag. onFinished puts the button in its true state and shows the not-added
 * toast. Both re-enable the button.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class FavouriteResultCallback implements BasicResponseCallback {

    public final ProductDetailFragment2 fragment;

    public FavouriteResultCallback(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BasicResponseModel response) {

        // Nothing is touched once the fragment is no longer added.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.product.setIsFavorite(Boolean.FALSE);
        fragment.addToFavoritesButton.setEnabled(true);
        fragment.updateFavoriteButton(!Boolean.TRUE);

        GlobalState.getInstance().favoritesChanged = true;
    }

    @Override
    public final void onFinished() {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.addToFavoritesButton.setEnabled(true);
        fragment.updateFavoriteButton(Boolean.TRUE);
        Context context = fragment.context;
        Toast.makeText(context, context.getResources().getString(R.string.alert_not_added_to_favourites), Toast.LENGTH_SHORT).show();
    }
}
