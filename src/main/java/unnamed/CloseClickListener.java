package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

/**
 * The close buttons of PlayerControlsView: mode 0 closes the player through its close listener,
 * any other mode closes the rich player panel.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final PlayerControlsView controls;
    public final int mode;

    public CloseClickListener(PlayerControlsView controls, int mode) {
        this.controls = controls;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        if (mode == 0) {
            // Without a listener the button does nothing.
            if (controls.onCloseClickListener != null) {
                controls.onCloseClickListener.invoke();
            }
        } else {
            controls.hideRichPlayer();
        }
    }
}
