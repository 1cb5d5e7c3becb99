/*
 * Click handler for the landing page's packages button: it reports the click to view
 * instrumentation and to analytics with the button's label and the PACKAGES page id, then opens
 * LoginWebActivity with ApiEndpoints.landingIndexUrl in the "load_url" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;

public final class PackagesClickListener implements View.OnClickListener {
    public final LandingPageActivity activity;

    @Override
    public final void onClick(View view) {
        // Instrumentation runs first, so it records the click even if a later step throws.
        ViewInstrumentation.onClick(view);
        LandingPageActivity landingPageActivity = this.activity;
        // The label is read at click time, so the tracked name follows whatever text the button
        // shows then.
        AnalyticsTracker.trackButtonClick(landingPageActivity, null, landingPageActivity.buttonPackages.getText().toString(), PageMapping.PACKAGES.id);
        LandingPageActivity landingPageActivity2 = this.activity;
        Intent intent = new Intent(landingPageActivity2, LoginWebActivity.class);
        intent.putExtra("load_url", ApiEndpoints.landingIndexUrl);
        this.activity.startActivity(intent);
    }

    public PackagesClickListener(LandingPageActivity landingPageActivity) {
        this.activity = landingPageActivity;
    }
}
