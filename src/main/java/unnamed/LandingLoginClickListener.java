/*
 * Handles a tap on the landing page's login button: it reports the tap to instrumentation, then
 * logs an analytics click with the button's current label and the login page id, then opens
 * LoginActivity with false.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.landing.LandingPageActivity;

public final class LandingLoginClickListener implements View.OnClickListener {
    public final LandingPageActivity landingActivity;

    @Override
    public void onClick(View v) {
        ViewInstrumentation.onClick(v);
        AnalyticsTracker.trackButtonClick(this.landingActivity, null, this.landingActivity.buttonLogin.getText().toString(), PageMapping.LOGIN.id);
        LoginActivity.launch(v.getContext(), false);
    }

    public LandingLoginClickListener(LandingPageActivity activity) {
        this.landingActivity = activity;
    }
}
