/*
 * Backs a channel list view. Each row shows a channel's logo, its name, and the names of its
 * current and next programmes, and its guide button opens the daily TV guide activity for that
 * channel. Rows are read from channels, which ChannelFilter replaces with filtered results, while
 * filteredChannels keeps the unfiltered base list once a filter has run. Inflated rows keep their
 * child views in a ViewHolder stored as the view tag, so recycled rows skip the lookups.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;

import com.android.volley.toolbox.NetworkImageView;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.LiveChannelsTvGuideDailyActivity;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import java.util.List;

public final class ChannelListAdapter extends BaseAdapter implements Filterable {
   public Context context;
   /**
    * Count, items and rows are read from this list. ChannelFilter.publishResults replaces it with
    * each filter result. It may be null, which getCount treats as empty.
    */
   public List<LiveChannelsObject> channels;
   /**
    * Base list for filtering; it stays null until the first filter run copies channels into it.
    */
   public List<LiveChannelsObject> filteredChannels;

   public ChannelListAdapter(Context context, List<LiveChannelsObject> channels) {
      this.context = context;
      this.channels = channels;
   }

   @Override
   public final Object getItem(int position) {
      return this.channels.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // Item ids come from parsing the channel id string, so "42" yields 42 and a non-numeric id
      // throws NumberFormatException.
      return Long.parseLong(this.channels.get(position).getChannelId());
   }

   @Override
   public final int getCount() {
      return this.channels == null ? 0 : this.channels.size();
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      final ViewHolder holder;
      // A null view means no recycled row is available. The layout is then inflated and its child
      // views are looked up once and cached in the tag.
      if (view == null) {
         holder = new ViewHolder();
         LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                 Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.item_of_live_channels_list, parent, false);
         holder.logoView = (NetworkImageView) view.findViewById(R.id.imgChannelLogo);
         holder.nameView = (TextViewRoboto) view.findViewById(R.id.txtVwChannelName);
         holder.nowView = (TextViewRoboto) view.findViewById(R.id.txtVwChannelNow);
         holder.nextView = (TextViewRoboto) view.findViewById(R.id.txtVwChannelNext);
         holder.tvGuideButton = (ImageButton) view.findViewById(R.id.imgButtonChannelTvGuide);
         view.setTag(holder);
      } else {
         holder = (ViewHolder) view.getTag();
      }

      final LiveChannelsObject channel = this.channels.get(position);
      holder.logoView.setDefaultImageResId(R.drawable.ic_action_content_picture);
      holder.logoView.setContentDescription(channel.getChannelName());
      holder.nameView.setText(channel.getChannelName());
      holder.nameView.setContentDescription(channel.getChannelName());

      // Missing programmes clear the text explicitly, because a recycled row would otherwise still
      // show the previous channel's programme.
      if (channel.getNowProgramme() != null) {
         holder.nowView.setText(channel.getNowProgramme().getProgramName());
         holder.nowView.setContentDescription(channel.getNowProgramme().getProgramName());
      } else {
         holder.nowView.setText("");
         holder.nowView.setContentDescription("");
      }

      if (channel.getNextProgramme() != null) {
         holder.nextView.setText(channel.getNextProgramme().getProgramName());
         holder.nextView.setContentDescription(channel.getNextProgramme().getProgramName());
      } else {
         holder.nextView.setText("");
         holder.nextView.setContentDescription("");
      }

      String imageUrl = AnalyticsTracker.buildImageUrl(channel.getChannelImage());
      // A non-empty URL is loaded; an empty one resets the logo to the default image.
      if (!imageUrl.isEmpty()) {
         holder.logoView.setImageUrl(imageUrl,
                 VolleyManager.getInstance(this.context).getImageLoader());
      } else {
         holder.logoView.setImageUrl(null,
                 VolleyManager.getInstance(this.context).getImageLoader());
      }

      // Only tablets get a background here: even positions are grey and odd ones black, so row 3
      // is black. On other devices the background is left as it is, including on recycled rows.
      if (AppUtils.isTablet(context)) {
         if (position % 2 == 0) {
            view.setBackgroundColor(
                    this.context.getResources().getColor(R.color.item_livetv_row_grey));
         } else {
            view.setBackgroundColor(
                    this.context.getResources().getColor(R.color.item_livetv_row_black));
         }
      }

      // A new listener is set on each bind and captures the channel at this position, so a
      // recycled button opens the guide for the channel the row now shows.
      holder.tvGuideButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public final void onClick(View v) {
            ViewInstrumentation.onClick(v);
            Intent intent = new Intent(context,
                    LiveChannelsTvGuideDailyActivity.class);
            intent.putExtra("com.cyneria.iq.extra_page_title",
                    channel.getChannelName());
            intent.putExtra("com.cyneria.iq.extra_channelno",
                    channel.getChannelNo());
            intent.putExtra("com.cyneria.iq.extra_channelid",
                    channel.getChannelId());

            // The category id is sent under two extras, once as the channel category and once as
            // the selected menu category.
            intent.putExtra("com.cyneria.iq.extra_channel_cat_id",
                    channel.getChannelCategoryId());
            intent.putExtra("com.cyneria.iq.extra_selected_menu_categoryid",
                    channel.getChannelCategoryId());
            intent.putExtra("com.cyneria.iq.extra_channel_cat_name",
                    channel.getChannelCategoryName());

            context.startActivity(intent);
         }
      });

      return view;
   }

   public final Filter getFilter() {
      // Each call makes a new ChannelFilter; the state between runs lives in this adapter's two
      // lists, not in the filter.
      return new ChannelFilter(this);
   }

   public final class ViewHolder {
      public NetworkImageView logoView;
      public TextViewRoboto nameView;
      public TextViewRoboto nowView;
      public TextViewRoboto nextView;
      public ImageButton tvGuideButton;
   }
}
