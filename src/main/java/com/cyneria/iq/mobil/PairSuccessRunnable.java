/*
 * Runs on the UI thread after a set-top box pairs: it rebuilds both lists, clears the paired flag
 * on every other box in them, then shows the success dialog.
 */
package com.cyneria.iq.mobil;

import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;

import java.util.Iterator;

public final class PairSuccessRunnable implements Runnable
{
	final public PairingListener listener;	
	
	public PairSuccessRunnable(PairingListener pairingListener)
	{
		listener = pairingListener;
	}
	
	public void run()
	{
		SetTopBoxListPreferencesNew owner = listener.activity;
		owner.refreshLists();
		SetTopBoxObject pairedBox = listener.setTopBox;
		Iterator boxIterator = owner.pairedObjects.iterator();

		SetTopBoxObject box;
		// Boxes are compared by reference, so only the exact object this listener was built for
		// keeps its flag. Both lists are swept because that box may sit in either one.
		while(boxIterator.hasNext()) {
		 box = (SetTopBoxObject)boxIterator.next();
		if(box != pairedBox) {
		 box.setIsPaired(false);
		}
		}

		boxIterator = owner.nonPairedObjects.iterator();

		while(boxIterator.hasNext()) {
		 box = (SetTopBoxObject)boxIterator.next();
		if(box != pairedBox) {
		 box.setIsPaired(false);
		}
		}

		SetTopBoxListPreferencesNew.showMessageDialog(owner, owner.activity.getString(R.string.remote_controller_successful_paired_message));	
	}
}
