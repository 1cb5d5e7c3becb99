package unnamed;

/**
 * Builds view models only from the initializers given, matched by exact class.
 */
public final class ViewModelInitializerFactory implements ViewModelLoader.ViewModelFactoryBase {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModelBase> T create(Class<T> cls, CreationExtras creationExtras) {
        ViewModelBase viewModelBase = null;
        // Does not stop at the first match. Every initializer for the class runs, and the last
        // result wins.
        for (ViewModelInitializer<?> entry : this.initializers) {
            if (Intrinsics.areEqual(entry.clazz, cls)) {
                Object invoke = entry.initializer.invoke(creationExtras);
                viewModelBase = invoke instanceof ViewModelBase ? (ViewModelBase) invoke : null;
            }
        }
        // No matching initializer, or one returning something other than a ViewModelBase, ends
        // here.
        if (viewModelBase == null) {
            throw new IllegalArgumentException(CommonUtils.newBuilder("No initializer set for given class ").append(cls.getName()).toString());
        }
        return (T) viewModelBase;
    }

    @Override
    public ViewModelBase create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
