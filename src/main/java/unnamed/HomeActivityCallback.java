package unnamed;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

public final class HomeActivityCallback implements ValueConsumer, Callback2 {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void accept(Object object) {
        HomeActivity.showDefaultPage(activity);
    }

    @Override
    public final void onValue(Object object) {
        // The value must be a ListAction; any other type throws ClassCastException here.
        HomeActivity.handleEvent(activity, (ListAction) object);
    }
}
