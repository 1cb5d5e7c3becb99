/*
 * Adapts two callback types to static HomeActivity handlers. An Rx Consumer emission shows the
 * default page and ignores the value, while a LiveData change is passed on as a ListAction.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

import io.reactivex.functions.Consumer;

public final class HomeActivityCallback implements Observer<Object>, Consumer<Object> {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void accept(Object object) {
        HomeActivity.showDefaultPage(activity);
    }

    @Override
    public final void onChanged(Object object) {
        // A value that is not a ListAction throws ClassCastException.
        HomeActivity.onActionReceived(activity, (ListAction) object);
    }
}
