/*
 * On a click in the remote control screen, reports the click to view instrumentation and opens the
 * set-top box list preferences activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;

public final class SetTopBoxClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        // Uses the fragment's stored context field, so that field must be set before a click
        // arrives.
        Intent intent = new Intent(this.fragment.context, SetTopBoxListPreferencesNew.class);
        this.fragment.startActivity(intent);
    }

    public SetTopBoxClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }
}
