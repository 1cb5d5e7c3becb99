/*
 * Captures the activity, the new page and the smoothness flag when it is created. When run, it
 * hands them to the static HomeActivity.finishPageTransition, so the values from posting time are
 * used.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * Runs once the page transaction has committed and finishes that transition.
 */
public final class PageTransitionCallback implements Runnable {
    public final HomeActivity activity;
    public final boolean isSmoothTransition;
    public final HomeActivity.HomePage newPage;

    public PageTransitionCallback(HomeActivity activity, boolean isSmoothTransition, HomeActivity.HomePage newPage) {
        this.activity = activity;
        this.isSmoothTransition = isSmoothTransition;
        this.newPage = newPage;
    }

    @Override
    public final void run() {
        // The fourth argument is always -1 for transitions that this callback finishes.
        HomeActivity.finishPageTransition(activity, isSmoothTransition, newPage, -1);
    }
}
