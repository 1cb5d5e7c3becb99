/*
 * Receives the result of one pairing attempt started by pairDevice. On failure it tries the next
 * box from the activity's shared iterator, so a chain begun by pairFirstDevice walks the paired
 * list in order. When no box is left it posts PairErrorRunnable. On success it posts
 * PairSuccessRunnable and sets the iterator to null, which ends the chain.
 */
package com.cyneria.iq.mobil;

import android.widget.ListView;

import com.cyneria.iq.models.SetTopBoxObject;

import unnamed.RemoteControlHelper;

public final class PairingListener implements RemoteControlHelper.RemoteControlListener 
{

	final public SetTopBoxListPreferencesNew activity;
	final public ListView listView;
	final public SetTopBoxObject setTopBox;

	public void onPairingResult(Boolean isPaired)
	{
		 if(!isPaired)
		 {
			// A null iterator means no chain is running, as after a tap on a single list item, so
			// a failure then shows the error at once.
			if(activity.iterator != null && activity.iterator.hasNext()) {
				activity.pairDevice(listView, activity.iterator.next());
			}
			else{
				activity.runOnUiThread(new PairErrorRunnable(this));
			}
		 }
		else
		{
			activity.runOnUiThread(new PairSuccessRunnable(this));
			activity.iterator = null;
		 }
	}

	public void onDismissed() {}

	public PairingListener(SetTopBoxListPreferencesNew activity, ListView listView, SetTopBoxObject setTopBox) {
		this.activity = activity;
		this.listView = listView;
		this.setTopBox = setTopBox;
	}
}
