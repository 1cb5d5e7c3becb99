/*
 * Handles clicks on a starting-match screen, with the action code fixed at construction choosing
 * what happens. Action 0 logs a button click under the home page id, labelled with the continue
 * button's text, then finishes the host activity and starts HomeActivity. Any other code lets the
 * fragment handle the click first. It then sends an analytics button event whose path starts with
 * "home" or "menu", depending on the host activity. Both branches report the click to
 * ViewInstrumentation before doing their own work.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StartingMatchClickListener implements View.OnClickListener {

    /**
     * 0 selects the go-to-home branch; every other value takes the default branch.
     */
    public final int action;
    public final StartingMatchFragment fragment;

    public StartingMatchClickListener(StartingMatchFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0:
                StartingMatchFragment current = this.fragment;
                int tab = StartingMatchFragment.defaultTab;
                Objects.requireNonNull(current);
                ViewInstrumentation.onClick(v);

                // The event label is the button's current visible text, read at click time.
                AnalyticsTracker.trackButtonClick(current.getContext(), null, current.buttonContinueBeinConnect.getText().toString(), PageMapping.HOME.id);

                // finish() only schedules the activity's end, so the following getActivity calls
                // still return it and can launch HomeActivity.
                current.getActivity().finish();
                Activity activity = current.getActivity();
                Activity hostActivity = current.getActivity();
                Objects.requireNonNull(hostActivity);
                hostActivity.startActivity(new Intent(activity, HomeActivity.class));
                break;

            default:
                StartingMatchFragment source = this.fragment;
                int selectedTab = StartingMatchFragment.defaultTab;
                Objects.requireNonNull(source);
                ViewInstrumentation.onClick(v);
                source.handleButtonClick();

                List<String> list = new ArrayList<>();
                // The first path segment tells analytics whether the fragment sits in HomeActivity
                // or in some other host.
                if (source.transparentStatusBarActivity instanceof HomeActivity) {
                    list.add("home");
                } else {
                    list.add("menu");
                }

                NavigationPath eventParams = new NavigationPath(list, null);
                // The view's content description is used as the event label and may be null.
                CharSequence descriptionOrTitle = v.getContentDescription();
                AnalyticsEvent event = BannerType.BUTTON.create(eventParams, descriptionOrTitle, null);
                AnalyticsManager.getInstance().trackEvent(event);

                break;
        }
    }
}
