package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyneria.iq.mobil.ForgotPasswordWithActivationMessageActivity;
import com.cyneria.iq.mobil.LoginActivity;

/**
 * Login button of the reset-mail screen: back to the login screen (keeping whether it was opened
 * for a starting match), closing the screens above it.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final ForgotPasswordWithActivationMessageActivity activity;

    public LoginClickListener(ForgotPasswordWithActivationMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("EXTRA_MATCH_BEGINS", activity.matchBegins);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
