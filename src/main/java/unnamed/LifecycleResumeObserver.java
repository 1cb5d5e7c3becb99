/*
 * Reports each resumed lifecycle owner to a PageTracker as a page view. Fragments are skipped when
 * they or any ancestor fragment have a false user-visible hint. Other owners, such as activities,
 * are tracked on every resume.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleResumeObserver implements LifecycleEventObserver {

    public final PageTracker visibilityHandler;

    public LifecycleResumeObserver (PageTracker pageTracker) {
        this.visibilityHandler = pageTracker;
    }

    @Override
    public final void onStateChanged(LifecycleOwner liveData, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A fragment is only tracked when it and all of its parents are visible to the user
            if (liveData instanceof Fragment) {
                for (Fragment fragment = (Fragment) liveData; fragment != null; fragment = fragment.getParentFragment()) {
                    if (!fragment.getUserVisibleHint()) {
                        return;
                    }
                }
            }
            // Non-fragment owners reach this call directly; fragments reach it only after every
            // fragment in the parent chain has passed the check.
            visibilityHandler.trackPage(liveData);
        }
    }
}
