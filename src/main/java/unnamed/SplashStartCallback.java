package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

import java.util.Objects;

/**
 * Picks the screen that follows the splash from the start-mode response. overrideStartMode
 * replaces the fallback mode 0 and other unhandled modes with 3.
 */
public final class SplashStartCallback extends ApiResponseObserver<StartModeResponse> {
    public final boolean overrideStartMode;
    public final SplashActivity splashActivity;
    public final boolean showSplash;

    @Override
    public final void onResult(StartModeResponse startModeResponse, ErrorModel error) {
        // The base class is notified only when there is no error.
        if (error == null) {
            super.onResult(startModeResponse, null);
        }
        GlobalState.getInstance().firstLaunch = this.overrideStartMode;
        // A failure without a response (onError) finishes the splash activity, then routes.
        if (startModeResponse == null && error != null) {
            this.splashActivity.finish();
            if (this.overrideStartMode) {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 3);
            } else {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 0);
            }
        } else if (Objects.requireNonNull(startModeResponse).getStartMode() == 1) {
            SplashActivity splashActivity2 = this.splashActivity;
            // A pending action takes precedence over opening home, and that path leaves the splash
            // activity open.
            if (splashActivity2.isNotification) {
                splashActivity2.openStartScreen();
            } else if (AppUtils.isLoggedIn(splashActivity2.getApplicationContext())) {
                this.splashActivity.startActivity(new Intent(this.splashActivity, HomeActivity.class));
                this.splashActivity.finish();
            } else {
                SplashActivity.openNextScreen(this.splashActivity, this.showSplash, startModeResponse.getStartMode());
                this.splashActivity.finish();
            }
        } else if (startModeResponse.getStartMode() == 2) {
            SplashActivity splashActivity3 = this.splashActivity;
            splashActivity3.startActivity(new Intent(splashActivity3, DisasterPageActivity.class));
            this.splashActivity.finish();
        } else if (this.overrideStartMode) {
            SplashActivity.openNextScreen(this.splashActivity, this.showSplash, 3);
            this.splashActivity.finish();
        } else {
            SplashActivity.openNextScreen(this.splashActivity, this.showSplash, startModeResponse.getStartMode());
            this.splashActivity.finish();
        }
    }

    public SplashStartCallback(SplashActivity splashActivity2, Context context, boolean z, boolean z2) {
        super(context);
        this.splashActivity = splashActivity2;
        this.overrideStartMode = z;
        this.showSplash = z2;
    }
}
