/*
 * Handles clicks for an InboxFragment, and both paths report the click to ViewInstrumentation
 * first. Kind 0 switches the inbox to selection mode: it hides the notification container, shows
 * the cancel and selection bars, and refreshes the list with true. Any other kind sends a back
 * press to the fragment's activity.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

import java.util.Objects;

public final class ViewClickHandler2 implements View.OnClickListener {
    /**
     * 0 selects selection mode; every other value selects back navigation.
     */
    public final int kind;
    public final InboxFragment owner;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                InboxFragment inboxFragment = owner;
                int noFlags = InboxFragment.NO_FLAGS;
                Objects.requireNonNull(inboxFragment);
                ViewInstrumentation.onClick(v);
                inboxFragment.notificationContainer.setVisibility(View.GONE);
                inboxFragment.cancelBar.setVisibility(View.VISIBLE);
                inboxFragment.selectionBar.setVisibility(View.VISIBLE);
                inboxFragment.refreshList(Boolean.TRUE);

                break;
            }

            default: {
                Fragment fragment = owner;

                int noFlags = InboxFragment.NO_FLAGS;

                Objects.requireNonNull(fragment);

                ViewInstrumentation.onClick(v);

                ComponentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and then this throws
                // instead of ignoring the click.
                Objects.requireNonNull(activity);
                activity.onBackPressed();

                break;
            }
        }
    }

    public ViewClickHandler2(InboxFragment inboxFragment, int kind) {
        this.kind = kind;
        owner = inboxFragment;
    }
}
