/*
 * Handles clicks for a MenuDetailFragment, with behavior chosen by actionType, and each path first
 * passes the view to ViewInstrumentation.onClick. Type 0 requests the menu from the API, observes
 * the response on the main thread and hands it to a MenuDetailCallback bound to the fragment and
 * its context. Any other type lets the fragment handle the button, builds a navigation path from
 * the fragment's tracking source and tracks a button event carrying the view's content
 * description.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuNewResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.util.OpenHashSet;

public final class MenuClickListener implements View.OnClickListener {
    public final int actionType;

    public final MenuDetailFragment fragment;

    public MenuClickListener(MenuDetailFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                int i = MenuDetailFragment.DEFAULT_TAB_INDEX;
                ViewInstrumentation.onClick(view);

                MenuDetailFragment menuFragment = this.fragment;
                Single<MenuNewResponse> request =
                        ApiClient.getService().getMenuNew().observeOn(AndroidSchedulers.mainThread());
                // requireContext throws if the fragment is no longer attached, so a click after
                // detach fails here, before the request is subscribed.
                MenuDetailCallback callback = new MenuDetailCallback(menuFragment, menuFragment.requireContext());
                request.subscribe(callback);
                try {
                    new OpenHashSet<>(16).add(callback);
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                int i1 = MenuDetailFragment.DEFAULT_TAB_INDEX;
                ViewInstrumentation.onClick(view);
                this.fragment.handleButtonClick();
                NavigationPath.NavigationPathBuilder navigationPathBuilder = new NavigationPath.NavigationPathBuilder();
                this.fragment.setTrackingSource(navigationPathBuilder);
                NavigationPath navigationPath = navigationPathBuilder.build();
                AnalyticsManager.getInstance().trackEvent(BannerType.BUTTON.create(navigationPath, view.getContentDescription(), null));
                return;
        }
    }
}
