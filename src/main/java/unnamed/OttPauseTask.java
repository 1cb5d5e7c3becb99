package unnamed;

import android.os.AsyncTask;

import com.cyneria.iq.mobil.GlobalState;

/**
 * Pauses the box's OTT playback; the box's answer (its DcdOutput) or the error goes to callback.
 */
public final class OttPauseTask extends AsyncTask<Void, Void, Void> {
    public final DcdOutputOwner.DcdOutputListener callback;

    public OttPauseTask(DcdOutputOwner.DcdOutputListener callback) {
        this.callback = callback;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        // Needs GlobalState to hold a set-top box before the task runs.
        GlobalState.getInstance().setTopBox.getSetTopBoxProperties().ottPause(new CallbackWrapper(this.callback, 7));
        return null;
    }
}
