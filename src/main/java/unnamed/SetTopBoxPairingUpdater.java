/*
 * A Runnable that finds the list row showing a given set-top box and puts it into a pairing state.
 * It shows the row's progress bar and sets the row's info text to a fixed pairing message. Both
 * views are stored in the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;

public final class SetTopBoxPairingUpdater implements Runnable
{
	public final SetTopBoxListPreferencesNew activity;
	public final ListView listView;
	public final SetTopBoxObject setTopBox;
	public final String pairingText;

	public SetTopBoxPairingUpdater(final SetTopBoxListPreferencesNew activity, final ListView adapterRightToLeftRail, final SetTopBoxObject item)
	{
		this.activity = activity;
		this.listView = adapterRightToLeftRail;
		this.setTopBox = item;
		this.pairingText = ("E\u015fle\u015ftiriliyor...");
	}

	@Override
	public final void run()
	{
		final SetTopBoxAdapter adapter = (SetTopBoxAdapter) this.listView.getAdapter();
        final int index = adapter.items.indexOf(this.setTopBox);
        // getChildAt takes a position relative to the first visible row and returns null for a row
        // that is off screen; getView then gets null as the view to reuse.
        final View view = this.listView.getChildAt(index - this.listView.getFirstVisiblePosition());
		// An item missing from the adapter (index -1) ends the run without touching any view.
		final View view2 = (index > -1) ? adapter.getView(index, view, this.listView) : null;
		if (view2 == null)
		{
			return;
        }
        this.activity.progressBar = ((ProgressBar) view2.findViewById(R.id.prgsPairingProcess));
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.progressBar.postInvalidate();
		this.activity.emptyText = ((TextViewRoboto) view2.findViewById(R.id.txtVwSetTopBoxPairedInfo));
		// The info text view may be absent from the row layout; the progress bar is assumed
		// present.
		if (this.activity.emptyText != null)
		{
			this.activity.emptyText.setText(this.pairingText);
			this.activity.emptyText.setVisibility(View.VISIBLE);
			this.activity.emptyText.postInvalidate();
		}
	}
}
