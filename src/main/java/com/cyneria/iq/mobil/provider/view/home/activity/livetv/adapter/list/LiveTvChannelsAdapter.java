/*
 * Paged RecyclerView adapter for live channels. Each row shows the logo, the channel name, and
 * lines for the current and next programme as "HH:mm - name", hiding a line when its name is
 * blank. The diff callback matches rows by channel id and counts content as changed when the name,
 * the image, or either programme's name or start time differs, so paged updates redraw only those
 * rows. Each holder binds its views with ButterKnife and attaches click listeners to the row and
 * to the next-action icon.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;

import java.util.Date;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;
import unnamed.CommonUtils;
import unnamed.ViewClickListener2;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public final class LiveTvChannelsAdapter extends PagedListAdapter<LiveChannelsObject, RecyclerView.ViewHolder> {

    public static final ChannelDiffCallback DIFF_CALLBACK = new ChannelDiffCallback();
    /**
     * Callbacks receive the channel and its adapter position, for a row tap and for a next-action
     * tap.
     */
    public ChannelActionListener listener;

    public LiveTvChannelsAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // A paged list can return null for a placeholder that has not loaded yet; the row is then
        // left as it was.
        LiveChannelsObject channel = getItem(position);

        // Null check for channel
        if (channel != null) {
            // Load channel logo
            String channelImageUrl = AnalyticsTracker.buildImageUrl(channel.getChannelImage());

            // Glide ties the load to the row view and shows the placeholder while the image loads;
            // a new load into a recycled view replaces its earlier request.
            Glide.with(vh.itemView)
                    .load(channelImageUrl)
                    .apply(new RequestOptions().placeholder(com.cyneria.tod.mobil.R.drawable.ic_action_content_picture))
                    .into(vh.imageViewLogo);


            // Channel name
            vh.textViewChannelName.setText(channel.getChannelName());

            // Program names
            String currentProgramName = channel.getNowProgramme() != null
                    ? channel.getNowProgramme().getProgramName() : "";
            String nextProgramName = channel.getNextProgramme() != null
                    ? channel.getNextProgramme().getProgramName() : "";

            //Program Times
            Date currentStartTime = null;
            Date nextStartTime = null;

            // A null programme or a failed date read throws here and leaves the time null, so the
            // line then shows the name without a time.
            try { currentStartTime = channel.getNowProgramme().getUtcStartDate(); } catch (Exception ignored) {}
            try { nextStartTime = channel.getNextProgramme().getUtcStartDate(); } catch (Exception ignored) {}

            // Current program
            if (!AppUtils.isBlankOrNullString(currentProgramName) && currentProgramName != null) {
                vh.textViewCurrentProgram.setVisibility(View.VISIBLE);
                if (currentStartTime != null) {
                    String time = AppUtils.formatDate(currentStartTime, "HH:mm");
                    vh.textViewCurrentProgram.setText(time + " - " + currentProgramName);
                } else {
                    vh.textViewCurrentProgram.setText(currentProgramName);
                }
            } else {
                vh.textViewCurrentProgram.setVisibility(View.GONE);
            }

            // Next program
            if (!AppUtils.isBlankOrNullString(nextProgramName) && nextProgramName != null) {
                vh.textViewNextProgram.setVisibility(View.VISIBLE);
                if (nextStartTime != null) {
                    String time = AppUtils.formatDate(nextStartTime, "HH:mm");
                    vh.textViewNextProgram.setText(time + " - " + nextProgramName);
                } else {
                    vh.textViewNextProgram.setText(nextProgramName);
                }
            } else {
                vh.textViewNextProgram.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateView(parent, R.layout.layout_item_live_tv_channels, parent, false));
    }

    public interface ChannelActionListener {
        void onChannelClick(LiveChannelsObject channel, int position);
        void onNextClick(LiveChannelsObject channel, int position);
    }

    // DiffUtil callback
    private static final class ChannelDiffCallback extends DiffUtil.ItemCallback<LiveChannelsObject> {
        @Override
        public final boolean areItemsTheSame(LiveChannelsObject oldItem, LiveChannelsObject newItem) {
            return oldItem.getChannelId().equals(newItem.getChannelId());
        }
        @Override
        public final boolean areContentsTheSame(LiveChannelsObject oldItem, LiveChannelsObject newItem) {
            // Only the fields the row displays are compared, so changes to other fields do not
            // trigger a redraw.
            return oldItem.getChannelId().equals(newItem.getChannelId())
                    && same(oldItem.getChannelName(), newItem.getChannelName())
                    && same(oldItem.getChannelImage(), newItem.getChannelImage())
                    && sameProgramme(oldItem.getNowProgramme(), newItem.getNowProgramme())
                    && sameProgramme(oldItem.getNextProgramme(), newItem.getNextProgramme());
        }

        private static boolean sameProgramme(TvProgrammeObject a, TvProgrammeObject b) {
            // Two missing programmes count as equal, and one missing against one present counts as
            // a change.
            if (a == null || b == null) return a == b;
            return same(a.getProgramName(), b.getProgramName()) && same(startOf(a), startOf(b));
        }

        private static Date startOf(TvProgrammeObject p) {
            // A start time that cannot be read becomes null, so two unreadable starts compare as
            // equal.
            try { return p.getUtcStartDate(); } catch (Exception ignored) { return null; }
        }

        private static boolean same(Object a, Object b) {
            // Null-safe equality: null equals only null, otherwise the first object's equals
            // decides.
            return a == null ? b == null : a.equals(b);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_POSITION = 0;

        @BindView(R.id.iv_channel_logo)
        public ImageView imageViewLogo;
        @BindView(R.id.tv_channel_name)
        public TextView textViewChannelName;
        @BindView(R.id.tv_current_program)
        public TextView textViewCurrentProgram;
        @BindView(R.id.tv_next_program)
        public TextView textViewNextProgram;
        @BindView(R.id.iv_next_action)
        public ImageView imageViewNextAction;

        public ViewHolder(View itemView) {
            super(itemView);
            // This bind must run before the listener setup below, which uses imageViewNextAction.
            ButterKnife.bind(this, itemView);
            // Click listener for entire item
            itemView.setOnClickListener(new ClickDispatcher(this, 10));

            // Click listener for next program button
            imageViewNextAction.setOnClickListener(new ViewClickListener2(this, 10));

        }
    }
}
