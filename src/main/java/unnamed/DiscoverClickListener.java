package unnamed;

import android.content.Intent;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * Landing page "discover" button: the user goes on to the home screen without logging in.
 */
public final class DiscoverClickListener implements View.OnClickListener {
    public final LandingPageActivity activity;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        // Records the click, with the button's current text and the home page id, before leaving
        // the page.
        AnalyticsTracker.trackButtonClick(this.activity, null, this.activity.buttonDiscoverContents.getText().toString(), PageMapping.HOME.id);
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
    }

    public DiscoverClickListener(LandingPageActivity landingPageActivity) {
        this.activity = landingPageActivity;
    }
}
