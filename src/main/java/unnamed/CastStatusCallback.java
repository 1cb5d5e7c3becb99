package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdError;
import com.cyneria.dcdsdk.DcdOutput;
import com.cyneria.luigiPlayer.player.controls.TimeBarView;
import com.cyneria.tod.mobil.R;

/**
 * Takes the box's status that the cast view polls every second: its play status decides the next
 * play/pause command and the button, its offset (whole seconds) moves the time bar unless the user
 * scrubs, and the buffering spinner is hidden once the box answers.
 */
public final class CastStatusCallback implements DcdOutputOwner.DcdOutputListener {
    public final CastPlayerView castPlayerView;

    public CastStatusCallback(CastPlayerView castPlayerView) {
        this.castPlayerView = castPlayerView;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof DcdOutput)) {
            return;
        }
        DcdOutput output = (DcdOutput) result;
        DcdOutput.DcdOutputStatus status = output.getStatus();
        castPlayerView.setOutputStatus(status);
        castPlayerView.updatePlayPauseButton(status);
        castPlayerView.findViewById(R.id.bufferingView).setVisibility(View.GONE);
        TimeBarView timeBarView = castPlayerView.findViewById(R.id.timeBarView);
        if (!timeBarView.isScrubbing()) {
            timeBarView.setCurrentTime(output.getOffset() * 1000L);
        }
    }

    @Override
    public void onError(DcdError error) {
    }
}
