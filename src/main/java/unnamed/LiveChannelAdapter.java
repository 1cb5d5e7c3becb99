/*
 * Shows live channels in a list view, one recycled row per channel with its name and logo. getView
 * inflates a row only when none can be reused and caches the two child views in a
 * ChannelViewHolder stored in the row's tag, so reused rows are rebound without new lookups.
 * getItemId turns the channel's id string into a number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.List;

public final class LiveChannelAdapter extends BaseAdapter {
    /**
     * Held as given; the adapter reads this list directly on every call.
     */
    public List<LiveChannelsObject> channels;
    public Context context;

    public LiveChannelAdapter(Context c, List<LiveChannelsObject> channels) {
        this.context = c;
        this.channels = channels;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View inflatedView;
        ChannelViewHolder holder;
        if (convertView == null) {
            holder = new ChannelViewHolder();
            inflatedView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_of_main_screen_livetv_list, parent, false);
            holder.channelLogo = inflatedView.findViewById(R.id.itemChannelLogo);
            holder.channelDescription = inflatedView.findViewById(R.id.itemChannelDescription);
            inflatedView.setTag(holder);
        } else {
            inflatedView = convertView;
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // A position past the end of the list returns the row without rebinding it, so a reused
        // row keeps its old contents.
        if (channels.size() <= position) {
            return inflatedView;
        }
        LiveChannelsObject item = channels.get(position);
        holder.channelDescription.setText(item.getChannelName());
        holder.channelDescription.setContentDescription(item.getChannelName());
        // The default picture is set before the URL, so an empty or failed load falls back to it.
        holder.channelLogo.setDefaultImageResId(R.drawable.ic_action_content_picture);
        holder.channelLogo.setContentDescription(item.getChannelName());
        String imageUrl = AnalyticsTracker.buildImageUrl(item.getChannelImage());
        // An empty URL shows the default picture set above.
        if (!imageUrl.isEmpty()) {
            holder.channelLogo.setImageUrl(imageUrl, VolleyManager.getInstance(this.context).getImageLoader());
        } else {
            // Passing null makes a reused row drop the previous channel's logo instead of keeping
            // it.
            holder.channelLogo.setImageUrl(null, VolleyManager.getInstance(this.context).getImageLoader());
        }
        return inflatedView;
    }

    @Override
    public final int getCount() {
        return this.channels.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.channels.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // A channel id that is not numeric makes parseLong throw NumberFormatException.
        return Long.parseLong(this.channels.get(position).getChannelId());
    }

    public final class ChannelViewHolder {
        public NetworkImageView channelLogo;
        public TextView channelDescription;
    }
}
