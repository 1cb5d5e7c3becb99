/*
 * Deprecated helpers that build a ViewModelProvider from an activity's or fragment's
 * ViewModelStore and a given factory.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

@Deprecated
public final class ViewModelFactories {
    @Deprecated
    public static ViewModelProvider createViewModelForActivity(AppCompatActivity activityContext, ViewModelProvider.Factory viewModelFactoryBase) {
        // ViewModels come from the activity's store, so they are shared by everything using that
        // activity's store.
        return new ViewModelProvider(activityContext.getViewModelStore(), viewModelFactoryBase);
    }

    @Deprecated
    public static ViewModelProvider createViewModelForFragment(Fragment fragment, ViewModelProvider.Factory viewModelFactoryBase) {
        return new ViewModelProvider(fragment.getViewModelStore(), viewModelFactoryBase);
    }
}
