/*
 * Queries the set-top box OTT status off the UI thread, handing over a callback that wraps this
 * task and its listener.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyneria.iq.mobil.GlobalState;

public final class OttStatusTask extends AsyncTask<Void, Void, Void> {
    public final DcdOutputOwner.DcdOutputListener callback;

    public OttStatusTask(DcdOutputOwner.DcdOutputListener dcdOutputListener) {
        this.callback = dcdOutputListener;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        GlobalState.getInstance().setTopBox.getSetTopBoxProperties().ottStatus(new OttStatusCallback(this));
        return null;
    }
}
