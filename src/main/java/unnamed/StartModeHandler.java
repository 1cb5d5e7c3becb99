package unnamed;

import androidx.lifecycle.Observer;

import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;

/**
 * The disaster screen's listener: a start mode answer goes to handleStartMode, and a login or
 * logout posted through TextHelper switches its login and logout buttons.
 */
public final class StartModeHandler implements DisasterPageActivity.StartModeListener, Observer<ListAction> {
    public final DisasterPageActivity activity;

    public StartModeHandler(DisasterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartModeResult(int startMode, StartModeResponse startModeResponse) {
        activity.handleStartMode(startModeResponse);
    }

    @Override
    public final void onChanged(ListAction action) {
        if (action == ListAction.LOGIN_COMPLETED || action == ListAction.LOGOUT_COMPLETED) {
            activity.updateLoginButtons();
        }
    }
}
