/*
 * Runs ottPlay on the global set-top-box properties off the main thread through AsyncTask, passing
 * a new ParsingHelpers and returning null.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyneria.iq.mobil.GlobalState;

public final class OttPlayTask extends AsyncTask<Void, Void, Void> {
    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] voidArr) {
        GlobalState.getInstance().setTopBox.getSetTopBoxProperties().ottPlay(new ParsingHelpers());
        return null;
    }
}
