/*
 * Binds a list of live channels to grid cells, each showing a channel logo loaded over the network
 * and the channel name in a Roboto font. getView reuses cells through a ViewHolder stored as the
 * view tag, sizes the logo from the landscape cell size, and sets a click listener on the logo.
 * The listener opens the daily TV guide screen for that channel and passes the channel's name,
 * number, id and category through intent extras. The shared Volley image loader is fetched in the
 * constructor and fetched again for each bound cell.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.LiveChannelsTvGuideDailyActivity;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.List;

public final class ChannelGuideAdapter extends BaseAdapter {
    public List<LiveChannelsObject> channels;
    public Context context;

    public ChannelGuideAdapter(Context context, List channels) {
        this.context = context;
        this.channels = channels;

        // The returned loader is not kept; getView asks VolleyManager for it again on every bind.
        VolleyManager.getInstance(context).getImageLoader();
    }

    @Override
    public final int getCount() {
        return this.channels.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.channels.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Channel ids are held as strings, so parseLong throws NumberFormatException for any id
        // that is not a plain decimal number; for example "123" gives 123.
        return Long.parseLong(this.channels.get(i).getChannelId());
    }

    @Override
    @SuppressLint("NewApi")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final LiveChannelsObject itemText = this.channels.get(i);

        // A null view means there is no recycled cell, so one is inflated and its child views are
        // looked up once and cached in the holder. A recycled cell takes its holder back from the
        // tag instead.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_gridview_tv_guide, viewGroup, false);
            viewHolder.channelLogo = view.findViewById(R.id.imgChannelLogo);
            viewHolder.channelName = view.findViewById(R.id.txtChannel);
            // The font is read from assets once per inflated cell, not on every bind, because it
            // is cached in the holder.
            viewHolder.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Regular.ttf");
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String imageUrl = AnalyticsTracker.buildImageUrl(itemText.getChannelImage());
        viewHolder.channelName.setTypeface(viewHolder.typeface);
        viewHolder.channelName.setText(itemText.getChannelName());

        // getLandscapeCellSize is called twice: index 0 supplies the logo width and index 1 its
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.getLandscapeCellSize(this.context)[0].intValue(), AppUtils.getLandscapeCellSize(this.context)[1].intValue());
        viewHolder.channelLogo.setLayoutParams(layoutParams);

        // The placeholder picture is shown until the logo at this URL has loaded.
        viewHolder.channelLogo.setDefaultImageResId(R.drawable.ic_action_content_picture);
        viewHolder.channelLogo.setImageUrl(imageUrl, VolleyManager.getInstance(this.context).getImageLoader());
        // A new listener is set on every bind and replaces the one from the cell's previous
        // channel, so the captured itemText matches the row being shown.
        viewHolder.channelLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewInstrumentation.onClick(view);
                Intent intent = new Intent(ChannelGuideAdapter.this.context, LiveChannelsTvGuideDailyActivity.class);
                intent.putExtra("com.cyneria.iq.extra_page_title", itemText.getChannelName());
                intent.putExtra("com.cyneria.iq.extra_channelno", itemText.getChannelNo());
                intent.putExtra("com.cyneria.iq.extra_channelid", itemText.getChannelId());
                intent.putExtra("com.cyneria.iq.extra_channel_cat_id", itemText.getChannelCategoryId());
                // The channel's category id is sent under two keys, once as the channel category
                // and once as the selected menu category.
                intent.putExtra("com.cyneria.iq.extra_selected_menu_categoryid", itemText.getChannelCategoryId());
                // Screens opened from this grid are always told that the channel cannot be watched
                // live.
                intent.putExtra("com.cyneria.iq.extra_programme_can_watch_live_tv", false);
                intent.putExtra("com.cyneria.iq.extra_channel_cat_name", itemText.getChannelCategoryName());
                ChannelGuideAdapter.this.context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Caches one cell's logo view, name view and font so that recycled cells skip findViewById and
     * asset loading.
     */
    public final class ViewHolder {
        public NetworkImageView channelLogo;
        public TextView channelName;
        public Typeface typeface;
    }
}
