/*
 * Creates ViewModels from a list of class-to-initializer entries. create with CreationExtras runs
 * each initializer whose clazz equals the requested class, and the plain create always throws.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        ViewModel viewModelBase = null;
        // The loop does not stop at a match. With duplicate entries the last one decides, and a
        // later entry returning a non-ViewModel resets the result to null.
        for (ViewModelInitializer<?> entry : this.initializers) {
            if (Intrinsics.areEqual(entry.clazz, cls)) {
                Object invoke = entry.initializer.invoke(creationExtras);
                viewModelBase = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        // No matching initializer, or one returning something other than a ViewModel, ends
        // here.
        if (viewModelBase == null) {
            throw new IllegalArgumentException(CommonUtils.newBuilder("No initializer set for given class ").append(cls.getName()).toString());
        }
        return (T) viewModelBase;
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Only the CreationExtras overload can build a ViewModel, so callers must pass extras.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
