/*
 * Leaves the reset-mail screen for HomeActivity and finishes this activity so it does not stay in
 * the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyneria.iq.mobil.ForgotPasswordWithActivationMessageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * Home button of the reset-mail screen: back to Home, closing the screens above it.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final ForgotPasswordWithActivationMessageActivity activity;

    public HomeClickListener(ForgotPasswordWithActivationMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With CLEAR_TOP, if a HomeActivity is already in the task, the activities above it are
        // closed rather than another Home being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
