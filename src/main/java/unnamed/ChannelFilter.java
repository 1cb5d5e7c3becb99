/*
 * Filters a ChannelListAdapter's channels by a case-insensitive substring match on channel names,
 * then swaps the matches into the adapter's visible list. performFiltering searches
 * adapter.filteredChannels, which it seeds from adapter.channels on first use and then keeps as
 * the base list. publishResults writes each result into adapter.channels and refreshes the view.
 */
package unnamed;

import android.widget.Filter;

import com.cyneria.iq.models.LiveChannelsObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ChannelFilter extends Filter {
   public final ChannelListAdapter adapter;

   public ChannelFilter(ChannelListAdapter adapter) {
      this.adapter = adapter;
   }

   public final FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults = new FilterResults();
      ArrayList filtered = new ArrayList();
      // The first run copies the reference of the visible list, so later filters search that base
      // list rather than the narrowed results published into channels.
      if (this.adapter.filteredChannels == null) {
         this.adapter.filteredChannels = this.adapter.channels;
      }

      if (constraint != null && constraint.length() != 0) {
         Iterator iterator = ((ArrayList) this.adapter.filteredChannels).iterator();

         while (iterator.hasNext()) {
            LiveChannelsObject channel = (LiveChannelsObject) iterator.next();
            // A name matches if it contains the query after both are lowercased under English
            // rules or under Turkish rules. For example, name "IŞIK" and query "ışık" fail the
            // English pass ("işik") but match the Turkish one ("ışık").
            if (channel.getChannelName().toLowerCase(Locale.ENGLISH)
                    .contains(constraint.toString().toLowerCase(Locale.ENGLISH))
                    || channel.getChannelName().toLowerCase(new Locale("tr"))
                    .contains(constraint.toString().toLowerCase(new Locale("tr")))) {
               filtered.add(channel);
            }
         }

         filterResults.values = filtered;
         filterResults.count = filtered.size();
      } else {
         filterResults.count = this.adapter.filteredChannels.size();
         filterResults.values = this.adapter.filteredChannels;
      }

      return filterResults;
   }

   public final void publishResults(CharSequence constraint, FilterResults results) {
      this.adapter.channels = (List) results.values;
      this.adapter.notifyDataSetChanged();
   }
}
