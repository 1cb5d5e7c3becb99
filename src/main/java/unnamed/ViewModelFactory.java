package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public Context context;
    public int mode;

    public ViewModelFactory(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds the starting-match screen's view model; a different
        // requested class fails with ClassCastException where the result is used.
        return (T) new StartingMatchViewModel(this.context, this.mode);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return SharedUtils.createViewModel(this, modelClass, extras);
    }
}
