/*
 * Runs on the UI thread once no pairing attempt is left to try: it rebuilds the paired and
 * unpaired lists, then shows the pairing-error dialog.
 */
package com.cyneria.iq.mobil;

import com.cyneria.tod.mobil.R;

public final class PairErrorRunnable implements Runnable
{
	final public PairingListener listener;	
	
	public PairErrorRunnable(PairingListener pairingListener)
	{
		listener = pairingListener;
	}
	
	public void run()
	{
		listener.activity.refreshLists();
		SetTopBoxListPreferencesNew.showMessageDialog(listener.activity,  listener.activity.activity.getString(R.string.remote_controller_error_paired_message));
	}
}
