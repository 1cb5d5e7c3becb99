/*
 * Acts as a no-argument Kotlin function that returns Unit, so it can be passed where a () -> Unit
 * callback is expected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Restarts the app at the splash screen in a new, cleared task.
public final class LogoutRedirectAction extends Lambda<Unit> implements Function0<Unit> {

    public final LiveTvPlaybackController host;

    @Override
    public final Unit invoke() {
        Context context = host.getContext();
        // Only an Activity context can start the splash screen and close the task; with any other
        // context the call does nothing.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            Intent intent = new Intent(host.getContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // finishAffinity also closes the activities below this one that share its affinity.
            activity.finishAffinity();
        }

        return Unit.INSTANCE;
    }

    public LogoutRedirectAction(LiveTvPlaybackController host) {
        // 0 is the arity passed to Kotlin's Lambda base.
        super(0);
        this.host = host;
    }
}
