package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdOutput;
import com.cyneria.dcdsdk.data.DcdTriggerMediaPlayerStatus;
import com.cyneria.dcdsdk.data.IDcdTrigger;
import com.cyneria.tod.mobil.R;

/**
 * Shows the box's media player status triggers on the cast view: the status decides the next
 * play/pause command and the button, and the buffering spinner is hidden once the box answers.
 */
public final class OttTriggerCallback {
    public final CastPlayerView castPlayerView;

    public OttTriggerCallback(CastPlayerView castPlayerView) {
        this.castPlayerView = castPlayerView;
    }

    public void onTrigger(IDcdTrigger trigger) {
        if (!(trigger instanceof DcdTriggerMediaPlayerStatus)) {
            return;
        }
        DcdOutput.DcdOutputStatus status = ((DcdTriggerMediaPlayerStatus) trigger).getStatus();
        castPlayerView.setOutputStatus(status);
        castPlayerView.updatePlayPauseButton(status);
        castPlayerView.findViewById(R.id.bufferingView).setVisibility(View.GONE);
    }
}
