/*
 * Returns an ImageLoaderView built from the stored context and orderField, whatever class is
 * requested; Class.cast throws ClassCastException when that class is not one an ImageLoaderView
 * can be cast to.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the match group list model for one sort order.
 */
public final class LiveMatchesViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;
    public final int orderField;

    public LiveMatchesViewModelFactory(Context context, int orderField) {
        this.context = context;
        this.orderField = orderField;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new ImageLoaderView(context, orderField));
    }
}
