/*
 * Decides where the splash screen goes next from the server's start-mode answer. A failure with no
 * response opens the next screen with mode 3 when overrideStartMode is set, and with mode 0
 * otherwise. Mode 1 opens the start screen for notification launches, home for a logged-in user,
 * or the next screen otherwise. Mode 2 opens the disaster page. Any other mode uses 3 when
 * overriding, and the response's own mode otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

import java.util.Objects;

public final class SplashStartCallback extends ApiResponseObserver<StartModeResponse> {
    public final boolean overrideStartMode;
    public final SplashActivity splashActivity;
    public final boolean showSplash;

    @Override
    public final void onResult(StartModeResponse startModeResponse, ErrorModel error) {
        // The superclass result handling runs only when there is no error.
        if (error == null) {
            super.onResult(startModeResponse, null);
        }
        // This is written before any routing, on failure as well as on success.
        GlobalState.getInstance().firstLaunch = this.overrideStartMode;
        // A failure without a response (onError) finishes the splash activity, then routes.
        if (startModeResponse == null && error != null) {
            // Unlike the other branches, this one finishes the activity before opening the next
            // screen.
            this.splashActivity.finish();
            if (this.overrideStartMode) {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 3);
            } else {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 0);
            }
        } else if (Objects.requireNonNull(startModeResponse).getStartMode() == 1) {
            SplashActivity activity = this.splashActivity;
            // Notification launches go to the start screen, and this branch does not call finish
            // itself.
            if (activity.isNotification) {
                activity.openStartScreen();
            } else if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                this.splashActivity.startActivity(new Intent(this.splashActivity, HomeActivity.class));
                this.splashActivity.finish();
            } else {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, startModeResponse.getStartMode());
                this.splashActivity.finish();
            }
        } else if (startModeResponse.getStartMode() == 2) {
            SplashActivity activity = this.splashActivity;
            activity.startActivity(new Intent(activity, DisasterPageActivity.class));
            this.splashActivity.finish();
        } else if (this.overrideStartMode) {
            SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 3);
            this.splashActivity.finish();
        } else {
            SplashActivity.openNextScreen(this.splashActivity, this.showSplash, startModeResponse.getStartMode());
            this.splashActivity.finish();
        }
    }

    public SplashStartCallback(SplashActivity splashActivity, Context context, boolean overrideStartMode, boolean showSplash) {
        super(context);
        this.splashActivity = splashActivity;
        this.overrideStartMode = overrideStartMode;
        this.showSplash = showSplash;
    }
}
