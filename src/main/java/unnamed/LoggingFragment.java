/*
 * Fragment base that prints a line when created. Whenever it is unhidden, it sets its user-visible
 * hint and reports the page and screen to two tracking singletons.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LoggingFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("MAXXXXXX fragment created " + this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is inverted into the visibility hint, and tracking runs only when the
        // fragment becomes visible.
        boolean userVisibleHint = !hidden;
        setUserVisibleHint(userVisibleHint);
        if (userVisibleHint) {
            PageTracker.getInstance().trackPage(this);
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }
}
