package unnamed;

import android.content.Context;

public final class ViewModelFactory implements ViewModelLoader.ViewModelFactoryBase {

    public Context context;
    public int mode;

    public ViewModelFactory(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final <T extends ViewModelBase> T createViewModel(Class<T> modelClass) {
        // Ignores modelClass and always builds a ContextViewModel; a different requested class
        // fails with ClassCastException where the result is used.
        return (T) new ContextViewModel(this.context, this.mode);
    }

    @Override
    public final ViewModelBase createViewModelWithExtras(Class modelClass, CreationExtras extras) {
        return SharedUtils.createViewModel(this, modelClass, extras);
    }
}
