package unnamed;

import androidx.fragment.app.Fragment;

@Deprecated
public final class ViewModelFactories {
    @Deprecated
    public static ViewModelLoader createViewModelForActivity(ActivityContext activityContext, ViewModelLoader.ViewModelFactoryBase viewModelFactoryBase) {
        return new ViewModelLoader(activityContext.getViewModelStore(), viewModelFactoryBase);
    }

    @Deprecated
    public static ViewModelLoader createViewModelForFragment(Fragment fragment, ViewModelLoader.ViewModelFactoryBase viewModelFactoryBase) {
        return new ViewModelLoader(fragment.getViewModelStore(), viewModelFactoryBase);
    }
}
