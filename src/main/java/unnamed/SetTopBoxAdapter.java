/*
 * Adapts a list of set-top boxes to rows that show each device's name, a paired label and a remote
 * icon. The list is kept in items instead of being passed to ArrayAdapter, so getCount, getItem
 * and getPosition are overridden to read it. getView binds each row through a ViewHolder stored in
 * the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;

import java.util.List;

public final class SetTopBoxAdapter extends ArrayAdapter
{
	//UI Elements
	public final class ViewHolder
	{
		public TextViewRoboto nameView;
		public TextViewRoboto pairedInfoView;
		public ImageView remoteImageView;
	}

	public List<SetTopBoxObject> items;
	public Context context;
	public Boolean showRemote;

	public SetTopBoxAdapter( Context context, List<SetTopBoxObject> objects, Boolean showRemote )
	{
		// Only the layout id goes to the superclass, which leaves ArrayAdapter's own storage
		// empty; every lookup goes through items.
		super( context, R.layout.item_of_settopbox_listview );
		this.items = objects;
		this.context = context;
		this.showRemote = showRemote;
	}

	@Override
	public final int getPosition( Object item )
	{
		// Returns -1 when the item is not in items, as List.indexOf does.
		return this.items.indexOf( (SetTopBoxObject)item );
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		View rowView = convertView;

		if ( rowView == null )
		{
			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			rowView = inflater.inflate( R.layout.item_of_settopbox_listview, parent, false );

			holder.nameView = (TextViewRoboto)rowView.findViewById( R.id.txtVwPairedSetTopBoxName );
			holder.pairedInfoView = (TextViewRoboto)rowView.findViewById( R.id.txtVwSetTopBoxPairedInfo );
			holder.remoteImageView = (ImageView)rowView.findViewById( R.id.imgRemoteController );

			rowView.setTag( holder );
		}
		else
		{
			holder = (ViewHolder)rowView.getTag();
		}

		holder.nameView.setText( this.items.get( position ).getDeviceName() );
		// The paired label is hidden first on every bind, so a recycled row does not keep a
		// previous row's visibility.
		holder.pairedInfoView.setVisibility( View.GONE );
		if ( this.items.get( position ).IsPaired() )
		{
			holder.pairedInfoView.setVisibility( View.VISIBLE );
		}

		// The remote icon is only ever hidden, never shown again; because showRemote is fixed per
		// adapter, every row gets the same state.
		if ( !this.showRemote )
			holder.remoteImageView.setVisibility( View.GONE );

		return rowView;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem( int position )
	{
		return this.items.get( position );
	}
}
