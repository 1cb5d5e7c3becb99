/*
 * Pages LiveChannelsObject items into a RecyclerView of channel buttons for the disaster screen.
 * DiffUtil compares pages by channel id, onBindViewHolder writes each channel's name, and a click
 * on a row asks the hosting activity to load the start mode for that channel. clickListener is set
 * from outside; until it is set, row clicks are ignored.
 */
package com.cyneria.iq.mobil.provider.view.disaster;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;
import unnamed.CallbackDispatcher3;
import unnamed.ChannelStartModeListener;
import unnamed.CommonUtils;

public final class DisasterChannelListAdapter extends PagedListAdapter<LiveChannelsObject, RecyclerView.ViewHolder> {

    public ChannelClickListener clickListener;

    /**
     * Has no methods. The click handler only null-checks it and casts it to CallbackDispatcher3.
     */
    public interface ChannelClickListener{
    }

    public DisasterChannelListAdapter() {
        super(DIFF_CALLBACK);
    }

    public static final ChannelDiffCallback DIFF_CALLBACK =
            new ChannelDiffCallback();

    private static final class ChannelDiffCallback extends DiffUtil.ItemCallback<LiveChannelsObject> {
        @Override
        public final boolean areItemsTheSame(LiveChannelsObject oldChannelModel, LiveChannelsObject newChannelModel) {
            // Both methods call equals on the old item's id, so a null channel id there throws
            // NullPointerException.
            return oldChannelModel.getChannelId().equals(newChannelModel.getChannelId());
        }

        @Override
        public final boolean areContentsTheSame(LiveChannelsObject oldChannelModel, LiveChannelsObject newChannelModel) {
            // Contents are judged by id alone, so two items with the same id never count as
            // changed, even if their names differ, and such items are not rebound.
            return oldChannelModel.getChannelId().equals(newChannelModel.getChannelId());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder __holder, int i) {
        ViewHolder viewHolder = (ViewHolder) __holder;
        // getItem can return null, for example for a placeholder in a paged list. In that case the
        // row keeps whatever text it had before.
        LiveChannelsObject dataObject = getItem(i);
        if (dataObject != null) {
            viewHolder.textViewChannelName.setText(dataObject.getChannelName());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup __parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateView(__parent, R.layout.item_disaster_channel_list, __parent, false));
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tv_channel_name)
        public Button textViewChannelName;

        public ViewHolder(View view) {
            super(view);
            // A single listener is attached once, when the holder is created. The position is read
            // at click time, so a recycled holder acts on its current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ViewInstrumentation.onClick(view);
                    ChannelClickListener clickListener = getOuterAdapter().clickListener;
                    if (clickListener != null) {
                        int position = getBindingAdapterPosition();
                        // NO_POSITION means the holder is no longer bound to an item, for example
                        // while it is being removed. The click is dropped rather than looking up a
                        // wrong item.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        LiveChannelsObject channelModel = getOuterAdapter().getItem(position);
                        // The dispatcher's target is the hosting DisasterPageActivity.
                        DisasterPageActivity activity = (DisasterPageActivity) ((CallbackDispatcher3) clickListener).target;
                        // Passes the clicked position and channel, which may be null, to a
                        // ChannelStartModeListener. The start-mode request then decides what
                        // happens for that channel.
                        activity.loadStartMode(new ChannelStartModeListener(activity, position, channelModel));
                    }
                }
            });
        }

        final DisasterChannelListAdapter getOuterAdapter(){
            return DisasterChannelListAdapter.this;
        }
    }
}
