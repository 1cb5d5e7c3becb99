/*
 * Runs an OTT seek to a fixed position on a background thread through the global set-top box
 * properties. The seek call gets a DcdResultHandler built from this task, and the task also holds
 * the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyneria.iq.mobil.GlobalState;

public final class OttSeekTask
        extends AsyncTask {

    public final int         seekPosition;
    public final DcdOutputOwner.DcdOutputListener callback;
    @Override
    public final Object doInBackground( final Object[] params ) {
        GlobalState.getInstance()
                .setTopBox
                .getSetTopBoxProperties()
                .ottSeek( this.seekPosition, new DcdResultHandler( this ) );
        // The task produces no value of its own.
        return null;
    }

    public OttSeekTask( final int seekPosition, final DcdOutputOwner.DcdOutputListener callback ) {
        super();
        this.seekPosition = seekPosition;
        this.callback     = callback;
    }

}
