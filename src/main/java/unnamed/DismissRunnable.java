package unnamed;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * One delayed action, chosen by kind: 13 rebuilds the home pages, 15 ends a page transition and
 * 16 runs the search for the watcher's current text.
 */
public final class DismissRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DismissRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                HomeActivity.showDefaultPageWithoutAnimation((HomeActivity) target);
                break;
            case 15:
                HomeActivity.endPageTransition((HomeActivity) target);
                break;
            default:
                SearchTextWatcher watcher = (SearchTextWatcher) target;
                watcher.fragment.submitSearch(watcher.txt);
                break;
        }
    }
}
