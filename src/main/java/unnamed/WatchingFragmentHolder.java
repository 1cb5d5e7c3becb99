package unnamed;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch.ContinueWatchingFragment;

/**
 * Presenter of the continue-watching row: the observers of its view model reach the fragment
 * through it.
 */
public final class WatchingFragmentHolder {

    public final ContinueWatchingFragment fragment;

    public WatchingFragmentHolder(ContinueWatchingFragment fragment) {
        this.fragment = fragment;
    }
}
